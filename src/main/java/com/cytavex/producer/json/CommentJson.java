/*
 * Serializable wrapper pairing a ResultEntity result with a CommentBodyEntity page held in
 * pageBean.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.CommentBodyEntity;
import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class CommentJson implements Serializable {
    public ResultEntity result;
    public CommentBodyEntity pageBean;
}
