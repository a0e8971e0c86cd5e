/*
 * Serializable page of LikeEntity items, listing the array before curPage, size and maxPage.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.LikeEntity;

import java.io.Serializable;

public class LikeBodyJson implements Serializable {
    public LikeEntity[] items;
    public int curPage;
    public int size;
    public int maxPage;
}
