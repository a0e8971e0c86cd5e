package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * One photo of an actor.
 */
public class PhotoEntity implements Serializable {
    /**
     * Passed as is to PhotoUtil.loadingImg and to PicActivity.
     */
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
