/*
 * Holds a single image URL string.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class ImgEntity implements Serializable {
    public  String imgUrl;
}
