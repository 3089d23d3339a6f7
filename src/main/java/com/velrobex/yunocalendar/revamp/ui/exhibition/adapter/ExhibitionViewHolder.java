/*
 * Holds one inflated exhibition row binding and, on each bind, builds a fresh
 * ExhibitionItemViewModel for the item so the layout's bound fields show that exhibition.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrobex.yunocalendar.databinding.ExhibitionItemBinding;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class ExhibitionViewHolder extends BaseViewHolder<Exhibition> {
    ImageView imageView;
    Context context;
    ExhibitionItemViewModel.ItemClickListener listener;
    String language;
    private ExhibitionItemBinding binding;
    private ExhibitionItemViewModel viewModel;

    public static BaseViewHolder<Exhibition> create(ViewGroup parent,
                                                    ExhibitionItemViewModel.ItemClickListener listener,
                                                    String language) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final ExhibitionItemBinding binding = ExhibitionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ExhibitionViewHolder(binding, parent.getContext(), listener, language);
    }

    public ExhibitionViewHolder(ExhibitionItemBinding binding,
                                Context context,
                                ExhibitionItemViewModel.ItemClickListener listener,
                                String language) {
        super(binding.getRoot());
        this.binding = binding;
        // The image view is kept so it can be handed to the click listener along with each item.
        this.imageView = binding.imageView;
        this.context = context;
        this.listener = listener;
        this.language = language;
    }

    @Override
    public void bind(int pos, Exhibition item) {

        // A new item view model is built on every bind, so a recycled holder drops the previous
        // item's values.
        viewModel = new ExhibitionItemViewModel(item, pos, listener, language, context, imageView);

        binding.setViewModel(viewModel);

        // Applies the bindings now rather than on the next frame, so the row is measured and drawn
        // with the new data immediately.
        binding.executePendingBindings();
    }

}
