/*
 * Serializable wrapper holding a ResultEntity result and a GroupRoleEntity array under
 * crewRoleWrapperList, with no paging counters.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.GroupRoleEntity;
import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class GrouRoleJson implements Serializable {
    public ResultEntity result;
    public GroupRoleEntity[] crewRoleWrapperList;
}
