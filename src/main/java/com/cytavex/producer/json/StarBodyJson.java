/*
 * Serializable pair of actorVOEntity records, one in weekStar and one in monthStar.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.actorVOEntity;

import java.io.Serializable;

public class StarBodyJson implements Serializable {
    public actorVOEntity weekStar;
    public actorVOEntity monthStar;
}
