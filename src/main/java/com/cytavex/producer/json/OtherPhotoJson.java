/*
 * Serializable wrapper holding a ResultEntity result and a PhotoEntity array named actorPhotoList,
 * unpaged.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.PhotoEntity;
import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class OtherPhotoJson implements Serializable {
	public ResultEntity result;
	public PhotoEntity[] actorPhotoList;
}
