/*
 * Weekday header cell that inflates its own layout into itself from every constructor. It exposes
 * the inflated container and the weekday text view to callers.
 */
package com.velrobex.yunocalendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;

public class WeekdayLabelCellView extends RelativeLayout {

    /**
     * Filled by initViews; null if the layout lacks the matching id.
     */
    RelativeLayout relativeLayout;
    TextView tvWeekdayLabel;

    public WeekdayLabelCellView(Context context) {
        super(context);
        initViews();
    }

    public WeekdayLabelCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WeekdayLabelCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Each constructor calls this after super, so the children exist whether the view is made
        // in code or from XML.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_weekday_label_not_mvvm, this);

        relativeLayout = findViewById(R.id.relative_layout);
        tvWeekdayLabel = findViewById(R.id.text_view_day_of_week);
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public TextView getTvWeekdayLabel() {
        return tvWeekdayLabel;
    }
}
