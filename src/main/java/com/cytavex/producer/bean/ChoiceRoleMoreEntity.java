/*
 * Holds a city, a person count and a sign count, a long byTime value, biography text and an array
 * of actor strings.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class ChoiceRoleMoreEntity implements Serializable {
    public  String city;
    public  int personCount;
    public  long byTime;
    public  int signCount;
    public  String biography;
    public String[] actorList;
}
