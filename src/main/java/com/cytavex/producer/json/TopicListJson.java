/*
 * Serializable wrapper holding a ResultEntity result and a TopicListBodyEntity page stored as
 * pageBean.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.TopicListBodyEntity;

import java.io.Serializable;

public class TopicListJson implements Serializable {
    public ResultEntity result;
    public TopicListBodyEntity pageBean;
}
