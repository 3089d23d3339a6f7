/*
 * Carries one lunar date as a plain Gson model, keeping each part twice: as a number in the
 * int-prefixed fields and as ready-made text in the string fields, plus a full display string.
 * Nothing here computes or converts any of these values, and nothing keeps the numeric and text
 * forms in step, so whoever builds the object must fill both.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

public class HijriDate {
  /**
   * Numeric parts, usable for comparison or arithmetic; the string fields with matching names hold
   * their text forms.
   */
  @Expose private int intYear;
  @Expose private int intLunarMonth;
  @Expose private int intLunarDayOfMonth;
  @Expose private int intDayOfWeek;
  @Expose private String year;
  @Expose private String month;
  @Expose private String day;
  @Expose private String dayOfWeek;
  @Expose private String displayText;

  public HijriDate() {
  }

  /**
   * Arguments come in field order: the four numbers first, then the four texts, then the display
   * text; swapping two of the same type compiles without error.
   */
  public HijriDate(int intYear, int intLunarMonth, int intLunarDayOfMonth, int intDayOfWeek, String year, String month, String day, String dayOfWeek, String displayText) {
    this.intYear = intYear;
    this.intLunarMonth = intLunarMonth;
    this.intLunarDayOfMonth = intLunarDayOfMonth;
    this.intDayOfWeek = intDayOfWeek;
    this.year = year;
    this.month = month;
    this.day = day;
    this.dayOfWeek = dayOfWeek;
    this.displayText = displayText;
  }

  public int getIntYear() {
    return intYear;
  }

  public void setIntYear(int intYear) {
    this.intYear = intYear;
  }

  public int getIntLunarMonth() {
    return intLunarMonth;
  }

  public void setIntLunarMonth(int intLunarMonth) {
    this.intLunarMonth = intLunarMonth;
  }

  public int getIntLunarDayOfMonth() {
    return intLunarDayOfMonth;
  }

  public void setIntLunarDayOfMonth(int intLunarDayOfMonth) {
    this.intLunarDayOfMonth = intLunarDayOfMonth;
  }

  public int getIntDayOfWeek() {
    return intDayOfWeek;
  }

  public void setIntDayOfWeek(int intDayOfWeek) {
    this.intDayOfWeek = intDayOfWeek;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public String getMonth() {
    return month;
  }

  public void setMonth(String month) {
    this.month = month;
  }

  public String getDay() {
    return day;
  }

  public void setDay(String day) {
    this.day = day;
  }

  public String getDayOfWeek() {
    return dayOfWeek;
  }

  public void setDayOfWeek(String dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  public String getDisplayText() {
    return displayText;
  }

  public void setDisplayText(String displayText) {
    this.displayText = displayText;
  }
}
