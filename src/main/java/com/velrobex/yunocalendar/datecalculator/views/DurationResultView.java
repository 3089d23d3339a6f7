/*
 * Inflates the card layout into this LinearLayout, sets its title and appends each given row view
 * to the inner rows container, in list order.
 */
package com.velrobex.yunocalendar.datecalculator.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;

import java.util.ArrayList;

/**
 * A titled card holding the result rows in the order given.
 */
public class DurationResultView extends LinearLayout {

    public DurationResultView(Context context, String title, ArrayList<DurationRowView> rows) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_duration_result, this, true);
        ((TextView) findViewById(R.id.text_view_title)).setText(title);
        LinearLayout rowsLayout = findViewById(R.id.linear_layout_rows);
        // Each row must have no parent yet, because addView throws for a view already attached
        // elsewhere; an empty list leaves only the title.
        for (DurationRowView row : rows) {
            rowsLayout.addView(row);
        }
    }
}
