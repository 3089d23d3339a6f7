/*
 * Holds one zodiac animal's entry from a month table and converts it to and from JSON. Gson fills
 * the private fields by reflection, so the field names must match the JSON keys. The year and age
 * values stay strings exactly as given.
 */
package com.velrobex.calendardatamodel.model.zodiac;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

/**
 * One animal of a month's zodiac table: id 0 rat .. 11 pig, its names, the last six birth years
 * (latest first) and their nominal ages.
 */
public class ChineseZodiac {
  @Expose private int zodiacId;
  @Expose private String zodiacName;
  @Expose private String zodiacChineseName;
  @Expose private String year1;
  @Expose private String year2;
  @Expose private String year3;
  @Expose private String year4;
  @Expose private String year5;
  @Expose private String year6;
  @Expose private String age1;
  @Expose private String age2;
  @Expose private String age3;
  @Expose private String age4;
  @Expose private String age5;
  @Expose private String age6;
  /**
   * Marks the animal of the current year; a key absent from the JSON leaves it false.
   */
  @Expose private boolean thisYearZodiac;

  public static ChineseZodiac fromJson(String json) {
    // A plain new Gson does not require @Expose, so every field is read whether annotated or not.
    return new Gson().fromJson(json, ChineseZodiac.class);
  }

  public String toJson() {
    // A default Gson leaves null fields out of the output.
    return new Gson().toJson(this);
  }

  public int getZodiacId() {
    return zodiacId;
  }

  public String getZodiacName() {
    return zodiacName;
  }

  public String getZodiacChineseName() {
    return zodiacChineseName;
  }

  public boolean isThisYearZodiac() {
    return thisYearZodiac;
  }

  public String getYear1() {
    return year1;
  }

  public String getYear2() {
    return year2;
  }

  public String getYear3() {
    return year3;
  }

  public String getYear4() {
    return year4;
  }

  public String getYear5() {
    return year5;
  }

  public String getYear6() {
    return year6;
  }

  public String getAge1() {
    return age1;
  }

  public String getAge2() {
    return age2;
  }

  public String getAge3() {
    return age3;
  }

  public String getAge4() {
    return age4;
  }

  public String getAge5() {
    return age5;
  }

  public String getAge6() {
    return age6;
  }
}
