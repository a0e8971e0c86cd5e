/*
 * Serializable wrapper holding a ResultEntity result and a VideoEitity array named actorVideoList,
 * unpaged.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.VideoEitity;

import java.io.Serializable;

public class OtherVideoJson implements Serializable {
	public ResultEntity result;
    public VideoEitity[] actorVideoList;
}
