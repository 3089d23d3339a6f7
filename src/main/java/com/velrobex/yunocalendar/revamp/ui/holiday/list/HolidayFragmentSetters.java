package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayListAdapter;

/**
 * Field injectors for HolidayFragment. They must all run before onCreate(Bundle), which uses viewModel
 * and adapter.
 */
public final class HolidayFragmentSetters {

  public static void setViewModel(HolidayFragment instance, HolidayViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void setAdapter(HolidayFragment instance, HolidayListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setLayoutManager(HolidayFragment instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
