/*
 * Writes the injected presenter and layout manager straight into MoreInfoFragment's
 * package-private fields, which is why this class must stay in the same package.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MoreInfoFragmentMembers {
  public static void injectPresenter(MoreInfoFragment instance, MoreInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLayoutManager(MoreInfoFragment instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
