/*
 * Builds the observable values a month-grid cell layout binds to, and forwards that cell's click
 * and long-click to the shared listener. All styling is fixed once in the constructor from the
 * cell's day-of-week number, and a new instance is made for each bind, so nothing here is updated
 * afterwards.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.util.WeekdayLabels;

/**
 * View model for month calendar cell.
 */
public class CalCellViewModel {
    /**
     * Kept only so the click handlers can hand back the exact cell this model was built for.
     */
    private final CalCell cell;
    public final CellClickListener listener;
    public final ObservableField<String> weekdayLabel;
    public final ObservableField<String> title;
    public final ObservableField<String> subtitle;
    public final ObservableField<Drawable> labelBackground;
    public final ObservableInt textColor;

    /**
     * Every field is final and set exactly once, so each branch of the switch below must assign
     * both labelBackground and textColor.
     */
    public CalCellViewModel(Context context, CalCell cell, CellClickListener listener) {
        this.cell = cell;
        this.listener = listener;
        this.weekdayLabel = new ObservableField<>(WeekdayLabels.getShortWeekdayName(context, cell.getDayOfWeek()));
        // Title and subtitle start empty, and nothing in this class fills them.
        this.title = new ObservableField<>("");
        this.subtitle = new ObservableField<>("");

        // Day numbers run from 1 for Sunday to 7 for Saturday, matching the drawable each case
        // picks; for example, 4 selects the Wednesday label with black text.
        switch (cell.getDayOfWeek()) {
            // Only Sunday uses the Sunday-and-public-holiday color; every other day gets black
            // text.
            case 1:
                this.labelBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_sunday));
                this.textColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorSundayAndPublicHoliday));
                break;
            case 2:
                this.labelBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_monday));
                this.textColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.black));
                break;
            case 3:
                this.labelBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_tuesday));
                this.textColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.black));
                break;
            case 4:
                this.labelBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_wednesday));
                this.textColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.black));
                break;
            case 5:
                this.labelBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_thursday));
                this.textColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.black));
                break;
            case 6:
                this.labelBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_friday));
                this.textColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.black));
                break;
            // Catches 7 and also any value outside 1 to 6, so an unexpected number still gets the
            // Saturday styling and no field is left unassigned.
            default:
                this.labelBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_weekday_label_saturday));
                this.textColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.black));
        }
    }

    /**
     * Handle cell click.
     */
    public void onCellClicked() {
        // Passes the stored cell rather than a position, so the listener does not depend on
        // adapter indices.
        this.listener.onCellClick(cell);
    }

    /**
     * Handle cell long click.
     *
     * @return (boolean) handled.
     */
    public boolean onCellLongClicked() {
        this.listener.onCellLongClick(cell);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true;
    }
}
