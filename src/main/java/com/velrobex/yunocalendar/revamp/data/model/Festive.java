/*
 * Describes one festival or holiday entry and the rule that fixes its date. There is one static
 * factory per rule, and each stamps the matching type constant and fills only the date fields that
 * rule uses, leaving the rest at 0. Holiday flags and region lists are stored alongside. The
 * concrete occurrence is not computed here: a caller must store it with setCalendar, after which
 * hasPassed and the Comparable ordering can use it. Sorting orders entries by that date in whole
 * seconds and, on a tie or when either date is missing, by the public-holiday flag.
 */
package com.velrobex.yunocalendar.revamp.data.model;

import com.noelchew.util.DateUtils;
import com.velrobex.yunocalendar.model.Region;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The ordering is not tied to equals: two different entries that fall within the same second and
 * share the same public-holiday flag compare as 0, so a sorted set would keep only one of them.
 */
public class Festive implements Comparable<Festive>{

    /**
     * This is to indicate festive type
     */
    public static final int TYPE_ANNUAL = 0;
    /**
     * Each factory below assigns exactly one of these values to type, and that value decides which
     * of the date fields further down were filled.
     */
    public static final int TYPE_ANNUAL_WITH_START_YEAR = 1;
    public static final int TYPE_CHINESE_LUNAR_ANNUAL = 2;
    public static final int TYPE_HIJRI_ANNUAL = 3;
    public static final int TYPE_ONE_TIME = 4;
    public static final int TYPE_SPECIFIC_WEEK_AND_MONTH = 5;
    public static final int TYPE_SPECIFIC_WEEK_AND_MONTH_WITH_START_YEAR = 6;

    /**
     * This is to indicate the culture of that festive
     */
    public static final int CULTURE_NATIONAL = 0;
    /**
     * culture is stored as passed to the factory; nothing in this class checks it against these
     * values.
     */
    public static final int CULTURE_INTERNATIONAL = 1;
    public static final int CULTURE_CHRISTIAN = 2;
    public static final int CULTURE_BUDDHIST_TAOIST = 3;
    public static final int CULTURE_MUSLIM = 4;
    public static final int CULTURE_HINDU = 5;
    public static final int CULTURE_OTHERS = 6;

    /**
     * nameRes and imageRes are plain ints passed through from the factories and only read back by
     * the getters.
     */
    private int nameRes;
    private int imageRes;
    private int type;
    private int culture;
    /**
     * Every factory sets all three flags; isPublicHoliday also breaks ties in compareTo.
     */
    private boolean isVisible;
    private boolean isPublicHoliday;
    private boolean isNationalHoliday;

    /**
     * No factory fills optionalRegionArrayList, so it stays null until setOptionalRegionArrayList
     * is called. regionArrayList keeps the factory argument by reference, so later changes to the
     * caller's list show through here.
     */
    private List<Region> optionalRegionArrayList;
    private List<Region> regionArrayList;

    /**
     * month and dayOfMonth are filled by the annual, start-year and one-time factories; the
     * weekday factories set month but leave dayOfMonth at 0.
     */
    private int month;
    private int dayOfMonth;


    /**
     * Only createChineseLunarAnnualFestiveDay fills these; for any other type they stay 0.
     */
    private int chineseLunarMonth;
    private int chineseLunarDayOfMonth;

    /**
     * Only createHijriAnnualFestiveDay fills these; for any other type they stay 0.
     */
    private int hijriMonth;
    private int hijriDayOfMonth;

    /**
     * startYear is set only by the two with-start-year factories and year only by the one-time
     * factory; otherwise they stay 0.
     */
    private int startYear;
    private int year;

    //This is to indicate which occurrence of the weekday in a month
    private int specificWeekdayIndexInMonth;
    //Day of Week
    private int dayOfWeek;

    /**
     * Concrete date of this entry. It is null until setCalendar is called, because no factory sets
     * it; both hasPassed and compareTo read it.
     */
    private Calendar calendar;

    /**
     * Fixed month and day that repeat each year; the start year, lunar, Hijri and weekday fields
     * stay 0.
     */
    public static Festive createAnnualFestiveDay(int nameRes,
                                                 int imageRes,
                                                 int culture,
                                                 int month,
                                                 int dayOfMonth,
                                                 boolean isVisible,
                                                 boolean isPublicHoliday,
                                                 boolean isNationalHoliday,
                                                 List<Region> regionArrayList){
        Festive festive = new Festive();
        festive.nameRes = nameRes;
        festive.imageRes = imageRes;
        festive.culture = culture;
        festive.month = month;
        festive.dayOfMonth = dayOfMonth;
        festive.type = TYPE_ANNUAL;
        festive.isVisible = isVisible;
        festive.isPublicHoliday = isPublicHoliday;
        festive.isNationalHoliday = isNationalHoliday;
        festive.regionArrayList = regionArrayList;
        return festive;
    }


