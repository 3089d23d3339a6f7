package com.velrobex.yunocalendar.revamp.ui.month.zodiac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ZodiacFooterBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

/**
 * View holder for zodiac footer.
 */
public class ZodiacFooterHolder extends BaseViewHolder {

    ZodiacFooterHandler.ZodiacFooterListener listener;
    Context context;
    private ZodiacFooterHandler handler;
    private ZodiacFooterBinding binding;

    /**
     * Creates new ZodiacFooterHolder instance.
     *
     * @param parent               (ViewGroup) recyclerview parent.
     * @param listener             (ZodiacFooterListener) footer listener.
     * @return (BaseViewHolder) zodiac footer holder
     */
    public static BaseViewHolder create(ViewGroup parent, ZodiacFooterHandler.ZodiacFooterListener listener) {
        ZodiacFooterBinding itemBinding = ZodiacFooterBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is the adapter's footer callback, which forwards taps to the item
        // listener's onClick().
        return new ZodiacFooterHolder(itemBinding, parent.getContext(), listener);
    }

    /**
     * Creates new ZodiacFooterHolder instance.
     *
     * @param binding  (ZodiacFooterBinding) zodiac footer binding.
     * @param context  (Context) context.
     * @param listener (ZodiacFooterListener) footer listener.
     */
    public ZodiacFooterHolder(ZodiacFooterBinding binding, Context context, ZodiacFooterHandler.ZodiacFooterListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, Object o) {
        // The footer carries no data, so position and item (null from the adapter) are ignored.
        // Each bind only attaches a new handler wrapping the same listener.
        handler = new ZodiacFooterHandler(listener);
        binding.setHandler(handler);
    }
}
