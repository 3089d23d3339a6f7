/*
 * Binds a list of PromoApp items to list rows. Each row shows the app's name and a logo that Glide
 * loads from the item's image URL. Tapping anywhere on the row forwards that item to the listener
 * given to the constructor. Holders are made through the static create method, which inflates the
 * row layout and keeps the context Glide needs.
 */
package com.velrobex.promoapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrobex.hongkongcalendar.R;

import java.util.ArrayList;

public class PromoAppAdapter extends RecyclerView.Adapter<PromoAppAdapter.PromoAppViewHolder> {

    ArrayList<PromoApp> promoApps;
    OnPromoAppClickListener clickListener;

    public PromoAppAdapter(ArrayList<PromoApp> promoApps, OnPromoAppClickListener clickListener) {
        this.promoApps = promoApps;
        this.clickListener = clickListener;
    }

    @Override
    public PromoAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PromoAppViewHolder.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(PromoAppViewHolder holder, int position) {
        // bind sets a fresh click listener on every call, so a recycled row always reports the
        // item now at its position, not the one it showed before.
        holder.bind(promoApps.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows zero rows instead of failing.
        if (promoApps == null)
            return 0;
        else
            return promoApps.size();
    }

    public interface OnPromoAppClickListener {
        void onPromoAppClick(PromoApp promoApp);
    }

    public static class PromoAppViewHolder extends RecyclerView.ViewHolder {

        Context context;

        RelativeLayout layout;
        TextView nameView;
        ImageView logoView;

        public static PromoAppViewHolder create(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_promoapp, null);
            return new PromoAppViewHolder(view, context);
        }

        public PromoAppViewHolder(View itemView, Context context) {
            super(itemView);

            // The context is kept only for Glide.with in bind.
            this.context = context;

            layout = (RelativeLayout) itemView.findViewById(R.id.relative_layout_promp_app);
            nameView = (TextView) itemView.findViewById(R.id.text_view_name);
            logoView = (ImageView) itemView.findViewById(R.id.image_view_logo);
        }

        public void bind(final PromoApp promoApp, final OnPromoAppClickListener listener) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPromoAppClick(promoApp);
                }
            });

            nameView.setText(promoApp.getName());

            // Glide ties each load to its target view, so binding a recycled row replaces any
            // pending logo request for that view.
            Glide.with(context).load(promoApp.getImageUrl()).into(logoView);
        }
    }
}
