/*
 * Turns one exhibition into display strings for a data-bound list row, computing them once in the
 * constructor. A click on the row is reported back to the listener together with the item's
 * position and image view.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ExhibitionItemViewModel {

    public final ObservableField<String> imageUrl;
    public final ObservableField<String> eventName;
    public final ObservableField<String> categoryName;
    public final ObservableField<String> location;
    public final ObservableField<String> dateText;
    public final ObservableField<String> countdownText;


    private final Exhibition exhibition;
    private final int position;
    private ImageView imageView;
    public final ItemClickListener listener;

    public ExhibitionItemViewModel(Exhibition exhibition,
                                   int position,
                                   ItemClickListener listener,
                                   String language,
                                   Context context,
                                   ImageView imageView) {
        this.exhibition = exhibition;
        this.position = position;
        this.listener = listener;
        this.imageView = imageView;

        // A missing or empty image URL becomes an empty string, so this field never holds null.
        if (!TextUtils.isEmpty(exhibition.getImageUrl())) {
            this.imageUrl = new ObservableField<>(exhibition.getImageUrl());
        } else {
            this.imageUrl = new ObservableField<>("");
        }

        this.eventName = new ObservableField<>(exhibition.getEventName());

        this.categoryName = new ObservableField<>(exhibition.getCategoryName(language));

        this.location = new ObservableField<>(exhibition.getEventLocation());

        // Cloned so that adding days doesn't move the exhibition's own start date. A 3-day run
        // starting on day 10 adds 2 and ends on day 12, rolling into the next month or year as
        // needed.
        Calendar endCalendar = (Calendar) exhibition.getStartCalendar().clone();
        endCalendar.add(Calendar.DAY_OF_YEAR, exhibition.getNumberOfDays() - 1);
        // Languages containing zh get the year-month-day pattern, and all others get day, full
        // month name, year. Month names follow the device's default locale because no locale is
        // passed.
        String pattern = language.contains("zh") ? "yyyy年M月d日" : "d MMMM yyyy";
        DateFormat dateFormat = new SimpleDateFormat(pattern);

        // A run of zero or one day shows only the start date; longer runs show the start and end
        // dates joined by a dash.
        if (exhibition.getNumberOfDays() <= 1) {
            this.dateText = new ObservableField<>(dateFormat.format(exhibition.getStartCalendar().getTime()));
        } else {
            this.dateText = new ObservableField<>(dateFormat.format(exhibition.getStartCalendar().getTime())
                    + " - "
                    + dateFormat.format(endCalendar.getTime()));
        }

        this.countdownText = new ObservableField<>(exhibition.getCountdownText(context));
    }

    public void onClick() {
        // Requires a non-null listener.
        listener.onItemClick(exhibition, position, imageView);
    }

    public interface ItemClickListener extends ActionCardClickHandler.ActionCardListener {
        void onItemClick(Exhibition exhibition, int pos, View imageView);
    }
}
