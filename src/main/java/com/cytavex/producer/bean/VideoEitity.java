package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * One video of an actor, with its cover image.
 */
public class VideoEitity implements Serializable {
    /**
     * videoUrl is opened on tap. videoImg is shown as the row's cover.
     */
    private String videoUrl;
    private String videoImg;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }
}
