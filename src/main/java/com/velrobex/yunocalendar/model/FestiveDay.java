/*
 * Models a festive day or holiday as a date rule plus display and region data. Each static factory
 * serves one recurrence type: it fills only the fields that type uses and leaves the rest at zero,
 * so the type field tells a reader which date fields hold meaning. Region membership is stored as
 * a comma-joined string of region keys and is decoded through Region on every query. The concrete
 * date is not computed here. A Calendar must be attached with setCalendar before hasPassed is
 * called, and compareTo sorts by that date when it is present, then puts public holidays first.
 */
package com.velrobex.yunocalendar.model;

import android.text.TextUtils;

import com.noelchew.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FestiveDay implements Comparable<FestiveDay> {

    /**
     * Culture codes for the culture field; this class only stores the value and never branches on
     * it.
     */
    public static final int CULTURE_NATIONAL = 0;
    public static final int CULTURE_INTERNATIONAL = 1;
    public static final int CULTURE_CHRISTIAN = 2;
    public static final int CULTURE_BUDDHIST_TAOIST = 3;
    public static final int CULTURE_MUSLIM = 4;
    public static final int CULTURE_HINDU = 5;
    public static final int CULTURE_OTHERS = 6;

    /**
     * Recurrence type codes for the type field; each factory below sets exactly one of them, along
     * with the fields that type reads.
     */
    public final static int TYPE_ANNUAL = 0;
    public final static int TYPE_ANNUAL_WITH_START_YEAR = 1;
    public final static int TYPE_CHINESE_LUNAR_ANNUAL = 2;
    public final static int TYPE_HIJRI_ANNUAL = 3;
    public final static int TYPE_ONE_TIME = 4;
    public final static int TYPE_SPECIFIC_WEEK_AND_MONTH = 5;
    public final static int TYPE_SPECIFIC_WEEK_AND_MONTH_WITH_START_YEAR = 6;

    private int nameRes;
    private int imageRes;
    private int type;
    private int culture;
    private boolean isVisible;
    private boolean isPublicHoliday;
    private boolean isNationalHoliday;
    /**
     * Comma-joined region keys built by Region.regionArrayListToRegionKeys; a null region list
     * becomes the empty string, which decodes back to an empty list.
     */
    private String regionKeys;
    /**
     * Same format as regionKeys, but no factory sets it, so it stays null until a setter runs; a
     * null value still decodes to an empty list.
     */
    private String optionalRegionKeys;

    /**
     * Only the one-time factory sets year; month and dayOfMonth serve the Gregorian types, and the
     * lunar and Hijri pairs serve their own calendars.
     */
    private int year;
    private int month;
    private int dayOfMonth;
    private int chineseLunarMonth;
    private int chineseLunarDayOfMonth;
    private int hijriMonth;
    private int hijriDayOfMonth;

    /**
     * Set only by the two with-start-year factories and zero otherwise.
     */
    private int startYear;

    /**
     * Set only by the specific-week-and-month factories, together with month; dayOfMonth stays
     * zero for those types.
     */
    private int dayOfWeek;
    private int specificWeekdayIndexInMonth;

    /**
     * The resolved date of one occurrence, supplied from outside through setCalendar and null
     * until then; hasPassed needs it, and compareTo falls back to public-holiday order while
     * either side lacks it.
     */
    private Calendar calendar;

    /**
     * Builds a yearly entry fixed to a month and day; year, startYear and the lunar, Hijri and
     * weekday fields stay zero, and the region list is stored as joined keys.
     */
    public static FestiveDay createAnnualFestiveDay(int nameRes, int imageRes, int culture, int month, int dayOfMonth, boolean isVisible, boolean isPublicHoliday, boolean isNationalHoliday, List<Region> regions){
        FestiveDay festiveDay = new FestiveDay();
        festiveDay.nameRes = nameRes;
        festiveDay.imageRes = imageRes;
        festiveDay.culture = culture;
        festiveDay.month = month;
        festiveDay.dayOfMonth = dayOfMonth;
        festiveDay.type = TYPE_ANNUAL;
        festiveDay.isVisible = isVisible;
        festiveDay.isPublicHoliday = isPublicHoliday;
        festiveDay.isNationalHoliday = isNationalHoliday;
        festiveDay.regionKeys = Region.regionArrayListToRegionKeys(regions);
        return festiveDay;
    }

    /**
     * Like the annual factory, but it also records startYear and marks the type
     * TYPE_ANNUAL_WITH_START_YEAR.
     */
    public static FestiveDay createAnnualFestiveDayWithBeginYear(int nameRes, int imageRes, int culture, int startYear, int month, int dayOfMonth, boolean isVisible, boolean isPublicHoliday, boolean isNationalHoliday, List<Region> regions){
        FestiveDay festiveDay = new FestiveDay();
        festiveDay.nameRes = nameRes;
        festiveDay.imageRes = imageRes;
        festiveDay.culture = culture;
        festiveDay.startYear = startYear;
        festiveDay.month = month;
        festiveDay.dayOfMonth = dayOfMonth;
        festiveDay.type = TYPE_ANNUAL_WITH_START_YEAR;
        festiveDay.isVisible = isVisible;
        festiveDay.isPublicHoliday = isPublicHoliday;
        festiveDay.isNationalHoliday = isNationalHoliday;
        festiveDay.regionKeys = Region.regionArrayListToRegionKeys(regions);
        return festiveDay;
    }

    /**
     * Stores only the Chinese lunar month and day; the Gregorian month and dayOfMonth stay zero,
     * so the matching Calendar must be worked out outside this class.
     */
    public static FestiveDay createChineseLunarAnnualFestiveDay(int nameRes, int imageRes, int culture, int chineseLunarMonth, int chineseLunarDayOfMonth, boolean isVisible, boolean isPublicHoliday, boolean isNationalHoliday, List<Region> regions){
        FestiveDay festiveDay = new FestiveDay();
        festiveDay.nameRes = nameRes;
        festiveDay.imageRes = imageRes;
        festiveDay.culture = culture;
        festiveDay.chineseLunarMonth = chineseLunarMonth;
        festiveDay.chineseLunarDayOfMonth = chineseLunarDayOfMonth;
        festiveDay.type = TYPE_CHINESE_LUNAR_ANNUAL;
        festiveDay.isVisible = isVisible;
        festiveDay.isPublicHoliday = isPublicHoliday;
        festiveDay.isNationalHoliday = isNationalHoliday;
        festiveDay.regionKeys = Region.regionArrayListToRegionKeys(regions);
        return festiveDay;
    }

    /**
     * Stores only the Hijri month and day, leaving the Gregorian fields at zero.
     */
    public static FestiveDay createHijriAnnualFestiveDay(int nameRes, int imageRes, int culture, int hijriMonth, int hijriDayOfMonth, boolean isVisible, boolean isPublicHoliday, boolean isNationalHoliday, List<Region> regions){
        FestiveDay festiveDay = new FestiveDay();
        festiveDay.nameRes = nameRes;
        festiveDay.imageRes = imageRes;
        festiveDay.culture = culture;
        festiveDay.hijriMonth = hijriMonth;
        festiveDay.hijriDayOfMonth = hijriDayOfMonth;
        festiveDay.type = TYPE_HIJRI_ANNUAL;
        festiveDay.isVisible = isVisible;
        festiveDay.isPublicHoliday = isPublicHoliday;
        festiveDay.isNationalHoliday = isNationalHoliday;
        festiveDay.regionKeys = Region.regionArrayListToRegionKeys(regions);
        return festiveDay;
    }

    /**
     * Records a rule by month, weekday index and day of week, taken in that argument order;
     * dayOfMonth stays zero.
     */
    public static FestiveDay createSpecificWeekAndMonthFestiveDay(int nameRes, int imageRes, int culture, int month, int specificWeekdayIndexInMonth, int dayOfWeek, boolean isVisible, boolean isPublicHoliday, boolean isNationalHoliday, List<Region> regions){
        FestiveDay festiveDay = new FestiveDay();
        festiveDay.nameRes = nameRes;
        festiveDay.imageRes = imageRes;
        festiveDay.culture = culture;
        festiveDay.month = month;
        festiveDay.specificWeekdayIndexInMonth = specificWeekdayIndexInMonth;
        festiveDay.dayOfWeek = dayOfWeek;
        festiveDay.type = TYPE_SPECIFIC_WEEK_AND_MONTH;
        festiveDay.isVisible = isVisible;
        festiveDay.isPublicHoliday = isPublicHoliday;
        festiveDay.isNationalHoliday = isNationalHoliday;
        festiveDay.regionKeys = Region.regionArrayListToRegionKeys(regions);
        return festiveDay;
    }

    /**
     * Same rule as the specific-week-and-month factory, plus a startYear, typed
     * TYPE_SPECIFIC_WEEK_AND_MONTH_WITH_START_YEAR.
     */
    public static FestiveDay createSpecificWeekAndMonthFestiveDayWithStartYear(int nameRes, int imageRes, int culture, int startYear, int month, int specificWeekdayIndexInMonth, int dayOfWeek, boolean isVisible, boolean isPublicHoliday, boolean isNationalHoliday, List<Region> regions){
        FestiveDay festiveDay = new FestiveDay();
        festiveDay.nameRes = nameRes;
        festiveDay.imageRes = imageRes;
        festiveDay.culture = culture;
        festiveDay.startYear = startYear;
        festiveDay.month = month;
        festiveDay.specificWeekdayIndexInMonth = specificWeekdayIndexInMonth;
        festiveDay.dayOfWeek = dayOfWeek;
        festiveDay.type = TYPE_SPECIFIC_WEEK_AND_MONTH_WITH_START_YEAR;
        festiveDay.isVisible = isVisible;
        festiveDay.isPublicHoliday = isPublicHoliday;
        festiveDay.isNationalHoliday = isNationalHoliday;
        festiveDay.regionKeys = Region.regionArrayListToRegionKeys(regions);
        return festiveDay;
    }

    /**
     * The only factory that sets year, for a date that happens once.
     */
    public static FestiveDay createOneTimeFestiveDay(int nameRes, int imageRes, int culture, int year, int month, int dayOfMonth, boolean isVisible, boolean isPublicHoliday, boolean isNationalHoliday, List<Region> regions){
        FestiveDay festiveDay = new FestiveDay();
        festiveDay.nameRes = nameRes;
        festiveDay.imageRes = imageRes;
        festiveDay.culture = culture;
        festiveDay.year = year;
        festiveDay.month = month;
        festiveDay.dayOfMonth = dayOfMonth;
        festiveDay.type = TYPE_ONE_TIME;
        festiveDay.isVisible = isVisible;
        festiveDay.isPublicHoliday = isPublicHoliday;
        festiveDay.isNationalHoliday = isNationalHoliday;
        festiveDay.regionKeys = Region.regionArrayListToRegionKeys(regions);
        return festiveDay;
    }

    //Getters and Setters
    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCulture() {
        return culture;
    }

    public void setCulture(int culture) {
        this.culture = culture;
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

    /**
     * Decodes optionalRegionKeys into a new list on each call, so editing that list does not
     * change the stored keys; write it back with setOptionalRegionArrayList.
     */
    public ArrayList<Region> getOptionalRegionArrayList() {
        return Region.regionKeysToRegionArrayList(optionalRegionKeys);
    }

    /**
     * Replaces the optional keys with the joined keys of the list; a null list stores the empty
     * string.
     */
    public void setOptionalRegionArrayList(List<Region> regions) {
        this.optionalRegionKeys = Region.regionArrayListToRegionKeys(regions);
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getChineseLunarMonth() {
        return chineseLunarMonth;
    }

    public void setChineseLunarMonth(int chineseLunarMonth) {
        this.chineseLunarMonth = chineseLunarMonth;
    }

    public int getChineseLunarDayOfMonth() {
        return chineseLunarDayOfMonth;
    }

    public void setChineseLunarDayOfMonth(int chineseLunarDayOfMonth) {
        this.chineseLunarDayOfMonth = chineseLunarDayOfMonth;
    }

    public int getHijriMonth() {
        return hijriMonth;
    }

    public void setHijriMonth(int hijriMonth) {
        this.hijriMonth = hijriMonth;
    }

    public int getHijriDayOfMonth() {
        return hijriDayOfMonth;
    }

    public void setHijriDayOfMonth(int hijriDayOfMonth) {
        this.hijriDayOfMonth = hijriDayOfMonth;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getSpecificWeekdayIndexInMonth() {
        return specificWeekdayIndexInMonth;
    }

    public void setSpecificWeekdayIndexInMonth(int specificWeekdayIndexInMonth) {
        this.specificWeekdayIndexInMonth = specificWeekdayIndexInMonth;
    }

    public boolean isNationalHoliday() {
        return isNationalHoliday;
    }

    public void setNationalHoliday(boolean nationalHoliday) {
        isNationalHoliday = nationalHoliday;
    }

    //Other methods
    public List<Region> getRegionArrayList() {
        // Decodes regionKeys into a fresh list; keys with no known region become null entries, and
        // an empty or null key string gives an empty list.
        return Region.regionKeysToRegionArrayList(this.regionKeys);
    }

    public void setRegionArrayList(List<Region> regions) {
        this.regionKeys = Region.regionArrayListToRegionKeys(regions);
    }

    /**
     * Returns true when any decoded region has the same key as the given one. Null entries from
     * unknown keys are skipped. The argument must not be null, because its key is read on every
     * pass. The stored string is decoded again on each call.
     */
    public boolean regionArrayListHasRegion(Region region){
        List<Region> regionsArrayList = getRegionArrayList();
        if(regionsArrayList != null) {
            for (int i = 0; i < regionsArrayList.size(); i++) {
                if (regionsArrayList.get(i) != null && TextUtils.equals(regionsArrayList.get(i).getRegionKey(), region.getRegionKey())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same check as regionArrayListHasRegion but against optionalRegionKeys, which finds no match
     * while those keys are still null.
     */
    public boolean optionalRegionArrayListHasRegion(Region region){
        List<Region> regionsArrayList = getOptionalRegionArrayList();
        if(regionsArrayList != null) {
            for (int i = 0; i < regionsArrayList.size(); i++) {
                if (regionsArrayList.get(i) != null && TextUtils.equals(regionsArrayList.get(i).getRegionKey(), region.getRegionKey())) {
                    return true;
                }
            }
        }

        return false;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Returns false only when the date that DateUtils.subtractDay gives for now is strictly before
     * the attached Calendar's time, and true otherwise, including an exact tie. The calendar must
     * be set first, since a null calendar throws a NullPointerException on getTime.
     */
    public boolean hasPassed() {
        if (DateUtils.subtractDay(new Date()).before(getCalendar().getTime())) {
            return false;
        }
        return true;

    }

    @Override
    public int compareTo(final FestiveDay another) {
        // With no date on either side, order rests only on the public-holiday flag, so two undated
        // entries with the same flag compare as equal.
        if (this.getCalendar() == null || another.getCalendar() == null) {
            //Sorted by public holiday first then nothing
            if (this.isPublicHoliday && !another.isPublicHoliday) {
                return -1;
            } else if (!this.isPublicHoliday && another.isPublicHoliday) {
                return 1;
            } else {
                return 0;
            }
        }

        // The millisecond gap is divided by 1000 into whole seconds, truncated toward zero, before
        // the cast. A gap of 1,500 ms gives 1 and sorts this entry after the other, while 900 ms
        // gives 0 and falls through to the public-holiday tiebreak.
        final int TO_SECONDS = 1000;
        int daysDiff = (int) ((this.getCalendar().getTimeInMillis() - another.getCalendar().getTimeInMillis()) / TO_SECONDS);
        if (daysDiff != 0) {
            return daysDiff;
        }
        // On equal seconds a public holiday sorts before a non-holiday; otherwise the two compare
        // as equal.
        if (this.isPublicHoliday && !another.isPublicHoliday) {
            return -1;
        } else if (!this.isPublicHoliday && another.isPublicHoliday) {
            return 1;
        } else {
            return 0;
        }
    }
}
