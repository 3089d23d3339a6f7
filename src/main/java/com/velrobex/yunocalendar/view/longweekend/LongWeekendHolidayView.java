/*
 * Block for one long weekend. It inflates its layout into itself and exposes the holiday name, the
 * remarks line and a grid, which LongWeekendMonthView fills with day cards.
 */
package com.velrobex.yunocalendar.view.longweekend;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;

public class LongWeekendHolidayView extends RelativeLayout{

    TextView tvHolidayName, tvRemarks;
    GridLayout gridLayout;

    public LongWeekendHolidayView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The inflated children are attached to this view first, so the lookups below can find
        // them.
        layoutInflater.inflate(R.layout.layout_long_weekend_holiday, this);
        this.tvHolidayName = findViewById(R.id.text_view_holiday);
        this.tvRemarks = findViewById(R.id.text_view_remarks);
        this.gridLayout = findViewById(R.id.grid_layout);
    }

    public TextView getTvHolidayName() {
        return tvHolidayName;
    }

    public TextView getTvRemarks() {
        return tvRemarks;
    }

    public GridLayout getGridLayout() {
        return gridLayout;
    }
}
