/*
 * Describes one action item of the main screen: a type code, its display text and, for calendar
 * items, a month and year. Calendar items build their text from the abbreviated month name in the
 * app's locale. Lists of items are saved and restored as JSON through Gson.
 */
package com.velrobex.yunocalendar.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noelchew.util.DateUtils;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class MainScreenActionItem {

    /**
     * Type codes for the type field, including TYPE_SCHOOL_TERMS and TYPE_INTENT beyond the four
     * named on that field.
     */
    public final static int TYPE_IMAGE = 0;
    public final static int TYPE_CALENDAR = 1;
    public final static int TYPE_LONG_WEEKEND = 2;
    public final static int TYPE_SPECIAL_LONG_WEEKEND = 3;
    public final static int TYPE_SCHOOL_TERMS = 4;
    public final static int TYPE_INTENT = 5;

    private int type; //0: image, 1: calendar, 2: long weekend, 3: specialLongWeekend
    private String displayText;
    private int month;
    private int year;

    /**
     * Generic item for any type; month stays zero.
     */
    public MainScreenActionItem(int type, String displayText, int year) {
        this.type = type;
        this.displayText = displayText;
        this.year = year;
    }

    /**
     * Setting day 1 together with year and month prevents rollover: with only year and month set,
     * running on the 31st would push February into March. Month is zero-based, as
     * java.util.Calendar expects, and the text comes from the "MMM" pattern in the locale from
     * LanguagePrefs, uppercased.
     */
    public MainScreenActionItem(Context context, int month, int year) {
        this.type = TYPE_CALENDAR;
        Calendar _calendar = Calendar.getInstance();
        _calendar.set(year, month, 1);
        this.displayText = DateUtils.formatDate(_calendar.getTime(), "MMM", LanguagePrefs.getLocale(context)).toUpperCase();
        this.month = month;
        this.year = year;
    }

    /**
     * Same as the calendar constructor, but it appends the given text straight after the
     * uppercased month abbreviation with no separator.
     */
    public MainScreenActionItem(Context context, int month, int year, String displayText) {
        this.type = TYPE_CALENDAR;
        Calendar _calendar = Calendar.getInstance();
        _calendar.set(year, month, 1);
        this.displayText = DateUtils.formatDate(_calendar.getTime(), "MMM", LanguagePrefs.getLocale(context)).toUpperCase() + displayText;
        this.month = month;
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * The TypeToken carries the generic element type so Gson writes, and later reads, each element
     * as a MainScreenActionItem.
     */
    public static String serialiseList(ArrayList<MainScreenActionItem> actionItems) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MainScreenActionItem>>() {}.getType();

        return gson.toJson(actionItems, type);
    }

    /**
     * Gson returns null rather than an empty list for a null or empty string, so callers must
     * check the result.
     */
    public static ArrayList<MainScreenActionItem> deserialiseList(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MainScreenActionItem>>() {}.getType();

        return gson.fromJson(json, type);
    }
}
