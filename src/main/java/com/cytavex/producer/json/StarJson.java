/*
 * Serializable wrapper holding a ResultEntity result and a StarBodyJson under starWrapper.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class StarJson implements Serializable {
    public ResultEntity result;
    public StarBodyJson starWrapper;
}
