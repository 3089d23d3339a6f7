/*
 * Holds the progress row of a RecyclerView. create inflates R.layout.item_progress into the parent
 * without attaching it, and bind does nothing because the row shows no item data.
 */
package com.velrobex.yunocalendar.revamp.ui.cellview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class ProgressHolder extends BaseViewHolder {

    public static BaseViewHolder create(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress,parent,false);
        return new ProgressHolder(view);
    }

    public ProgressHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int position, Object item) {

    }
}
