/*
 * Static setters that Dagger uses to fill MainHomeFragment's three @Inject fields. They write the
 * fields directly, so the fields must not become private.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import com.velrobex.yunocalendar.revamp.ui.eventlist.EventAdapter;
import com.velrobex.yunocalendar.revamp.ui.festive.FestDayAdapter;

public final class MainHomeFragmentMembersInjector {

  public static void setPresenter(
      MainHomeFragment instance, OverviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setEventsAdapter(
      MainHomeFragment instance, EventAdapter eventsAdapter) {
    instance.eventsAdapter = eventsAdapter;
  }

  public static void setHolidayAdapter(
      MainHomeFragment instance, FestDayAdapter holidayAdapter) {
    instance.holidayAdapter = holidayAdapter;
  }
}
