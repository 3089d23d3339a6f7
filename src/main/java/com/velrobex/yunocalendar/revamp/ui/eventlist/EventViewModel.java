/*
 * Turns one CalendarEvent into the strings, flags and colour that an event row binds to, all
 * worked out once in the constructor. It formats the start date and extends the text to a range
 * for events that cross days. It then labels the start relative to today and picks the event's
 * colour or the theme accent. The range step writes the event's instance start and end, so the
 * event object passed in is changed.
 */
package com.velrobex.yunocalendar.revamp.ui.eventlist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.noelchew.ui.ResourceUtils;
import com.noelchew.util.DateUtils;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EventViewModel {

    private final CalendarEvent event;
    public final EventListener listener;
    private final int index;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> relativeDay = new ObservableField<>();
    public ObservableField<String> dateText = new ObservableField<>();
    public ObservableBoolean hasSubtitle = new ObservableBoolean(false);
    public ObservableInt color = new ObservableInt(Color.BLACK);

    public EventViewModel(final Context context, final CalendarEvent event, final int index, EventListener listener) {
        this.event = event;
        this.listener = listener;
        this.index = index;

        // Title
        title.set(event.getLabel());
        // The subtitle is shown only when the event has a non-empty description.
        if (!TextUtils.isEmpty(event.getDescription())) {
            hasSubtitle.set(true);
            subtitle.set(event.getDescription());
        } else {
            hasSubtitle.set(false);
        }

        // Date Text
        Locale locale = LanguagePrefs.getLocale(context);
        SimpleDateFormat dateFormat = null;
        // The pattern comes from string resources and the locale from the language preference, so
        // the text follows the app language.
        dateFormat = new SimpleDateFormat(context.getString(R.string.holiday_list_item_date_format_pattern), locale);
        // Formats the instance start, read before the range step below can replace it with the
        // original start.
        String dateString = dateFormat.format(new Date(event.getInstanceStart()));
        dateText.set(dateString);
        Date startDate = new Date(event.getOriginalStart());
        // dayDate is the loop cursor, moved one day at a time from the original start.
        Date dayDate = new Date(event.getOriginalStart());
        Date endDate = new Date(event.getOriginalEnd());
        // The loop stops at the day after the end, so the end day is the last one visited. A timed
        // event from day 1 at 10:00 to day 3 at 15:00 visits days 1, 2 and 3.
        Date exclusiveEndDate = DateUtils.addDay(endDate);

        Calendar endCal = Calendar.getInstance();
        // Used only to test whether the end falls exactly at 00:00:00.
        endCal.setTimeInMillis(event.getOriginalEnd());

        // Longer than a day, or a timed event ending on a later day at a time other than exactly midnight
        if ((event.getOriginalEnd() - event.getOriginalStart()) > DateUtils.millisPerDay
            || (event.getAllDay() == 0 && !DateUtils.isSameDay(startDate, endDate) && (endCal.get(Calendar.SECOND) != 0 || endCal.get(Calendar.MINUTE) != 0 || endCal.get(Calendar.HOUR_OF_DAY) != 0))) {
            Calendar dayEndCal = Calendar.getInstance();
            dayEndCal.setTimeInMillis(event.getOriginalStart());
            dayEndCal.set(Calendar.HOUR_OF_DAY, 23);
            dayEndCal.set(Calendar.MINUTE, 59);
            dayEndCal.set(Calendar.SECOND, 59);
            // Resets the instance start to the original start, so the relative-day label below
            // measures from the first day of the span.
            event.setInstanceStart(startDate.getTime());
            while (!DateUtils.isSameDay(dayDate, exclusiveEndDate)
                && dayDate.before(exclusiveEndDate)) {

                // After the loop this holds the last visited day, the end day.
                event.setInstanceEnd(dayDate.getTime());
                if (DateUtils.isSameDay(dayDate, startDate) || DateUtils.isSameDay(dayDate, endDate)) {

                    // Only the end day adds text; the start day and the days between change
                    // nothing but the instance end.
                    if (DateUtils.isSameDay(dayDate, endDate)) {
                        if (event.getAllDay() == 0) {
                            Calendar dayStartCal = Calendar.getInstance();
                            dayStartCal.setTimeInMillis(event.getOriginalEnd());
                            dayStartCal.set(Calendar.HOUR_OF_DAY, 0);
                            dayStartCal.set(Calendar.MINUTE, 0);
                            dayStartCal.set(Calendar.SECOND, 0);
                            // A child event from 00:00 of the end day up to the end. Its instance
                            // start is formatted as the range end and replaces endDate, which the
                            // past-event check below also reads.
                            CalendarEvent childEvent = new CalendarEvent(event, dayStartCal.getTimeInMillis(), endDate.getTime());
                            endDate = new Date(childEvent.getInstanceStart());
                            String endDateString = dateFormat.format(endDate);
                            dateText.set(dateText.get() + " - " + endDateString);
                        } else {
                            // All-day events show the day before the end day, since instance end
                            // was just set to that day. An all-day event stored from day 1 00:00
                            // to day 3 00:00 reads day 1 - day 2.
                            endDate = new Date(event.getInstanceEnd() - DateUtils.millisPerDay);
                            String previousDayEndString = dateFormat.format(endDate);
                            dateText.set(dateText.get() + " - " + previousDayEndString);
                        }
                    }
                }
                dayDate = DateUtils.addDay(dayDate);
            }


        }

        // Relative Day
        Calendar todayDate = Calendar.getInstance();
        // The baseline is 00:01 today, not midnight. An event starting at 00:00 today is 60,000 ms
        // before it, floors to -1, and is therefore judged by its end below.
        todayDate.set(Calendar.HOUR_OF_DAY, 0);
        todayDate.set(Calendar.MINUTE, 1);
        todayDate.set(Calendar.SECOND, 0);
        todayDate.set(Calendar.MILLISECOND, 0);
        // Uses the instance start, which for spanning events is now the original start.
        long diffInMs = event.getInstanceStart() - todayDate.getTimeInMillis();
        // Whole days rounded down, so a start 20 hours ahead counts as today and one 12 hours behind
        // as a day before.
        long diffInDays = (long) Math.floor((double) diffInMs / DateUtils.millisPerDay);
        if (diffInDays == 0) {
            relativeDay.set(context.getString(R.string.calendar_cell_details_today));
        } else if (diffInDays > 0) {
            if (diffInDays == 1) {
                relativeDay.set(context.getString(R.string.calendar_cell_details_tomorrow));
            } else {
                // The day count is the string's format argument, e.g. 5 for a start five days
                // ahead.
                relativeDay.set(context.getString(R.string.calendar_cell_details_days_to_go, diffInDays));
            }
        } else {
            // A start before today is judged by its end. endDate is the original end or the value
            // the range step wrote. Example: started 3 days ago and ending at 18:00 today gives 0
            // days, so it shows as ongoing.
            long diffInMsToEnd = endDate.getTime() - todayDate.getTimeInMillis();
            long diffInDaysToEnd = (long) Math.floor((double) diffInMsToEnd / DateUtils.millisPerDay);
            // -1 means the end is under 24 hours before 00:01 today. Ends from that point on count
            // as ongoing.
            if (diffInDaysToEnd <= -1) {
                if (diffInDaysToEnd == -1) {
                    relativeDay.set(context.getString(R.string.calendar_cell_details_yesterday));
                } else {
                    // Negates the count for display, so -4 shows as 4 days ago.
                    relativeDay.set(context.getString(R.string.calendar_cell_details_days_ago, diffInDaysToEnd * -1));
                }
            } else {
                relativeDay.set(context.getString(R.string.exhibition_details_ongoing));
            }
        }

        // Zero is taken as no colour set, and the row falls back to the theme's accent colour.
        if (event.getColor() != 0) {
            color.set(event.getColor());
        } else {
            int accentColor = ResourceUtils.getAccentColor(context);
            color.set(accentColor);
        }

    }



    public void onEventClicked() {
        // Reports the event and index captured at construction to the adapter's listener.
        listener.onEventClicked(event, index);
    }

    /**
     * Extends ActionCardListener, so implementers must also supply onClick.
     */
    public interface EventListener extends ActionCardClickHandler.ActionCardListener {
        void onEventClicked(CalendarEvent day, int index);
        void onActionClicked();
        void onDismissed();
    }
}
