package com.velrobex.calendardatamodel.model;

import com.google.gson.a.a_2;

import java.util.ArrayList;

/**
 * Groups the fest days of one year. The list is stored as given, not copied.
 */
public class FestYear {
  @a_2 int year;
  @a_2 ArrayList<FestDay> festDays;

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
