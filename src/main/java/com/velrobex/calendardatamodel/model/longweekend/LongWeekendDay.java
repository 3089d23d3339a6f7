package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

/**
 * One day of a long weekend. Type: 0 holiday, 1 weekend, 2 leave. Month is 1-based in the asset,
 * 0-based once LongWeekendLoader has shifted it.
 */
public class LongWeekendDay {
  @Expose private int year;
  @Expose private int month;
  @Expose private int day;
  @Expose private int dayOfWeek;
  @Expose private int type;

  public int getYear() {
    return year;
  }

  public int getMonth() {
    return month;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  public int getDay() {
    return day;
  }

  public int getDayOfWeek() {
    return dayOfWeek;
  }

  public int getType() {
    return type;
  }
}
