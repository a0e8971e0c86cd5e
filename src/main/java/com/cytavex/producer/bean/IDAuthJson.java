/*
 * Pairs a ResultEntity with one IDAuthEntity, kept in crewCard.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class IDAuthJson implements Serializable {
    public ResultEntity result;
    public IDAuthEntity crewCard;
}
