/*
 * Shows a flat list of notes in which any entry with null or empty note text is a month header,
 * and tells the sticky-header decoration where each section starts and what its header reads.
 * getItemViewType and isHeader use the same test, so the row holders and the sticky header agree
 * on which rows are headers. Clicks from holders pass through two internal listeners to an outer
 * listener that may be set late or never.
 */
package com.velrobex.yunocalendar.revamp.ui.notes.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.decoration.StickyHeaderDecoration.StickyHeaderAdapter;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardHolder;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.header.MonthHeaderViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotesAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {
    /**
     * The list given to the constructor is kept and edited in place by replaceNotes and
     * clearNotes, not copied.
     */
    ArrayList<CalendarNotes2> notes;
    boolean headerShown = false;
    String language;
    private NoteItemViewModel.NoteItemListener listener;

    /**
     * Reads the outer listener at click time, so holders created before setListener still reach
     * it; with no listener set, clicks are dropped.
     */
    protected NoteItemViewModel.NoteItemListener notesListener = new NoteItemViewModel.NoteItemListener() {
        @Override
        public void onClick() {
            if (listener != null){
                listener.onClick();
            }
        }

        @Override
        public void onNoteClick(CalendarNotes2 note, int position) {
            if (listener != null){
                listener.onNoteClick(note, position);
            }
        }
    };

    /**
     * Action-card clicks reach the outer listener's onClick by way of notesListener.
     */
    protected ActionCardClickHandler.ActionCardListener monthListener = new ActionCardClickHandler.ActionCardListener() {
        @Override
        public void onClick() {
            notesListener.onClick();
        }
    };


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns BaseViewHolder subclasses; each
        // holder is bound to the note at the same position.
        bindNoteHolder(
                (BaseViewHolder<CalendarNotes2>) holder,
                position
        );
    }

    public NotesAdapter(ArrayList<CalendarNotes2> notes) {
        this.notes = notes;
        language = "en";
    }

    public void setListener(NoteItemViewModel.NoteItemListener listener){
        this.listener = listener;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * View type 0 gives a month header with no listener, 1 gives a note holder, and any other
     * value gives an action card.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return MonthHeaderViewHolder.create(parent, null, language);
            case 1:
                return NoteViewHolder.create(parent, notesListener, language);
            default:
                return ActionCardHolder.create(parent, monthListener);
        }
    }

    public void bindNoteHolder(BaseViewHolder<CalendarNotes2> holder, int position) {
        holder.bind(position, notes.get(position));
    }

    public void replaceNotes(List<CalendarNotes2> notes) {
        this.clearNotes();
        this.notes.addAll(notes);
        notifyDataSetChanged();
    }

    // Walks back from the given position to the nearest header item
    @Override
    public int getSectionForPosition(int position) {
        // With rows [header, note, note, header, note], position 2 steps back to 1 and then 0 and
        // returns 0, while position 4 returns 3. If no header comes before, the walk stops at 0
        // and returns 0 anyway.
        while (!isHeader(position)) {
            if (--position < 0) {
                position = 0;
                break;
            }
        }
        return position;
    }

    @Override
    public void bindHeader(View view, int position) {
        SimpleDateFormat dateFormat;
        // Any language containing "zh" gets a numeric month with the 月 suffix, so a March date
        // gives "3月"; other languages get the full month name, "March" for "en".
        if (language.contains("zh")) {
            dateFormat = new SimpleDateFormat("M月", new Locale(language));
        } else {
            dateFormat = new SimpleDateFormat("MMMM", new Locale(language));
        }
        TextView textView = view.findViewById(R.id.text_view_month_name);
        textView.setText(
                dateFormat.format(notes.get(position).getCalendar().getTime())
        );
    }

    @Override
    public boolean isHeader(int position) {
        return notes.get(position).getNotes() == null || TextUtils.isEmpty(notes.get(position).getNotes());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (notes == null) ? 0 : notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (notes.get(position).getNotes() == null || TextUtils.isEmpty(notes.get(position).getNotes())) {
            return 0;
        } else {
            return 1;
        }
    }

    public void clearNotes() {
        headerShown = false;
        notes.clear();
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_calendar_notes_2_header;
    }
}
