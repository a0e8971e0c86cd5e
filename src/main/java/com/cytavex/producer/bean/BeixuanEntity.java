/*
 * Holds one actor record as public mutable fields: identity, photo, height, weight, birthday, sex,
 * status and two tag arrays.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class BeixuanEntity implements Serializable {
    public int id;
    public int actorId;
    public int broker;
    public  String actorPhoto;
    public  String realName;
    public int height;
    public int weight;
    public String birthday;
    public  int sex;
    public int status ;
    public  TagGeXingEntity[] lables;
    public TagTeChangEnttiy[] specialiy;
}
