package com.velrobex.yunocalendar.revamp.ui.month.zodiac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.yunocalendar.databinding.ZodiacItemBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

/**
 * View holder for Zodiac Item.
 */
public class ZodiacItemHolder extends BaseViewHolder<ChineseZodiac> {

    ZodiacItemViewModel viewModel;
    ZodiacItemViewModel.ZodiacItemListener listener;
    ZodiacItemBinding binding;
    Context context;

    /**
     * Creates new ZodiacItemHolder instance.
     *
     * @param parent   (ViewGroup) recyclerview parent.
     * @param listener (ZodiacItemListener) zodiac item listener.
     * @return (BaseViewHolder) zodiac item holder.
     */
    public static BaseViewHolder create(ViewGroup parent, ZodiacItemViewModel.ZodiacItemListener listener) {
        ZodiacItemBinding itemBinding = ZodiacItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener here is the adapter's forwarding callback, not the outside listener, so
        // later setItemListener calls still reach existing rows.
        return new ZodiacItemHolder(itemBinding, parent.getContext(), listener);
    }

    /**
     * Creates new ZodiacItemHolder instance.
     *
     * @param binding  (ZodiacItemBinding) zodiac item binding.
     * @param context  (Context) context.
     * @param listener (ZodiacItemListener) zodiac item listener.
     */
    public ZodiacItemHolder(ZodiacItemBinding binding, Context context, ZodiacItemViewModel.ZodiacItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, ChineseZodiac zodiac) {
        // A new view model per bind, so a recycled row picks up the new zodiac's name, years, ages
        // and highlight.
        viewModel = new ZodiacItemViewModel(context, zodiac, listener);
        binding.setViewModel(viewModel);
        // Applied immediately so a recycled row does not show the previous zodiac for a frame.
        binding.executePendingBindings();
    }
}
