/*
 * Holds the long weekends under one month heading, as a display title and a list of LongWeekend;
 * LongWeekendYear keeps these in its longWeekendMonths list.
 */
package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class LongWeekendMonth {
  /**
   * Only a display string; no month number is kept, so position in the parent list is the only
   * ordering.
   */
  @Expose private String monthTitle;
  @Expose private ArrayList<LongWeekend> longWeekends;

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
