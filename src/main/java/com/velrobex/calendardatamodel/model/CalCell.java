/*
 * One calendar grid cell: a Gregorian date, references to lunar, Hijri and Jawa dates, a list of
 * festival days, a school-holiday flag and an int view type. The constructors make a weekday-label
 * cell or an empty cell without a date. updateViewType derives a date cell's type from its
 * festivals and day of week, so it must run after festDays and dayOfWeek are set. toJson and
 * fromJson round-trip a cell through Gson.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class CalCell
{
    @Expose
    private CLunarDate chineseLunarDate;
    @Expose
    private HijriDate hijriDate;
    @Expose
    private JawaDate jawaDate;

    @Expose
    private int year;
    @Expose
    private int month;
    @Expose
    private int day;
    @Expose
    private int dayOfWeek;
    @Expose
    private int type;
    @Expose
    private ArrayList<FestDay> festDays;
    @Expose
    private boolean isSchoolHoliday;

    /**
     * These statics are not final, and type keeps a copy of the value at the time it was assigned.
     * VIEW_TYPE_WEEKDAY_LABEL is 0, the default of type, so new CalCell() or new CalCell(false)
     * reads as a weekday label until its type is set.
     */
    public static int VIEW_TYPE_WEEKDAY_LABEL = 0;
    public static int VIEW_TYPE_NORMAL_DAY = 1;
    public static int VIEW_TYPE_SATURDAY = 2;
    public static int VIEW_TYPE_SUNDAY = 3;
    public static int VIEW_TYPE_SINGLE_FESTIVE_DAY = 4;
    public static int VIEW_TYPE_DOUBLE_FESTIVE_DAY = 5;
    public static int VIEW_TYPE_EMPTY = 6;

    public CalCell(boolean wantEmptyCell)
    {
        if(wantEmptyCell) this.type = VIEW_TYPE_EMPTY;
    }

    public CalCell(int dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
        this.type = VIEW_TYPE_WEEKDAY_LABEL;
    }


    public CalCell() {

    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public CLunarDate getChineseLunarDate()
    {
        return chineseLunarDate;
    }

    public void setChineseLunarDate(CLunarDate chineseLunarDate)
    {
        this.chineseLunarDate = chineseLunarDate;
    }

    public HijriDate getHijriDate()
    {
        return hijriDate;
    }

    public void setHijriDate(HijriDate hijriDate)
    {
        this.hijriDate = hijriDate;
    }

    public JawaDate getJawaDate()
    {
        return jawaDate;
    }

    public void setJawaDate(JawaDate jawaDate) {this.jawaDate = jawaDate;}

    public int getYear()
    {
        return year;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    public int getMonth()
    {
        return month;
    }

    public void setMonth(int month)
    {
        this.month = month;
    }

    public int getDay()
    {
        return day;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public int getDayOfWeek()
    {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean isSchoolHoliday()
    {
        return isSchoolHoliday;
    }

    public void setSchoolHoliday(boolean schoolHoliday)
    {
        isSchoolHoliday = schoolHoliday;
    }

    public ArrayList<FestDay> getFestDays()
    {
        return festDays;
    }

    public void setFestDays(ArrayList<FestDay> festDays)
    {
        this.festDays = festDays;
    }

    public String toJson()
    {
        return new Gson().toJson(this);
    }

    /**
     * Gson creates the object through the no-argument constructor and then fills fields from the
     * JSON; a field missing from the JSON keeps its default, e.g. type stays 0.
     */
    public static CalCell fromJson(String json)
    {
        return new Gson().fromJson(json,CalCell.class);
    }

    /**
     * The festival count outranks the weekday, e.g. a Sunday with one visible festival becomes
     * VIEW_TYPE_SINGLE_FESTIVE_DAY. A null list counts as zero festivals, but a null element in
     * the list throws.
     */
    public void updateViewType()
    {
        int visibleFestDayCount = 0;

        if(festDays != null)
        {
            for(int i = 0;i<festDays.size();i++)
            {
                if(festDays.get(i).isVisible()) visibleFestDayCount++;
            }
        }

        // dayOfWeek follows Calendar: 7 is Saturday, 1 is Sunday
        if(visibleFestDayCount >= 2)
        {
            this.type = VIEW_TYPE_DOUBLE_FESTIVE_DAY;
        }
        else if(visibleFestDayCount == 1)
        {
            this.type = VIEW_TYPE_SINGLE_FESTIVE_DAY;
        }
        else if(this.dayOfWeek == 7)
        {
            this.type = VIEW_TYPE_SATURDAY;
        }
        else if(this.dayOfWeek == 1)
        {
            this.type = VIEW_TYPE_SUNDAY;
        }
        else
        {
            this.type = VIEW_TYPE_NORMAL_DAY;
        }
    }
}
