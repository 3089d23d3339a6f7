/*
 * Collects one region's long weekends for a year, grouped by month: a region id, a title, and a
 * list of LongWeekendMonth, each holding LongWeekend entries that list their days. It sits inside
 * LongWeekendLocalisedYear, which adds the locale.
 */
package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class LongWeekendYear {
  @Expose private int year;
  /**
   * Kept as a plain string; nothing here ties it to a Region object or checks that such an id
   * exists.
   */
  @Expose private String regionId;
  @Expose private String title;
  @Expose private ArrayList<LongWeekendMonth> longWeekendMonths;

  public LongWeekendYear(int year, String regionId, String title, ArrayList<LongWeekendMonth> longWeekendMonths) {
    this.year = year;
    this.regionId = regionId;
    this.title = title;
    this.longWeekendMonths = longWeekendMonths;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public String getRegionId() {
    return regionId;
  }

  public void setRegionId(String regionId) {
    this.regionId = regionId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ArrayList<LongWeekendMonth> getLongWeekendMonths() {
    return longWeekendMonths;
  }

  public void setLongWeekendMonths(ArrayList<LongWeekendMonth> longWeekendMonths) {
    this.longWeekendMonths = longWeekendMonths;
  }
}
