/*
 * Holds a top-level comment: the author's head image, name and actorId, the content, a long add
 * time, and its nested replies in beenCommentList.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class  CommentEntity implements Serializable  {
    public  int id;
    public  String headImg;
    public String realName;
    public String beenCommentName;
    public String content;
    public int beenCommentId;
    public int actorId;
    public String  integralName; // 积分等级
    public long addTime;
    public  CommentChildEntity[] beenCommentList;
}
