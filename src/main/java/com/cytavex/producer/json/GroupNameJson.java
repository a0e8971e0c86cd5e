/*
 * Serializable wrapper holding a ResultEntity result and a GroupNameEntity array under
 * crewMessageWrapperList, with no paging counters.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.GroupNameEntity;
import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class GroupNameJson implements Serializable {
    public ResultEntity result;
    public GroupNameEntity[] crewMessageWrapperList;
}
