/*
 * Wraps one NestFullListView item view and gives adapter bind code typed access to its child
 * views, plus a chainable setText.
 */
package com.cytavex.producer.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one NestFullListView item, looked up once by id.
 */
public class NestFullViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public NestFullViewHolder(View convertView) {
        this.mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A lookup that found nothing is stored as null, so that id is searched again on each
        // later call.
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public NestFullViewHolder setText(int id, CharSequence text) {
        // The id must name a TextView or a subclass; a missing id gives a NullPointerException
        // here.
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }
}
