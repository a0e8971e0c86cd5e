package com.cytavex.producer.view;

import java.util.List;

/**
 * Item layout and data for a NestFullListView; onBind fills one item's views.
 */
public abstract class NestFullListViewAdapter<T> {

    final int itemLayoutId;
    /**
     * The list is kept as given; the view reads its size and items in setAdapter.
     */
    final List<T> datas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);
}
