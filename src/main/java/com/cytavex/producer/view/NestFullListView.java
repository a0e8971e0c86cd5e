package com.cytavex.producer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that shows every item of its adapter as a child view, for lists nested in a
 * scrolling parent. Item views are kept and rebound when a new adapter is set.
 */
public class NestFullListView extends LinearLayout {

    private final List<NestFullViewHolder> mHolders = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One child per item: existing children are rebound, missing ones inflated from the
     * adapter's item layout, and extra ones removed.
     */
    public void setAdapter(NestFullListViewAdapter adapter) {
        // The adapter's list is read as it is at this moment; later changes to it show only after
        // another setAdapter.
        List datas = adapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            if (i >= mHolders.size()) {
                View itemView = LayoutInflater.from(getContext()).inflate(adapter.itemLayoutId, this, false);
                // The index is fixed when the view is created. That holds because a view always
                // stays at the same index.
                final int position = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The listener is read at click time, so it can be set before or after
                            // setAdapter.
                            mOnItemClickListener.onItemClick(NestFullListView.this, v, position);
                        }
                    }
                });
                mHolders.add(new NestFullViewHolder(itemView));
                // Children are appended in order, so child i goes with holder i as long as nothing
                // else adds children.
                addView(itemView);
            }
            // Every item is bound again, both reused views and new ones.
            adapter.onBind(i, datas.get(i), mHolders.get(i));
        }
        // Surplus items are dropped from the end, keeping holders and children in step.
        while (mHolders.size() > datas.size()) {
            mHolders.remove(mHolders.size() - 1);
            removeViewAt(getChildCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);
    }
}
