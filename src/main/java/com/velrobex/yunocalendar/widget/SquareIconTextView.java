/*
 * Icon text view that measures itself square: a first measure pass finds its natural size, then a
 * second pass fixes both sides to the larger of the two.
 */
package com.velrobex.yunocalendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.joanzapata.iconify.widget.IconTextView;

public class SquareIconTextView extends IconTextView {

    public SquareIconTextView(Context context) {
        super(context);
    }

    public SquareIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // Set a square layout.
        int measuredDimension = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // For a natural size of 80 x 48, both specs become EXACTLY 80, giving an 80 x 80 view.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY));

    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The width is passed as both the new width and the new height.
        super.onSizeChanged(w, w, oldw, oldh);
    }

}
