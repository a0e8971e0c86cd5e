package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * One photo of an actor.
 */
public class PhotoEntity implements Serializable {
    private int id;
    private int actorId;
    private String photoUrl;

    public int getId() {
        return id;
    }

    public int getActorId() {
        return actorId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