    /**
     * Same fields as createAnnualFestiveDay plus startYear, tagged TYPE_ANNUAL_WITH_START_YEAR.
     */
    public static Festive createAnnualFestiveDayWithBeginYear(int nameRes,
                                                 int imageRes,
                                                 int culture,
                                                 int startYear,
                                                 int month,
                                                 int dayOfMonth,
                                                 boolean isVisible,
                                                 boolean isPublicHoliday,
                                                 boolean isNationalHoliday,
                                                 List<Region> regionArrayList){
        Festive festive = new Festive();
        festive.nameRes = nameRes;
        festive.imageRes = imageRes;
        festive.culture = culture;
        festive.startYear = startYear;
        festive.month = month;
        festive.dayOfMonth = dayOfMonth;
        festive.type = TYPE_ANNUAL_WITH_START_YEAR;
        festive.isVisible = isVisible;
        festive.isPublicHoliday = isPublicHoliday;
        festive.isNationalHoliday = isNationalHoliday;
        festive.regionArrayList = regionArrayList;
        return festive;
    }


    /**
     * Stores only a lunar month and day; the Gregorian month and dayOfMonth stay 0, so any usable
     * date for this type has to arrive through setCalendar.
     */
    public static Festive createChineseLunarAnnualFestiveDay(int nameRes,
                                                        int imageRes,
                                                        int culture,
                                                        int chineseLunarMonth,
                                                        int chineseLunarDayOfMonth,
                                                        boolean isVisible,
                                                        boolean isPublicHoliday,
                                                        boolean isNationalHoliday,
                                                        List<Region> regionArrayList){
        Festive festive = new Festive();
        festive.nameRes = nameRes;
        festive.imageRes = imageRes;
        festive.culture = culture;
        festive.chineseLunarMonth = chineseLunarMonth;
        festive.chineseLunarDayOfMonth = chineseLunarDayOfMonth;
        festive.type = TYPE_CHINESE_LUNAR_ANNUAL;
        festive.isVisible = isVisible;
        festive.isPublicHoliday = isPublicHoliday;
        festive.isNationalHoliday = isNationalHoliday;
        festive.regionArrayList = regionArrayList;
        return festive;
    }

    /**
     * Stores only a Hijri month and day; the Gregorian month and dayOfMonth stay 0, so the date
     * must likewise come through setCalendar.
     */
    public static Festive createHijriAnnualFestiveDay(int nameRes,
                                                       int imageRes,
                                                       int culture,
                                                       int hijriMonth,
                                                       int hijriDayOfMonth,
                                                       boolean isVisible,
                                                       boolean isPublicHoliday,
                                                       boolean isNationalHoliday,
                                                      List<Region> regionArrayList){
        Festive festive = new Festive();
        festive.nameRes = nameRes;
        festive.imageRes = imageRes;
        festive.culture = culture;
        festive.hijriMonth = hijriMonth;
        festive.hijriDayOfMonth = hijriDayOfMonth;
        festive.type = TYPE_HIJRI_ANNUAL;
        festive.isVisible = isVisible;
        festive.isPublicHoliday = isPublicHoliday;
        festive.isNationalHoliday = isNationalHoliday;
        festive.regionArrayList = regionArrayList;
        return festive;
    }

    /**
     * The date is given by month plus which occurrence of dayOfWeek falls in it; dayOfMonth stays
     * 0.
     */
    public static Festive createSpecificWeekAndMonthFestiveDay(int nameRes,
                                                               int imageRes,
                                                               int culture,
                                                               int month,
                                                               int specificWeekdayIndexInMonth,
                                                               int dayOfWeek,
                                                               boolean isVisible,
                                                               boolean isPublicHoliday,
                                                               boolean isNationalHoliday,
                                                               List<Region> regionArrayList){
        Festive festive = new Festive();
        festive.nameRes = nameRes;
        festive.imageRes = imageRes;
        festive.culture = culture;
        festive.month = month;
        festive.specificWeekdayIndexInMonth = specificWeekdayIndexInMonth;
        festive.dayOfWeek = dayOfWeek;
        festive.type = TYPE_SPECIFIC_WEEK_AND_MONTH;
        festive.isVisible = isVisible;
        festive.isPublicHoliday = isPublicHoliday;
        festive.isNationalHoliday = isNationalHoliday;
        festive.regionArrayList = regionArrayList;
        return festive;
    }

