package com.cytavex.producer.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.cytavex.producer.tools.SettingUtil;

/**
 * Even gaps of space dp for a StaggeredGridLayoutManager: between the cells and along the outer
 * edges; the column is the span the item was placed in.
 */
public class StaggGridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggGridDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = SettingUtil.dip2px(parent.getContext(), space);
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        outRect.left = px - column * px / spanCount;
        outRect.right = (column + 1) * px / spanCount;
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? px : 0;
        outRect.bottom = px;
    }
}
