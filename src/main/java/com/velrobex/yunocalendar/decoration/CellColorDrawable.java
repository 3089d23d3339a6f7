package com.velrobex.yunocalendar.decoration;

import android.graphics.drawable.GradientDrawable;

/** The round colour swatch of a device-calendar event row. */
public class CellColorDrawable extends GradientDrawable {

    public CellColorDrawable(int color) {
        setShape(OVAL);
        setColor(color);
    }
}
