/*
 * Serializable page of ChoiceRoleMoreEntity items, shaped like ChoiceRoleBodyJson but with a
 * different element type.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ChoiceRoleMoreEntity;

import java.io.Serializable;

public class ChoiceRoleMoreBodyJson implements Serializable {
    public int curPage;
    public int size;
    public int maxPage;
    public ChoiceRoleMoreEntity[] items;
}
