package com.cytavex.producer.json;

import com.cytavex.producer.bean.BeixuanEntity;

/**
 * One page of items, with curPage, size and maxPage as the server sends them.
 */
public class BeixuanBoduJson {
    public int curPage;
    public int size;
    public int maxPage;
    public BeixuanEntity[] items;
}
