/*
 * Holds one page of topics: the current page, the size, the last page and the TopicListEntity
 * items.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class TopicListBodyEntity implements Serializable {
    public int curPage;
    public int size;
    public int maxPage;
    public TopicListEntity[] items;
}
