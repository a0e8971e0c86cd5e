/*
 * Serializable page of BeixuanEntity items with curPage, size and maxPage paging counters.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.BeixuanEntity;

import java.io.Serializable;

public class BeixuanBoduJson implements Serializable {
    public int curPage;
    public int size;
    public int maxPage;
    public BeixuanEntity[] items;
}
