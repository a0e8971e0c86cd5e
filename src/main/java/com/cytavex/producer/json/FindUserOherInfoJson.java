/*
 * Serializable wrapper holding a ResultEntity result and a single actorVOEntity under the field
 * actorVO.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.actorVOEntity;

import java.io.Serializable;

public class FindUserOherInfoJson implements Serializable {
    public ResultEntity result;
    public actorVOEntity actorVO;
}
