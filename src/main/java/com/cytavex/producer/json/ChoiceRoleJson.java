/*
 * Serializable wrapper holding a ResultEntity result and a ChoiceRoleBodyJson page named pageBean.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class ChoiceRoleJson implements Serializable {
    public ResultEntity result;
    public ChoiceRoleBodyJson pageBean;
}
