/*
 * Serializable wrapper holding a ResultEntity result and a single TopicDeatailBodyEntity stored in
 * the field squareVO.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.TopicDeatailBodyEntity;

import java.io.Serializable;

public class TopicDetailJson implements Serializable {
    public ResultEntity result;
    public TopicDeatailBodyEntity squareVO;
}
