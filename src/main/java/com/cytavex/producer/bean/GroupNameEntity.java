/*
 * Holds a numeric id and a film name.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class GroupNameEntity implements Serializable {
    public int id;
    public String filmName;
}
