/*
 * Serializable holder carrying only a ResultEntity result, with no payload field.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class CodeJson implements Serializable {
    public ResultEntity result;
}
