/*
 * Holds one topic's detail: counters for forwards, praises, comments and reads, content and a
 * video URL, the author and replied-to names, parent and quote ids, and a long add time.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class TopicDeatilEntity implements Serializable {
    public int id;
    public int category;
    public int forward;
    public int praise;
    public int type;
    public int actorId;
    public int beenCommentId;
    public int commentCount;
    public  int readCount;
    public  String videoUrl;
    public  String content;
    public  int pid;
    public  String realName;
    public  String beenCommentName;
    public  int quoteId;
    public  int praiseType ;
    public  long addTime;
    /**
     * Set explicitly to false, which is also Java's default for a boolean field.
     */
    public boolean isLike = false;
}
