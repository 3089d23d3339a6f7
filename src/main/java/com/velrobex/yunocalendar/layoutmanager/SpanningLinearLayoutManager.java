/*
 * Lays RecyclerView items out in one row or column with scrolling turned off on both axes, and
 * sizes each item so they share the parent's space equally. Every override that creates layout
 * params passes its result through fitItemSize. That method overwrites the width (horizontal) or
 * the height (vertical) using the current item count and the padded size.
 */
package com.velrobex.yunocalendar.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This signature is the one RecyclerView uses when the layout manager is named in XML layout
     * attributes.
     */
    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return fitItemSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return fitItemSize(super.generateLayoutParams(context, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return fitItemSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    // Splits the available space evenly across the items along the layout axis.
    private RecyclerView.LayoutParams fitItemSize(RecyclerView.LayoutParams lp) {
        // Example: a width of 1080 with 20 px padding on each side and 7 items gives 1040 / 7 =
        // 148.57, rounded to 149 px per item. The other dimension is left as the superclass set
        // it.
        if (getOrientation() == HORIZONTAL) {
            lp.width = (int) Math.round(getAvailableWidth() / (double) getItemCount());
        } else if (getOrientation() == VERTICAL) {
            lp.height = (int) Math.round(getAvailableHeight() / (double) getItemCount());
        } else {
            return lp;
        }

        return lp;
    }

    // Width minus horizontal padding.
    private int getAvailableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    // Height minus vertical padding.
    private int getAvailableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }
}
