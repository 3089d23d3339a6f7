/*
 * Relative layout for a calendar cell that derives one side from the other by a ratio chosen at
 * each measure pass. onMeasure picks 1:1, or 10:7 when topToDownLayout is set, stores it through
 * setRatio, then gives RelativeLayout an exact size on the derived axis.
 */
package com.velrobex.yunocalendar.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velrobex.hongkongcalendar.R;

public class CalendarCellSquareRelativeLayout extends RelativeLayout {
    public enum SizingMode {
        HEIGHT(0),
        WIDTH(1);
        final int value;

        private SizingMode(int value) {
            this.value = value;
        }


    }

    /**
     * Read at every onMeasure, so a change takes effect on the next layout pass.
     */
    boolean topToDownLayout = false;

    private float verticalRatio;
    private float horizontalRatio;

    private SizingMode sizingMode = SizingMode.WIDTH;

    /**
     * Cell height dimension in pixels, truncated to int; it is the floor for the derived height in
     * WIDTH mode.
     */
    final int cellHeight = (int) getResources().getDimension(R.dimen.cell_height);

    public CalendarCellSquareRelativeLayout(Context context) {
        super(context);
    }

    public CalendarCellSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellSquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CalendarCellSquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTopToDownLayout(boolean topToDownLayout) {
        this.topToDownLayout = topToDownLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!topToDownLayout) {
            setRatio(1, 1);
        } else {
            // Horizontal 10, vertical 7: a 700 px wide cell gets 700 * 7 / 10 = 490 px of height.
            setRatio(10f, 7f);
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (sizingMode == SizingMode.WIDTH) {
            // Height follows the ratio of the width, but never drops below the cell height
            int newHeight = (int) (1f * widthSize * (verticalRatio / horizontalRatio));
            // With 1:1 and width 300 the height is 300, or cellHeight if that is larger; the width
            // spec passes through unchanged.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight < cellHeight ? cellHeight : newHeight, MeasureSpec.EXACTLY));
        } else {
            // HEIGHT mode has no minimum and keeps the height spec as given.
            int newWidth = (int) (1f * heightSize * (horizontalRatio / verticalRatio));
            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    public void setRatio(float horizontalRatio, float verticalRatio) {
        setRatio(sizingMode, horizontalRatio, verticalRatio);
    }

    /**
     * @param sizingMode      either SizingMode.HEIGHT or a SizingMode.WIDTH
     * @param horizontalRatio the horizontal ratio for width
     * @param verticalRatio   the vertical ratio for height
     */
    public void setRatio(SizingMode sizingMode, float horizontalRatio, float verticalRatio) {
        this.sizingMode = sizingMode;
        this.horizontalRatio = horizontalRatio;
        this.verticalRatio = verticalRatio;


        // A new ratio changes the measured size, so a layout pass is requested as well as a
        // redraw.
        invalidate();
        requestLayout();
    }

    public float getHorizontalRatio() {
        return horizontalRatio;
    }

    public float getVerticalRatio() {
        return verticalRatio;
    }
}
