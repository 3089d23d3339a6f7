/*
 * Callbacks through which CellDetailsViewModel reaches the screen: errors, a date, the cell, and
 * the notes editor.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import java.util.Date;

public interface CellDetailsView {

    void handleError(Throwable error);

    void showDate(Date date);

    void showCellDetails();

    void closeNotesEditor();

    void showNotes(String notes);

}
