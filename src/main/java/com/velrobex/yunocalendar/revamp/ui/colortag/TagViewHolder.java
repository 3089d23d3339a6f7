/*
 * Row holder for one tag string. create inflates the tag layout and keeps its data binding, and
 * each bind gives the binding a fresh TagViewModel built from the string and the colour flag fixed
 * at creation.
 */
package com.velrobex.yunocalendar.revamp.ui.colortag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.TagItemBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class TagViewHolder extends BaseViewHolder<String> {

    private TagItemBinding binding;
    private TagViewModel viewModel;
    Context context;
    boolean isYi;

    public static BaseViewHolder create(ViewGroup parent, boolean isYi) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        TagItemBinding tagItemBinding = TagItemBinding.inflate(inflater, parent, false);
        return new TagViewHolder(tagItemBinding, parent.getContext(), isYi);
    }
    public TagViewHolder(final TagItemBinding binding, Context context, boolean isYi) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.isYi = isYi;
    }

    @Override
    public void bind(int position, String item) {
        // A new view model per bind, so a recycled holder carries nothing over from its previous
        // tag.
        viewModel = new TagViewModel(context, item, isYi);
        binding.setViewModel(viewModel);
        // Applies the bound values at once rather than on the next frame, so a recycled row shows
        // the new tag when it is laid out.
        binding.executePendingBindings();
    }


}
