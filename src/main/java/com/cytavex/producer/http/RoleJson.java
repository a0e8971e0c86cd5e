/*
 * Holds a role-list payload: a RoleEntity array plus a ResultEntity, in public serializable
 * fields.
 */
package com.cytavex.producer.http;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.RoleEntity;

import java.io.Serializable;

public class RoleJson implements Serializable {

    public RoleEntity[] crewRoleList;
    public ResultEntity result;
}
