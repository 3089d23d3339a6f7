/*
 * TextView forced square by measuring twice, the second time with both sides exact at the larger
 * natural dimension.
 */
package com.velrobex.yunocalendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // Set a square layout.
        int measuredDimension = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // The second pass ignores the parent's specs, so a 30 x 50 text becomes 50 x 50 even if
        // the parent offered less.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY));

    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass receives the width as the height too.
        super.onSizeChanged(w, w, oldw, oldh);
    }

}
