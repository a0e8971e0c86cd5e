/*
 * Serializable wrapper holding a ResultEntity result and an unpaged FabuGroupEntity array named
 * crewMessageList.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.FabuGroupEntity;
import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class FabuGroupJson implements Serializable {
    public ResultEntity result;
    public FabuGroupEntity[] crewMessageList;
}
