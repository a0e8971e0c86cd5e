/*
 * Holds a user's string uid, name, gender and avatar URL, with a no-argument constructor and a
 * four-argument one.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public  class OtherUserEntity implements Serializable {
    public String uid;
    public String name;
    public String gender;
    public  String avaverUrl;
    public OtherUserEntity() {
    }

    /**
     * The arguments come in the order uid, avatar URL, gender, name, which differs from the order
     * the fields are declared, so check positions when calling.
     */
    public OtherUserEntity(String uid, String avaverUrl, String gender, String name) {
        this.uid = uid;
        this.avaverUrl = avaverUrl;
        this.gender = gender;
        this.name = name;
    }

}
