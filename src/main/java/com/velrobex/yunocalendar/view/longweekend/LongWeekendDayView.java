/*
 * Card for one day of a long weekend. It inflates its layout into itself and exposes the
 * background container plus the weekday and day-of-month labels, which LongWeekendMonthView fills
 * with text and colours by day type.
 */
package com.velrobex.yunocalendar.view.longweekend;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velrobex.hongkongcalendar.R;

public class LongWeekendDayView extends CardView{

    RelativeLayout relativeLayout;
    TextView tvDayOfWeek, tvDayOfMonth;

    public LongWeekendDayView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with this card as root attaches the layout's children to it, and the
        // findViewById calls just after depend on that.
        layoutInflater.inflate(R.layout.layout_long_weekend_day, this);
        this.relativeLayout = findViewById(R.id.relative_layout);
        this.tvDayOfWeek = findViewById(R.id.text_view_day_of_week);
        this.tvDayOfMonth = findViewById(R.id.text_view_day_of_month);
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public TextView getTvDayOfWeek() {
        return tvDayOfWeek;
    }

    public TextView getTvDayOfMonth() {
        return tvDayOfMonth;
    }
}
