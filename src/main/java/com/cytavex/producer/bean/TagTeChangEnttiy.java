/*
 * Serializable id and name of one speciality tag, exposed only through its getters.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * Speciality of an actor.
 */
public class TagTeChangEnttiy implements Serializable {
    private int id;
    private String specialtyName;

    public int getId() {
        return id;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }
}
