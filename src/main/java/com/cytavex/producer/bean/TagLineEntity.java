/*
 * Serializable id and name of one line tag, with getters only and no setters.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * Line of an actor.
 */
public class TagLineEntity implements Serializable {
    private int id;
    private String lineName;

    public int getId() {
        return id;
    }

    public String getLineName() {
        return lineName;
    }
}
