/*
 * Callback receiving the parent, item view, data item and position for taps and long presses.
 */
package com.cytavex.producer.view.recyclerviewcommon;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View v, T t, int pos);
    boolean onItemLongClick(ViewGroup parent, View v, T t, int pos);
}
