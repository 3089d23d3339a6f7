/*
 * Ties a locale name and year to a LongWeekendYear, forming one entry of the list in
 * LongWeekendLocalisedData.
 */
package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

public class LongWeekendLocalisedYear {
  @Expose private int year;
  @Expose private String localeName;
  @Expose LongWeekendYear data;

  public LongWeekendLocalisedYear(int year, String localeName, LongWeekendYear data) {
    this.year = year;
    this.localeName = localeName;
    this.data = data;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public String getLocaleName() {
    return localeName;
  }

  public void setLocaleName(String localeName) {
    this.localeName = localeName;
  }

  public LongWeekendYear getData() {
    return data;
  }

  public void setData(LongWeekendYear data) {
    this.data = data;
  }
}
