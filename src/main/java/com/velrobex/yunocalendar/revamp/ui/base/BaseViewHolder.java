/*
 * Base RecyclerView holder. Subclasses fill their item view in bind, which gets the adapter
 * position and an item that may be null.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @UiThread
    public abstract void bind(int position, @Nullable T item);
}
