/*
 * Holds a role tied to a messageId: city, sex, low and high bounds for age, height and weight, a
 * person count, a line id, two label names, a state and two long times. Nothing here keeps each
 * low value at or below its high value.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public  class RoleEntity implements Serializable {
    public int id;
    public int messageId;
    public long byTime;
    public String city;
    public int sex;
    public int ageLow;
    public int heightLow;
    public int weightLow;
    public int ageHigh;
    public int heightHigh;
    public int weightHigh;
    public int personCount;
    public long addTime;
    public int lineId;
    public String roleName;
    public String biography;
    public int state;
    public String labelName1;
    public String labelName2;
}
