/*
 * Holds the observable text and colour that a tag row binds to. The colour is resolved once from
 * resources by the flag: true gives tongsheng_yi and false gives tongsheng_ji.
 */
package com.velrobex.yunocalendar.revamp.ui.colortag;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.noelchew.ui.ResourceUtils;
import com.velrobex.hongkongcalendar.R;

public class TagViewModel {


    /**
     * Final, so each model's text and colour stay fixed; rebinding makes a new model.
     */
    public final ObservableField<String> text;
    public final ObservableInt color;

    public TagViewModel(Context context, String text, boolean isYi) {
        this.text = new ObservableField<>(text);
        if (isYi) {
            color = new ObservableInt(ResourceUtils.getColor(context, R.color.tongsheng_yi));
        } else {
            color = new ObservableInt(ResourceUtils.getColor(context, R.color.tongsheng_ji));
        }
    }




}
