package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.a.a_2;

import java.util.ArrayList;

/**
 * A month title with the long weekends that fall under it. The list is stored by reference.
 */
public class LongWeekendMonth {
  @a_2 private String monthTitle;
  @a_2 private ArrayList<LongWeekend> longWeekends;

  public LongWeekendMonth(String monthTitle, ArrayList<LongWeekend> longWeekends) {
    this.monthTitle = monthTitle;
    this.longWeekends = longWeekends;
  }

  public String getMonthTitle() {
    return monthTitle;
  }

  public void setMonthTitle(String monthTitle) {
    this.monthTitle = monthTitle;
  }

  public ArrayList<LongWeekend> getLongWeekends() {
    return longWeekends;
  }

  public void setLongWeekends(ArrayList<LongWeekend> longWeekends) {
    this.longWeekends = longWeekends;
  }
}
