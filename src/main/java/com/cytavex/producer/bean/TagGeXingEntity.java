/*
 * Serializable pair of one personality label's id and display name, read only through its getters.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * Personality label of an actor.
 */
public class TagGeXingEntity implements Serializable {
    private int id;
    private String labelName;

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
