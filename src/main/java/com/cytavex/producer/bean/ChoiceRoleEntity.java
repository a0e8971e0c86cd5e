/*
 * Links an actor to a role and a message id, and holds the actor's name, photo, two phone numbers,
 * a remark and a status.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class ChoiceRoleEntity implements Serializable {
    public  int messageId ;
    public  int roleId;
    public int actorId;
    public  String realName;
    public  String actorPhoto;
    public  String mobile;
    public  String brokerMobile;
    public int starType; // 希望演员的级别
    public  String remark;
    public  int status ;
}
