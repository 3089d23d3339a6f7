/*
 * Callback pair for a tap and a long press on a calendar cell, each receiving that cell.
 */
package com.velrobex.yunocalendar.listener;

import com.velrobex.calendardatamodel.model.CalCell;

public interface CellListener {
    public void onCellClick(CalCell d);
    public void onCellLongClick(CalCell d);
}
