/*
 * Builds, inside its constructor, the whole view for one month of long weekends: a title and a
 * flow layout holding one holiday block per long weekend, each filled with day cards. Clicks at
 * each of the three levels go to the given LongWeekendListener along with the month, long weekend
 * and day involved. The content is bound once, and nothing here rebinds it to another month.
 */
package com.velrobex.yunocalendar.view.longweekend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrobex.calendardatamodel.model.longweekend.LongWeekend;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.listener.LongWeekendListener;
import com.velrobex.yunocalendar.util.WeekdayLabels;

import org.apmem.tools.layouts.FlowLayout;

public class LongWeekendMonthView extends LinearLayout {

    LongWeekendMonth month;
    Context context;
    TextView tvMonthName;
    FlowLayout flowLayout;
    LongWeekendListener listener;

    public LongWeekendMonthView(Context context, int screenWidth, LongWeekendListener listener, LongWeekendMonth month){
        super(context);
        bindMonth(context, month, screenWidth, listener);
    }

    private void bindMonth(Context context, LongWeekendMonth month, int screenWidth, LongWeekendListener l){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_long_weekend_month_item, this);
        this.context = context;
        this.listener = l;
        this.month = month;
        this.tvMonthName = findViewById(R.id.text_view_month_name);
        this.flowLayout = findViewById(R.id.flow_layout);
        // The flow layout gets the caller's screen width directly, and that width decides where
        // the holiday blocks wrap.
        flowLayout.getLayoutParams().width = screenWidth;
        tvMonthName.setText(this.month.getMonthTitle());
        // Clears anything the inflated layout placed in the flow layout before the blocks are
        // added.
        flowLayout.removeAllViews();

        for (int i = 0; i < this.month.getLongWeekends().size(); i++){
            //i = longweekend index
            LongWeekendHolidayView holidayView = new LongWeekendHolidayView(context);
            LongWeekend longWeekend = this.month.getLongWeekends().get(i);
            for (int j = 0; j < longWeekend.getLongWeekendDayArrayList().size(); j++){
                LongWeekendDay day = longWeekend.getLongWeekendDayArrayList().get(j);
                LongWeekendDayView dayView = new LongWeekendDayView(context);
                // The short weekday name from WeekdayLabels, upper-cased, goes in one label and
                // the plain day number in the other.
                dayView.getTvDayOfWeek().setText(WeekdayLabels.getShortWeekdayName(context, day.getDayOfWeek()).toUpperCase());
                dayView.getTvDayOfMonth().setText(String.valueOf(day.getDay()));
                // Type 0 gets the holiday background, 1 the weekend one and 2 the leave one. Any
                // other value falls back to the weekend background.
                switch (day.getType()) {
                    case 0:
                        dayView.getRelativeLayout().setBackgroundResource(R.drawable.bg_long_weekend_holiday_selector);
                        break;
                    case 1:
                        dayView.getRelativeLayout().setBackgroundResource(R.drawable.bg_long_weekend_weekends_selector);
                        break;
                    case 2:
                        dayView.getRelativeLayout().setBackgroundResource(R.drawable.bg_long_weekend_leave_selector);
                        break;
                    default:
                        dayView.getRelativeLayout().setBackgroundResource(R.drawable.bg_long_weekend_weekends_selector);
                        break;
                }

                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // listener is read from the field when the click happens, so it must be
                        // non-null by then.
                        listener.onLongWeekendDayClick(month, longWeekend, day);
                    }
                });


                // Name and remarks are set inside the day loop, so they are rewritten once per day
                // with the same values. A long weekend with no days keeps the layout's defaults
                // for both.
                holidayView.getTvHolidayName().setText(longWeekend.getHolidayName());
                holidayView.getGridLayout().addView(dayView);

                // Null or empty remarks hide the line with GONE, so it takes no space.
                if (!TextUtils.isEmpty(longWeekend.getRemarks())){
                    holidayView.getTvRemarks().setText(longWeekend.getRemarks());
                    holidayView.getTvRemarks().setVisibility(VISIBLE);
                } else {
                    holidayView.getTvRemarks().setVisibility(GONE);
                }
            }

            holidayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLongWeekendClick(month, longWeekend);
                }
            });
            flowLayout.addView(holidayView);
            View spaceView = new View(context);
            // A 20 by 20 px spacer follows each holiday block, including the last one, to separate
            // blocks in the flow.
            spaceView.setLayoutParams(new FlowLayout.LayoutParams(20, 20));
            flowLayout.addView(spaceView);
        }

        tvMonthName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMonthClick(month);
            }
        });
    }

}
