/*
 * Static setters, one per package-visible field of CalCellDetailsDialogFragment, that place each
 * dependency into the fragment. They only assign: no null checks and no shared state. Each field
 * stays unset until its setter runs, and calling a setter twice overwrites the earlier value.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventsAdapter;
import com.velrobex.yunocalendar.revamp.ui.colortag.HighlightTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.colortag.PlainTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayAdapter;

@SuppressWarnings({
      "unchecked",
      "rawtypes"
})
public final class CellDetailsFragmentInjector {


  // The field written here is named presenter, though it holds a CellDetailsViewModel.
  public static void injectViewModel(CalCellDetailsDialogFragment instance,
      CellDetailsViewModel presenter) {
    instance.presenter = presenter;
  }

  public static void injectCellAdapter(CalCellDetailsDialogFragment instance,
      CalendarCellAdapter cellDetailsAdapter) {
    instance.cellDetailsAdapter = cellDetailsAdapter;
  }

  public static void injectFestDayAdapter(CalCellDetailsDialogFragment instance,
      FestDayAdapter festDayAdapter) {
    instance.festDayAdapter = festDayAdapter;
  }

  // yiAdapter takes a HighlightTagAdapter and jiAdapter below takes a PlainTagAdapter. These match
  // the two tag adapter types CellDetailsModule provides.
  public static void injectYiAdapter(CalCellDetailsDialogFragment instance,
      HighlightTagAdapter yiAdapter) {
    instance.yiAdapter = yiAdapter;
  }

  public static void injectJiAdapter(CalCellDetailsDialogFragment instance,
      PlainTagAdapter jiAdapter) {
    instance.jiAdapter = jiAdapter;
  }

  public static void injectEventAdapter(CalCellDetailsDialogFragment instance,
      CellEventsAdapter eventAdapter) {
    instance.eventAdapter = eventAdapter;
  }
}
