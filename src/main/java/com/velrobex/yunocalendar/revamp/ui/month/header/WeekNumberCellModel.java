/*
 * Holds the observable title and background drawable for one week-number cell, for data binding.
 * View type 0 gets the month-cell background and any other type gets the week-cell background;
 * both drawables are looked up from the given context when the model is built.
 */
package com.velrobex.yunocalendar.revamp.ui.month.header;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.velrobex.hongkongcalendar.R;

public class WeekNumberCellModel {
    public final ObservableField<String> title;
    public final ObservableField<Drawable> icon;

    public WeekNumberCellModel(Context context, int viewType, String weekList) {
        title = new ObservableField<>(weekList);
        if (viewType == 0) {
            icon = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_cell_week_number_month));
        } else {
            icon = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_cell_week_number));
        }
    }
}
