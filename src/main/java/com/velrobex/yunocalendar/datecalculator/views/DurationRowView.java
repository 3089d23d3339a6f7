/*
 * Inflates the row layout into itself and copies the DataRow's label and value into its two text
 * views once; the view keeps no reference to the DataRow.
 */
package com.velrobex.yunocalendar.datecalculator.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.datecalculator.customclasses.DataRow;

/**
 * One result row: the unit's label and the duration in that unit.
 */
public class DurationRowView extends LinearLayout {

    public DurationRowView(Context context, DataRow dataRow) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_duration_row, this, true);
        ((TextView) findViewById(R.id.text_view_label)).setText(dataRow.getLabel());
        ((TextView) findViewById(R.id.text_view_value)).setText(dataRow.getValue());
    }
}
