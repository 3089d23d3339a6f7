/*
 * Assigns already-built objects straight into CalendarMonthFragment fields, with one static setter
 * per dependency. Each setter only assigns, so calling one twice simply replaces the earlier
 * object. The view model lands in the field named presenter, and the week number adapter in
 * upperAdapter.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.header.WeekNumberAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacListAdapter;

// Field injection for CalendarMonthFragment.
public final class CalendarInjector {

    public static void injectViewModel(CalendarMonthFragment fragment, CalendarViewModel viewModel) {
        fragment.presenter = viewModel;
    }

    public static void injectAdapter(CalendarMonthFragment fragment, CalendarCellAdapter adapter) {
        fragment.gridAdapter = adapter;
    }

    public static void injectWeekNumberAdapter(CalendarMonthFragment fragment, WeekNumberAdapter weekNumberAdapter) {
        fragment.upperAdapter = weekNumberAdapter;
    }

    public static void injectZodiacAdapter(CalendarMonthFragment fragment, ZodiacListAdapter zodiacAdapter) {
        fragment.zodiacAdapter = zodiacAdapter;
    }
}
