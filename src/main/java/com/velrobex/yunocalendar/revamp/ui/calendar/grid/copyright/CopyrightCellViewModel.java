package com.velrobex.yunocalendar.revamp.ui.calendar.grid.copyright;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velrobex.hongkongcalendar.R;

public class CopyrightCellViewModel {

    public final ObservableBoolean visible = new ObservableBoolean(false);

    public final ObservableField<String> copyright;


    public CopyrightCellViewModel(Context context) {
        String t = context.getString(R.string.calendar_copyright);
        copyright = new ObservableField<>(t);
    }
}
