/*
 * Top of the long-weekend tree for one year: it holds one LongWeekendLocalisedYear per locale,
 * each wrapping a LongWeekendYear. Nothing here checks that their years equal this year or that
 * locale names are unique.
 */
package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class LongWeekendLocalisedData {
  @Expose private int year;
  @Expose private ArrayList<LongWeekendLocalisedYear> longWeekendData;

  public LongWeekendLocalisedData(int year, ArrayList<LongWeekendLocalisedYear> longWeekendData) {
    this.year = year;
    this.longWeekendData = longWeekendData;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public ArrayList<LongWeekendLocalisedYear> getLongWeekendData() {
    return longWeekendData;
  }

  public void setLongWeekendData(ArrayList<LongWeekendLocalisedYear> longWeekendData) {
    this.longWeekendData = longWeekendData;
  }
}
