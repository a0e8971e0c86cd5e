/*
 * Holds one topic summary: the author's id, nickname and head image, the content and images,
 * forward, praise and comment counts, a long add time and an integral name.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class TopicListEntity implements Serializable {
    public int id;
    public  int actorId;
    public int forward;
    public int praise;
    public int commentCount;
    public  String content;
    public  String nickName;
    public  String headImg;
    public ImgEntity[] imgList;
    public long addTime;
    public String integralName;
}
