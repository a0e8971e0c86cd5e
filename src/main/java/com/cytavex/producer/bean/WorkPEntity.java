/*
 * Holds a type string and a List of WorkEntity, both private and reached through get/set methods.
 * The constructor and setList store the given list reference itself, so later changes made through
 * that reference also show up in getList.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;
import java.util.List;

public class WorkPEntity implements Serializable {
    private String type;
    private List<WorkEntity> list;

    public WorkPEntity() {
    }

    public String getType() {
        return type;
    }

    public List<WorkEntity> getList() {
        return list;
    }

    public WorkPEntity(String type, List<WorkEntity> list) {
        this.type = type;
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setList(List<WorkEntity> list) {
        this.list = list;
    }
}
