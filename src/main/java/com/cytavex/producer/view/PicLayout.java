/*
 * Shows a list of picture URLs as a grid of equal square cells, three per row. Each cell is an
 * ImageView that loads its picture through PhotoUtil and, on a tap, opens PicActivity at that
 * cell's index. setPicList rebuilds the children. onMeasure and onLayout both get the cell size
 * from cellSize, so each cell is placed exactly as it was measured, and the height grows by one
 * cell plus one gap per row.
 */
package com.cytavex.producer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytavex.producer.activity.PicActivity;
import com.cytavex.producer.tools.PhotoUtil;
import com.cytavex.producer.tools.SettingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic's pictures as a grid of square cells, three to a row. A tap opens the pictures in
 * PicActivity at the one tapped. An empty list hides the view.
 */
public class PicLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    /**
     * Gap in pixels between neighbouring cells, both across and down; the outer edges get only the
     * padding, no gap.
     */
    private final int mSpacing;

    public PicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = SettingUtil.dip2px(context, 4);
    }

    public void setPicList(final List<String> urls) {
        removeAllViews();
        // An empty list leaves no children and hides the view, so no empty box is shown.
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < urls.size(); i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Captured for each cell so that every listener opens the viewer at its own picture
            // and not at the last index.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicActivity.launch(getContext(), new ArrayList<>(urls), position);
                }
            });
            addView(iv);
            PhotoUtil.loadingImg(getContext(), iv, urls.get(i));
        }
    }

    private int cellSize(int width) {
        // Example: width 320, no padding, 8 px spacing gives (320 - 16) / 3 = 101; the division
        // drops the remainder, so up to 2 px at the right stay empty.
        return (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpacing) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 4 pictures give (4 + 2) / 3 = 2 rows, and 0 pictures give 0 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps go only between rows: 2 rows of 101 px with 8 px spacing give 210 px, before the
        // vertical padding is added.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
