/*
 * Bundles a master topic with its images and a praiseList of TopicUserLikeEntity.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class TopicDeatailBodyEntity implements Serializable {
    public TopicDeatilEntity master;
    public ImgEntity[] imgList;
    public TopicUserLikeEntity[] praiseList;
}
