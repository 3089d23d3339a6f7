/*
 * Callback pair the grid uses to report a tap or a long press on a cell.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.grid;

import com.velrobex.calendardatamodel.model.CalCell;

public interface CellClickListener {

    public void onCellClick(CalCell cell);

    public void onCellLongClick(CalCell cell);

}
