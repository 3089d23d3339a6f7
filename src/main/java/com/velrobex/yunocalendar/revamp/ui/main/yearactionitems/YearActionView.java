/*
 * Declares the single callback through which YearActionPresenter delivers the year list to its
 * view.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

import java.util.ArrayList;

public interface YearActionView extends MessageView {
    public void showYears(ArrayList<Integer> years);
}
