/*
 * Turns one CalendarNotes2 into the display strings that an item_notes binding reads, and sends
 * taps back with the note and its list position. Every string is computed once in the constructor
 * and nothing here updates it later. A changed note therefore needs a new view model, which the
 * holder builds on every bind.
 */
package com.velrobex.yunocalendar.revamp.ui.notes.adapter;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.util.WeekdayLabels;

import java.util.Calendar;

public class NoteItemViewModel {
    public final ObservableField<String> notesText;
    public final ObservableField<String> dayOfWeek;
    public final ObservableField<String> dayOfMonth;
    public final ObservableField<String> countdownText;
    public final NoteItemListener listener;
    private final CalendarNotes2 note;
    private final int position;

    public NoteItemViewModel(CalendarNotes2 note, int position, NoteItemListener listener, Context context) {
        this.note = note;
        this.position = position;
        this.listener = listener;
        this.notesText = new ObservableField<>(note.getNotes());
        // The Calendar.DAY_OF_WEEK value (1 for Sunday up to 7 for Saturday) goes to
        // WeekdayLabels, and the result is upper-cased in the default locale.
        this.dayOfWeek = new ObservableField<>(
                WeekdayLabels.getShortWeekdayName(
                        context, note.getCalendar().get(Calendar.DAY_OF_WEEK)
                ).toUpperCase()
        );
        this.dayOfMonth = new ObservableField<>(String.valueOf(note.getCalendar().get(Calendar.DAY_OF_MONTH)));
        this.countdownText = new ObservableField<>(note.getCountdownText(context));
    }

    public void onClick() {
        listener.onNoteClick(note, position);
    }

    public interface NoteItemListener extends ActionCardClickHandler.ActionCardListener {
        void onNoteClick(CalendarNotes2 note, int position);
    }
}
