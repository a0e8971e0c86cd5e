/*
 * Holds a nested reply: its id and content, the author's name and actorId, and the name and id it
 * replies to.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class CommentChildEntity implements Serializable {
    public int id;
    public String content;
    public String realName;
    public String beenCommentName;
    public int beenCommentId;
    public  int actorId;
}
