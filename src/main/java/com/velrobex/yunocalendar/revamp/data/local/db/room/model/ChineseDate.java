/*
 * Holds one day's Gregorian year, month and day with its lunar year, month and day labels and
 * Chinese zodiac names, each field marked for Gson with its JSON key. getIdFromCalendar builds the
 * `chinese_lunar_` id string for a given day.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChineseDate {
    public static final String ID_PREFIX = "chinese_lunar_";

    /**
     * Has no SerializedName, so Gson reads and writes it under the field name `id`.
     */
    @Expose
    public String id;

    @Expose
    @SerializedName(value = "year")
    public int year;

    @Expose
    @SerializedName(value = "month")
    public int month;

    @Expose
    @SerializedName(value = "day")
    public int day;

    @Expose
    @SerializedName(value = "lunar_year")
    public String lunarYear;

    @Expose
    @SerializedName(value = "lunar_month")
    public String lunarMonth;

    @Expose
    @SerializedName(value = "lunar_day")
    public String lunarDay;

    // zodiac related
    @Expose
    @SerializedName(value = "zodiac_chinese")
    public String zodiacChinese;

    @Expose
    @SerializedName(value = "zodiac_english")
    public String zodiacEnglish;

    /**
     * Builds the prefix followed by eight zero-padded digits: four for the year, two for the
     * month, two for the day. The instant is formatted in the default time zone, not the
     * Calendar's own zone, so a Calendar in another zone can produce a different day.
     */
    public static String getIdFromCalendar(Calendar calender) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String targetDate = sdf.format(calender.getTime());
        return ID_PREFIX + targetDate;
    }
}
