/*
 * Binds one gallery row. The holder is built once from an inflated ItemGalleryBinding, and each
 * bind wraps the item and position in a fresh GalleryItemViewModel that is set on the binding.
 */
package com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ItemGalleryBinding;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class GalleryViewHolder extends BaseViewHolder<GalleryItem> {
    Context context;
    GalleryItemViewModel.ItemClickListener listener;
    private ItemGalleryBinding binding;
    private GalleryItemViewModel itemViewModel;

    public static BaseViewHolder create(ViewGroup parent, GalleryItemViewModel.ItemClickListener listener) {
        ItemGalleryBinding binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GalleryViewHolder(binding, parent.getContext(), listener);
    }

    public GalleryViewHolder(ItemGalleryBinding binding, Context context, GalleryItemViewModel.ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, GalleryItem item) {
        // A new view model per bind keeps clicks tied to the current item and position when the
        // holder is recycled.
        itemViewModel = new GalleryItemViewModel(item, position, listener);
        binding.setViewModel(itemViewModel);
        // Applies the bindings at once rather than on the next frame, so a recycled row does not
        // briefly show the previous item's data.
        binding.executePendingBindings();
    }
}
