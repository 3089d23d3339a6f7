/*
 * Groups the fest days of one year as a plain Gson model; the year and the list are set together
 * by the two-argument constructor or separately, and nothing checks that each entry's own year
 * matches.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class FestYear {
  @Expose int year;
  @Expose ArrayList<FestDay> festDays;

  public FestYear() {
  }

  public  FestYear(int year, ArrayList<FestDay> festDays) {
    this.year = year;
    this.festDays = festDays;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public ArrayList<FestDay> getFestDays() {
    return festDays;
  }

  public void setFestDays(ArrayList<FestDay> festDays) {
    this.festDays = festDays;
  }
}
