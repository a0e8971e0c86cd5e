/*
 * Measures each visible child, groups the children into rows that fit the available width, and
 * sizes itself to the widest row and the stacked row heights. onLayout then repeats the same row
 * breaking to place the children, so both passes must keep the same fit rule.
 */
package com.cytavex.producer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cytavex.producer.R;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 * flowSpacingH / flowSpacingV are the gaps between children and between rows (0 if unset).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Pixel gaps read once from XML. The one-argument constructor skips init, so they stay 0
     * there.
     */
    private int mSpacingH;
    private int mSpacingV;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // obtainStyledAttributes allocates a TypedArray that must be recycled after use, as done
        // below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        mSpacingH = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_flowSpacingH, 0);
        mSpacingV = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_flowSpacingV, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit everything stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // usedWidth is the widest finished row; lineWidth and lineHeight track the row being
        // filled.
        int usedWidth = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild passes the parent's specs minus padding, so no child is measured wider
            // than the content area.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A row always takes its first child even if that child is wider than maxWidth. With
            // maxWidth 300, gap 10 and children of width 100, the rows are 100, then 210; the
            // third child needs 320, so it starts a new row.
            if (lineWidth > 0 && lineWidth + mSpacingH + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + mSpacingV;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mSpacingH : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, which the loop never finishes because no further child breaks it.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // resolveSize keeps the wanted size under UNSPECIFIED, caps it under AT_MOST and uses the
        // given size under EXACTLY.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same row breaking as onMeasure, against the width actually given.
        int right = r - l - getPaddingRight();
        // x is where the next child starts and already includes the gap after the previous child,
        // so the fit test below matches onMeasure's lineWidth + gap + childWidth.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x > left padding means the row is not empty. The first child of a row is placed even
            // if it overflows.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight + mSpacingV;
                lineHeight = 0;
            }
            // Children are top-aligned in their row; a shorter child does not fill the row's full
            // height.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mSpacingH;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
