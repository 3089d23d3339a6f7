/*
 * Renders a weekday header cell in the calendar grid. The static factory inflates the label layout
 * and passes it to the constructor, which caches the root and the weekday text view. bind routes
 * taps and long presses to the listener with the bound cell. For cells of type 0 it also sets the
 * English label and a per-day background, using the holiday colour for Sunday's text and black for
 * the other six days.
 */
package com.velrobex.yunocalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.util.WeekdayLabels;

import java.util.Calendar;

public class WeekdayLabelViewHolder extends RecyclerView.ViewHolder {
    Context context;
    /**
     * May be null; taps are then ignored and long presses report unhandled.
     */
    CellListener listener;

    RelativeLayout rootLayout;
    TextView dayOfWeekText;
    TextView spareTextViewFirst;
    TextView spareTextViewSecond;

    boolean compact;

    public static WeekdayLabelViewHolder create(ViewGroup parent, Context context, CellListener listener, boolean compact) {
        // Inflated with a null parent, so layout_* attributes on the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_weekday_label_not_mvvm, null);
        return new WeekdayLabelViewHolder(view, context, listener, compact);
    }

    public WeekdayLabelViewHolder(View view, Context context, CellListener listener, boolean compact) {
        super (view);
        this.context = context;
        this.listener = listener;
        this.compact = compact;

        rootLayout = view.findViewById(R.id.relative_layout);
        dayOfWeekText = view.findViewById(R.id.text_view_day_of_week);
    }

    /**
     * Listeners are replaced on each call so a recycled header reports the cell it currently
     * shows.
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
                    // Returning true marks the long press as consumed.
                    return true;
                } else {
                    return false;
                }
            }
        });


        // Type 0 is the weekday label cell
        if (cell.getType() == 0) {
            // The label comes from WeekdayLabels for the Calendar day constant, and the same value
            // chooses the style below. For example, Calendar.SUNDAY (1) picks the Sunday drawable
            // and the holiday text colour.
            dayOfWeekText.setText(WeekdayLabels.getEnglishWeekdayLabel(context, cell.getDayOfWeek()));

            // Each case sets both background and text colour, so a recycled header never keeps
            // another day's style. A value outside SUNDAY to SATURDAY matches no case and leaves
            // the previous style in place.
            switch (cell.getDayOfWeek()) {
                case Calendar.SUNDAY:
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_sunday));
                    dayOfWeekText.setTextColor(ContextCompat.getColor(context, R.color.colorSundayAndPublicHoliday));
                    break;
                case Calendar.MONDAY:
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_monday));
                    // Monday through Saturday all use black text; only the background drawable
                    // differs between them.
                    dayOfWeekText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    break;
                case Calendar.TUESDAY:
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_tuesday));
                    dayOfWeekText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    break;
                case Calendar.WEDNESDAY:
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_wednesday));
                    dayOfWeekText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    break;
                case Calendar.THURSDAY:
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_thursday));
                    dayOfWeekText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    break;
                case Calendar.FRIDAY:
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_friday));
                    dayOfWeekText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    break;
                case Calendar.SATURDAY:
                    rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_saturday));
                    dayOfWeekText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    break;
            }
        }
    }
}
