/*
 * Lists ChineseZodiac entries in a RecyclerView using a single holder class,
 * ChineseZodiacViewHolder. Creating and binding holders goes through two public helper methods,
 * which a subclass can override. Every holder gets the same listener. Binding passes the adapter's
 * context along with the entry at that position.
 */
package com.velrobex.yunocalendar.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.yunocalendar.adapter.ChineseZodiacViewHolder;
import com.velrobex.yunocalendar.listener.ZodiacListener;

import java.util.ArrayList;

public class ZodiacAdapter extends RecyclerView.Adapter {
    private ArrayList<ChineseZodiac> zodiacs;
    private Context context;
    private ZodiacListener listener;

    public ZodiacAdapter(Context context, ArrayList<ChineseZodiac> zodiacs,
                         ZodiacListener listener)
    {
        this.context = context;
        this.zodiacs = zodiacs;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so no holder is created or bound.
        return (zodiacs == null) ? 0 : zodiacs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        return createZodiacViewHolder(parent, viewType);

    }

    public ChineseZodiacViewHolder createZodiacViewHolder(ViewGroup parent, int viewType)
    {
        return ChineseZodiacViewHolder.create(parent, listener);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // This cast holds because createZodiacViewHolder is the only place holders are made,
        // whatever viewType is passed in.
        bindZodiacViewHolder((ChineseZodiacViewHolder)holder, position);
    }

    public void bindZodiacViewHolder(
            ChineseZodiacViewHolder viewHolder,
            int position)
    {
        viewHolder.bind(context, zodiacs.get(position));
    }
}
