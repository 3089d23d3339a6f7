package com.velrobex.yunocalendar.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // We can supply forced insets for each item view here in the Rect
        outRect.left = spacing;
        outRect.right = spacing;
        // Integer division: spacing 5 gives a top of 7. Each item adds its own offsets, so the gap
        // between rows is bottom plus the next item's top.
        outRect.top = 3*spacing/2;
        outRect.bottom = spacing;
    }
}
