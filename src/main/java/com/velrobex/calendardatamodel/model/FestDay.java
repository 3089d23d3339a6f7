/*
 * Holds one festival or holiday entry: a date split into year, month and day, plus a culture code,
 * holiday flags, region keys, image data and labels, with exposed fields meant for Gson.
 * getDateTime builds a Calendar from the date parts on its first call and caches it. hasPassed and
 * compareTo read the date only through getDateTime, and compareTo orders entries by date, then
 * public holidays first.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FestDay implements Comparable<FestDay> {
  public static final int CULTURE_NATIONAL = 0;
  public static final int CULTURE_INTERNATIONAL = 1;
  public static final int CULTURE_CHRISTIAN = 2;
  public static final int CULTURE_BUDDHIST_TAOIST = 3;
  public static final int CULTURE_MUSLIM = 4;
  public static final int CULTURE_HINDU = 5;
  public static final int CULTURE_OTHERS = 6;

  /**
   * 24 × 60 × 60 × 1000 ms, used by hasPassed to step back one day from now.
   */
  private static final Long MILLISECS_PER_DAY = 86400000L;

  @Expose private int culture; // 0 national; 1 international; 2 christian; 3 buddhist-taoist; 4 muslim; 5 hindhu; 6 others
  @Expose private String imageUrl;
  @Expose private boolean isVisible;
  @Expose private boolean isPublicHoliday;
  @Expose private boolean isNationalHoliday;
  @Expose private String regionKeys;
  @Expose private String optionalRegionKeys;
  @Expose private int year;
  @Expose private int month;
  @Expose private int day;
  @Expose private String imageName;
  @Expose private ArrayList<Label> festLabels;
  Calendar dateTime;

  public FestDay() {
  }

  public ArrayList<Label> getFestLabels() {
    return festLabels;
  }

  public void setFestLabels(ArrayList<Label> festLabels) {
    this.festLabels = festLabels;
  }

  public String getImageName() {
    return imageName;
  }

  public void setImageName(String imageName) {
    this.imageName = imageName;
  }

  public int getCulture() {
    return culture;
  }

  public void setCulture(int culture) {
    this.culture = culture;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void setVisible(boolean visible) {
    isVisible = visible;
  }

  public boolean isPublicHoliday() {
    return isPublicHoliday;
  }

  public void setPublicHoliday(boolean publicHoliday) {
    isPublicHoliday = publicHoliday;
  }

  public boolean isNationalHoliday() {
    return isNationalHoliday;
  }

  public void setNationalHoliday(boolean nationalHoliday) {
    isNationalHoliday = nationalHoliday;
  }

  public String getRegionKeys() {
    return regionKeys;
  }

  public void setRegionKeys(String regionKeys) {
    this.regionKeys = regionKeys;
  }

  public String getOptionalRegionKeys() {
    return optionalRegionKeys;
  }

  public void setOptionalRegionKeys(String optionalRegionKeys) {
    this.optionalRegionKeys = optionalRegionKeys;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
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

  public void setDay(int day) {
    this.day = day;
  }

  public Calendar getDateTime() {
    // Built once and reused, so calling setYear, setMonth or setDay after the first call leaves
    // the cached date unchanged.
    if(dateTime==null){
      // The time of day is midnight at the start of the date.
      dateTime = Calendar.getInstance();
      dateTime.clear();
      dateTime.set(Calendar.YEAR,year);
      // Stored months count from 1 but Calendar months count from 0, so month 3 becomes
      // Calendar.MARCH.
      dateTime.set(Calendar.MONTH, month-1);
      dateTime.set(Calendar.DATE, day);
    }
    return dateTime;
  }

  public boolean hasPassed() {
    // True once the stored date-time is at least 24 hours old. A date of the 10th counts as
    // passed from midnight at the start of the 11th.
    Date yesterday = new Date(System.currentTimeMillis()-MILLISECS_PER_DAY);
    // Equal instants count as passed, since before() is false when the two times are the same.
    return !yesterday.before(getDateTime().getTime());
  }


  @Override
  public int compareTo(FestDay festDay2) {
    if(getDateTime() == null || festDay2.getDateTime() == null){
      if(this.isPublicHoliday && !festDay2.isPublicHoliday){
        return -1;
      }else if(!this.isPublicHoliday && festDay2.isPublicHoliday){
        return 1;
      }
      return 0;
    }
    // Difference in whole seconds; an entry one day later than the other gives 86400, so it sorts
    // after it.
    int difference = (int)((getDateTime().getTimeInMillis() - festDay2.getDateTime().getTimeInMillis())/1000);
    if(difference != 0){
      return difference;
    }else{
      // On the same instant a public holiday sorts ahead of a non-holiday; two entries of the same
      // kind tie at 0.
      if(this.isPublicHoliday && !festDay2.isPublicHoliday){
        return -1;
      }else if(!this.isPublicHoliday && festDay2.isPublicHoliday){
        return 1;
      }
    }
    return 0;
  }
}
