/*
 * Holds a numeric id and a role name.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class GroupRoleEntity implements Serializable {
    public int id;
    public  String roleName;
}
