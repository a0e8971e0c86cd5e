/*
 * Holds a record id, an actor id and a head image.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class TopicUserLikeEntity implements Serializable {
    public  int id;
    public int actorId;
    public  String headImg;
}
