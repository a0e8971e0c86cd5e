/*
 * Holds one page of comments: the current page, the size, the last page and the CommentEntity
 * items.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class CommentBodyEntity implements Serializable {
    public int curPage;
    public int size;
    public int maxPage;
    public CommentEntity[] items;
}
