package com.cytavex.producer.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytavex.producer.tools.SettingUtil;

/**
 * Even gaps of space dp for a GridLayoutManager: between the cells and along the outer edges.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = SettingUtil.dip2px(parent.getContext(), space);
        // Only a GridLayoutManager works here; any other layout manager throws on this cast.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // The column is only right when every item takes one span.
        int column = position % spanCount;
        // Each column gives part of its width to the gaps, so all cells stay the same width.
        outRect.left = px - column * px / spanCount;
        outRect.right = (column + 1) * px / spanCount;
        // Only the first row gets a top gap; every other row is spaced by the bottom gap of the
        // row above.
        outRect.top = position < spanCount ? px : 0;
        outRect.bottom = px;
    }
}
