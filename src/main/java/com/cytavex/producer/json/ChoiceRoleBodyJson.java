/*
 * Serializable page of ChoiceRoleEntity items, with curPage, size and maxPage counters beside the
 * array.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ChoiceRoleEntity;

import java.io.Serializable;

public class ChoiceRoleBodyJson implements Serializable {
    public int curPage;
    public int size;
    public int maxPage;
    public ChoiceRoleEntity[] items;
}
