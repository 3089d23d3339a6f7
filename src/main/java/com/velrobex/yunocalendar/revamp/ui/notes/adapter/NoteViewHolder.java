package com.velrobex.yunocalendar.revamp.ui.notes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ItemNotesBinding;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

/**
 * This class represents the view holder for a note item
 */
public class NoteViewHolder extends BaseViewHolder<CalendarNotes2> {
    private NoteItemViewModel viewModel;
    private ItemNotesBinding binding;
    Context context;
    NoteItemViewModel.NoteItemListener listener;

    /**
     * This creates and returns a holder for a note item
     *
     * @param parent   The parent view group that contains this item
     * @param listener The listener for note clicks
     * @return A view holder that is bound to a note item
     */
    public static BaseViewHolder create(ViewGroup parent, NoteItemViewModel.NoteItemListener listener, String language) {
        ItemNotesBinding binding = ItemNotesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NoteViewHolder(binding, parent.getContext(), listener, language);
    }

    public NoteViewHolder(ItemNotesBinding binding, Context context, NoteItemViewModel.NoteItemListener listener, String language) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, CalendarNotes2 item) {
        viewModel = new NoteItemViewModel(item, position, listener, context);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }
}
