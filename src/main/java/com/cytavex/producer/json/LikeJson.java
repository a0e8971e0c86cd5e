/*
 * Serializable wrapper holding a ResultEntity result and a LikeBodyJson pageBean.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class LikeJson implements Serializable {
    public ResultEntity result;
    public LikeBodyJson pageBean;
}
