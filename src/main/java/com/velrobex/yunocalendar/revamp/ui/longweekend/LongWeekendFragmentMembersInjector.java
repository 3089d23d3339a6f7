package com.velrobex.yunocalendar.revamp.ui.longweekend;

public final class LongWeekendFragmentMembersInjector {
  /**
   * Must run before the fragment's onCreate(Bundle) calls presenter.setData. Otherwise presenter is still
   * null.
   */
  public static void injectPresenter(LongWeekendFragment instance, LongWeekendPresenter presenter) {
    instance.presenter = presenter;
  }
}
