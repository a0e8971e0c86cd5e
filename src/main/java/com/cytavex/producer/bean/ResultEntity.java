package com.cytavex.producer.bean;

import java.io.Serializable;

/**
 * Status of a reply: status 0 is success, msg the server's message.
 */
public class ResultEntity implements Serializable {
    /**
     * Any status other than 0 counts as a failure.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
