/*
 * Renders an ordinary day cell in the calendar grid, without festival data. The static factory
 * inflates the layout and hands it to the constructor, which caches the child views. bind routes
 * taps and long presses on the root to the listener with the bound cell. Styling runs only for
 * cells whose type equals CalendarCell.VIEW_TYPE_SUNDAY and sets the day number, lunar date and
 * background. Today is marked with a dedicated selector background instead of a separate frame
 * view, and the compact flag suppresses both that mark and the icon row.
 */
package com.velrobex.yunocalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.model.CalendarCell;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

public class NormalDayCellViewHolder2 extends RecyclerView.ViewHolder {
    Context context;
    /**
     * May be null, in which case taps are ignored and long presses report unhandled.
     */
    CellListener listener;

    RelativeLayout rootLayout;
    TextView dayOfMonthText;
    TextView hijriDateText;
    TextView chineseDateText;
    LinearLayout iconsLayout;
    IconTextView eventIcon;
    IconTextView notesIcon;

    /**
     * Fixed per holder at construction.
     */
    boolean compact;

    public static NormalDayCellViewHolder2 create (ViewGroup parent, Context context, CellListener listener, boolean compact) {
        // Inflated with a null parent, so layout_* attributes on the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_normal_day_cell_view_not_mvvm, null);
        return new NormalDayCellViewHolder2(view, context, listener, compact);
    }

    public NormalDayCellViewHolder2(View view, Context context, CellListener listener, boolean compact) {
        super (view);
        this.context = context;
        this.listener = listener;
        this.compact = compact;

        rootLayout = view.findViewById(R.id.relative_layout);
        dayOfMonthText = view.findViewById(R.id.text_view_day_of_month);
        hijriDateText = view.findViewById(R.id.text_view_hijri_date);
        chineseDateText = view.findViewById(R.id.text_view_chinese_date);
        iconsLayout = view.findViewById(R.id.linear_layout_icons);
        eventIcon = view.findViewById(R.id.icon_text_view_event);
        notesIcon = view.findViewById(R.id.icon_text_view_notes);
    }

    /**
     * Listeners are rebuilt on each call so they capture the cell now bound. Cells of other types
     * keep the look left by the previous binding.
     */
    public void bind (final CalCell cell) {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCellClick(cell);
            }
        });

        rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onCellLongClick(cell);
                    return true;
                } else {
                    return false;
                }
            }
        });


        if (cell.getType() == CalendarCell.VIEW_TYPE_SUNDAY) {
            // In this branch the day number always takes the colour resource that is also used for
            // lunar dates.
            dayOfMonthText.setTextColor(ContextCompat.getColor(context, R.color.colorChineseDate));

            // The model month is one-based: cell month 12 becomes Calendar month 11, December. The
            // time of day stays that of now.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, cell.getYear());
            calendar.set(Calendar.MONTH, cell.getMonth()-1);
            calendar.set(Calendar.DAY_OF_MONTH, cell.getDay());

                dayOfMonthText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

            chineseDateText.setText(cell.getChineseLunarDate().getVerticalDisplayText());

            // The 1st and 15th lunar days are highlighted
            if (cell.getChineseLunarDate().getIntLunarDayOfMonth() == 1
                    || cell.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {
                // Only the background changes here; the lunar text colour is left as the layout or
                // an earlier binding set it.
                chineseDateText.setBackgroundResource(R.drawable.bg_chinese_first_fifteen_day);
            } else {
                chineseDateText.setBackground(null);
            }

            hijriDateText.setVisibility(View.GONE);

            // Four backgrounds cover today or not, crossed with school holiday or not, and compact
            // cells always take the not-today pair. For example, a non-compact school-holiday cell
            // on the current date gets bg_school_holiday_cell_selector_today.
            if ( ! compact && DateFormatUtils.isSameDay(calendar.getTime(), new Date())) {
                if (cell.isSchoolHoliday()) {
                    rootLayout.setBackgroundResource(R.drawable.bg_school_holiday_cell_selector_today);
                } else {
                    rootLayout.setBackgroundResource(R.drawable.bg_cell_selector_today);
                }
            } else {
                if (cell.isSchoolHoliday()) {
                    rootLayout.setBackgroundResource(R.drawable.bg_school_holiday_cell_selector);
                } else {
                    rootLayout.setBackgroundResource(R.drawable.bg_cell_selector);
                }
            }

            if ( ! compact) {
                // The cast relies on the icon row's parent being a RelativeLayout. A subject of -1
                // equals RelativeLayout.TRUE, which pins the row to the top-right corner.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconsLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP, -1);
                iconsLayout.setLayoutParams(layoutParams);

                iconsLayout.setVisibility(View.VISIBLE);
            } else {
                iconsLayout.setVisibility(View.GONE);
            }
        }
    }
}
