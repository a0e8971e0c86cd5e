/*
 * Session user that UserCenter turns to and from JSON with Gson. Its id is what
 * UserCenter.getUserId returns and what requests send as crewId.
 */
package com.cytavex.producer.common;

import java.io.Serializable;

/**
 * The logged-in crew user.
 */
public class UserEntity implements Serializable {
    private int id;
    private String mobile;
    private String realName;
    /**
     * 0 女, 1 男
     */
    private int sex;
    /**
     * Real-name check: 1 verified, 2 rejected, anything else not verified.
     */
    private int examine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Has no setter, unlike the other fields, so its value comes only from the stored JSON.
     */
    public int getExamine() {
        return examine;
    }

    @Override
    public String toString() {
        // Lists every field, so the text includes the mobile number and real name.
        return "UserEntity{id=" + id + ", mobile=" + mobile + ", realName=" + realName + ", sex=" + sex + ", examine=" + examine + "}";
    }
}
