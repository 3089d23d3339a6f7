/*
 * Describes one long weekend as a holiday name, the list of LongWeekendDay entries it spans and a
 * free-text remark; it is the innermost level held in LongWeekendMonth.
 */
package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class LongWeekend {
  @Expose private String holidayName;
  /**
   * The list is stored by reference, so adding to the list passed in also changes this long
   * weekend.
   */
  @Expose private ArrayList<LongWeekendDay> longWeekendDayArrayList;
  @Expose private String remarks;

  public LongWeekend(String holidayName, ArrayList<LongWeekendDay> longWeekendDayArrayList, String remarks) {
    this.holidayName = holidayName;
    this.longWeekendDayArrayList = longWeekendDayArrayList;
    this.remarks = remarks;
  }

  public String getHolidayName() {
    return holidayName;
  }

  public void setHolidayName(String holidayName) {
    this.holidayName = holidayName;
  }

  public ArrayList<LongWeekendDay> getLongWeekendDayArrayList() {
    return longWeekendDayArrayList;
  }

  public void setLongWeekendDayArrayList(ArrayList<LongWeekendDay> longWeekendDayArrayList) {
    this.longWeekendDayArrayList = longWeekendDayArrayList;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }
}
