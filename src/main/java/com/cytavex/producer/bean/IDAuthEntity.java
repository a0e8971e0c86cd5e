/*
 * Holds an identity-card record: card number, two card image strings, crew id, state, record id
 * and real name.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class IDAuthEntity implements Serializable {
    public  String cardNo;
    public int crewId;
    public  String cardImg1;
    public  String cardImg2;
    public int state;// 审核状态
    public int id;
    public  String realName;
}