    /**
     * Same as createSpecificWeekAndMonthFestiveDay plus startYear, tagged
     * TYPE_SPECIFIC_WEEK_AND_MONTH_WITH_START_YEAR.
     */
    public static Festive createSpecificWeekAndMonthFestiveDayWithStartYear(int nameRes,
                                                               int imageRes,
                                                               int culture,
                                                               int startYear,
                                                               int month,
                                                               int specificWeekdayIndexInMonth,
                                                               int dayOfWeek,
                                                               boolean isVisible,
                                                               boolean isPublicHoliday,
                                                               boolean isNationalHoliday,
                                                               List<Region> regionArrayList){
        Festive festive = new Festive();
        festive.nameRes = nameRes;
        festive.imageRes = imageRes;
        festive.culture = culture;
        festive.startYear = startYear;
        festive.month = month;
        festive.specificWeekdayIndexInMonth = specificWeekdayIndexInMonth;
        festive.dayOfWeek = dayOfWeek;
        festive.type = TYPE_SPECIFIC_WEEK_AND_MONTH_WITH_START_YEAR;
        festive.isVisible = isVisible;
        festive.isPublicHoliday = isPublicHoliday;
        festive.isNationalHoliday = isNationalHoliday;
        festive.regionArrayList = regionArrayList;
        return festive;
    }

    /**
     * A single occurrence fixed by year, month and dayOfMonth; startYear stays 0.
     */
    public static Festive createOneTimeFestiveDay(int nameRes,
                                                  int imageRes,
                                                  int culture,
                                                  int year,
                                                  int month,
                                                  int dayOfMonth,
                                                  boolean isVisible,
                                                  boolean isPublicHoliday,
                                                  boolean isNationalHoliday,
                                                  List<Region> regionArrayList){
        Festive festive = new Festive();
        festive.nameRes = nameRes;
        festive.imageRes = imageRes;
        festive.culture = culture;
        festive.year = year;
        festive.month = month;
        festive.dayOfMonth = dayOfMonth;
        festive.type = TYPE_ONE_TIME;
        festive.isVisible = isVisible;
        festive.isPublicHoliday = isPublicHoliday;
        festive.isNationalHoliday = isNationalHoliday;
        festive.regionArrayList = regionArrayList;
        return festive;
    }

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

    public List<Region> getOptionalRegionArrayList() {
        return optionalRegionArrayList;
    }

    public void setOptionalRegionArrayList(List<Region> optionalRegionArrayList) {
        this.optionalRegionArrayList = optionalRegionArrayList;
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

    public List<Region> getRegionArrayList() {
        return regionArrayList;
    }

    public void setRegionArrayList(List<Region> regionArrayList) {
        this.regionArrayList = regionArrayList;
    }

    /**
     * Scans regionArrayList in order, comparing ids with ==, and returns at the first match. It
     * gives false when the list is null or empty. region must be non-null whenever the list has
     * items, since its id is read on each pass.
     */
    public boolean regionArrayListHasRegion(Region region){
        boolean hasRegion = false;
        if(regionArrayList != null){
            int size = regionArrayList.size();
            for(int i = 0; i < size; i++){
                Region regionItem = regionArrayList.get(i);
                if(regionItem.getId() == region.getId()){
                    return true;
                }
            }
        }
        return hasRegion;
    }

    /**
     * Same id lookup over optionalRegionArrayList; it stays false until that list has been set,
     * since no factory fills it.
     */
    public boolean optionalRegionArrayListHasRegion(Region region){
        boolean hasRegion = false;
        if(optionalRegionArrayList != null){
            int size = optionalRegionArrayList.size();
            for(int i = 0; i < size; i++){
                Region regionItem = optionalRegionArrayList.get(i);
                if(regionItem.getId() == region.getId()){
                    return true;
                }
            }
        }
        return hasRegion;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Needs setCalendar first, because the calendar is read without a null check. It returns true
     * unless the date from DateUtils.subtractDay for the current moment lies strictly before this
     * entry's time, so an equal instant counts as passed.
     */
    public boolean hasPassed(){
        Date dateNow = new Date();
        return !(DateUtils.subtractDay(dateNow).before(getCalendar().getTime()));
    }

    /**
     * Ascending by date, so a negative result places this entry first.
     */
    @Override
    public int compareTo(Festive o) {
        int returnValue = 0;
        // When either calendar is null only the public-holiday flag is compared, so a dated and an
        // undated entry with equal flags compare as 0.
        if(getCalendar() != null && o.getCalendar() != null){
            // The millisecond gap is divided by 1000 and cast to int, truncating toward zero. For
            // example, 1,500 ms later gives 1, 900 ms gives 0 and drops to the flag tie-break, and
            // one day later gives 86,400.
            returnValue = (int)((getCalendar().getTimeInMillis() - o.getCalendar().getTimeInMillis()) / 1000);
            if(returnValue != 0){
                return returnValue;
            }else{
                //If same date then push public holiday to top
                if(this.isPublicHoliday && !o.isPublicHoliday){
                    return -1;
                }else if(!this.isPublicHoliday && o.isPublicHoliday){
                    return 1;
                }else{
                    // Same second and same flag count as equal; a stable sort such as
                    // Collections.sort then keeps their input order.
                    return 0;
                }
            }
        }else{
            //If either calendar is null then push public holiday to top
            if(this.isPublicHoliday && !o.isPublicHoliday){
                return -1;
            }else if(!this.isPublicHoliday && o.isPublicHoliday){
                return 1;
            }else{
                return 0;
            }
        }
    }
}
