/*
 * Formats the month of a header row's date into monthName, using the same language rule as
 * NotesAdapter.bindHeader so a scrolling header row and its pinned copy read alike. The note,
 * position and listener are kept, and MonthHeaderListener adds nothing beyond the action-card
 * click.
 */
package com.velrobex.yunocalendar.revamp.ui.notes.adapter.header;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MonthHeaderViewModel {
    public final ObservableField<String> monthName;
    public final MonthHeaderListener listener;
    private final CalendarNotes2 note;
    private final int position;


    public MonthHeaderViewModel(CalendarNotes2 note, int position, MonthHeaderListener listener, Context context, String language) {
        this.note = note;
        this.position = position;
        this.listener = listener;
        SimpleDateFormat dateFormat;
        // language must be non-null; NotesAdapter passes "en" unless setLanguage has changed it.
        if (language.contains("zh")) {
            dateFormat = new SimpleDateFormat("M月", new Locale(language));
        } else {
            dateFormat = new SimpleDateFormat("MMMM", new Locale(language));
        }
        this.monthName = new ObservableField<>(dateFormat.format(note.getCalendar().getTime()));
    }

    public interface MonthHeaderListener extends ActionCardClickHandler.ActionCardListener {
    }
}
