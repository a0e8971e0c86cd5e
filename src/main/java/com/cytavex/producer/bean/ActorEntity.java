/*
 * Serializable actor profile with getters only, so its fields are set by whatever deserializes it.
 * The int fields are codes, and screens choose what to show from them as the class comment lists.
 * For example, a starType of 2 or more reads as month star and a display of 0 hides the birthday.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * Actor profile. sex 0 女, 1 男; starType 0 none, 1 week star, otherwise month star; broker 0 no agency; display 0 hides the birthday; constellation 1-12, 0 unset.
 */
public class ActorEntity implements Serializable {
    private int id;
    private String headImg;
    private String nickName;
    private String realName;
    private String integralName;
    private int starType;
    /**
     * This field holds a 0/1 code, while SexDialog returns the label text, so a picked label must
     * be mapped before it is compared with this field.
     */
    private int sex;
    private int height;
    private int weight;
    private String birthday;
    private int display;
    /**
     * Because 1-12 are the signs, any lookup by this value must treat 0 on its own as unset.
     */
    private int constellation;
    private String school;
    private String major;
    private String language;
    private int broker;
    private String mobile;
    private String brokerageFirm;
    private String brokerMobile;
    private String remark;

    public int getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getIntegralName() {
        return integralName;
    }

    public int getStarType() {
        return starType;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getDisplay() {
        return display;
    }

    public int getConstellation() {
        return constellation;
    }

    public String getSchool() {
        return school;
    }

    public String getMajor() {
        return major;
    }

    public String getLanguage() {
        return language;
    }

    public int getBroker() {
        return broker;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBrokerageFirm() {
        return brokerageFirm;
    }

    public String getBrokerMobile() {
        return brokerMobile;
    }

    public String getRemark() {
        return remark;
    }
}
