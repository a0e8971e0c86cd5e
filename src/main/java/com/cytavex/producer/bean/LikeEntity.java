/*
 * Holds one actor's id, head image, integral name and nickname.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class LikeEntity implements Serializable {
    public int actorId ;
    public  String headImg;
    public  String integralName;
    public  String nickName;
}
