package com.velrobex.yunocalendar.util.calendar.lunar;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;
import android.text.format.DateUtils;

import com.velrobex.yunocalendar.util.calendar.ZodiacHelper;

import java.util.Calendar;

/**
 * Gregorian date to Chinese lunar date: month starts on the day (UTC+8) of the new moon, month numbers
 * and leap months from the framework's android.icu ChineseCalendar. setDate takes a 0-based month like java.util.Calendar.
 */
public class LunarCalendar {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private LunarDate lunarDate;

    public void setDate(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, day, 12, 0);
        long epochDay = Math.floorDiv(utc.getTimeInMillis(), DateUtils.DAY_IN_MILLIS), start = 0;
        // the month began on the day (UTC+8) of the last new moon; ICU's own new moons are off by a day in some months
        for (long k = Math.round((epochDay + 2440587.5 - 2451550.09766) / 29.530588861) - 2, t; (t = newMoonDay(k)) <= epochDay; k++) start = t;
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeZone(TimeZone.GMT_ZONE);
        chinese.setTimeInMillis((start + 14) * DateUtils.DAY_IN_MILLIS);
        // EXTENDED_YEAR counts from 2637 BC, so this is the Gregorian year in which the lunar year began; month and
        // leap month are read mid-month
        lunarDate = new LunarDate(chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637, chinese.get(ChineseCalendar.MONTH) + 1,
                chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1, (int) (epochDay - start + 1));
    }

    /** Epoch day (UTC+8) of new moon k (k = 0 is that of 6 January 2000), by Meeus, Astronomical Algorithms ch. 49. */
    private static long newMoonDay(long k) {
        double T = k / 1236.85, E = 1 - 0.002516 * T - 0.0000074 * T * T;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * T * T - 0.00000015 * T * T * T + 0.00000000073 * T * T * T * T;
        double M = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * T * T - 0.00000011 * T * T * T);
        double Mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * T * T + 0.00001238 * T * T * T - 0.000000058 * T * T * T * T);
        double F = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * T * T - 0.00000227 * T * T * T + 0.000000011 * T * T * T * T);
        double O = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * T * T + 0.00000215 * T * T * T);
        jde += -0.4072 * Math.sin(Mp) + 0.17241 * E * Math.sin(M) + 0.01608 * Math.sin(2 * Mp) + 0.01039 * Math.sin(2 * F)
                + 0.00739 * E * Math.sin(Mp - M) - 0.00514 * E * Math.sin(Mp + M) + 0.00208 * E * E * Math.sin(2 * M)
                - 0.00111 * Math.sin(Mp - 2 * F) - 0.00057 * Math.sin(Mp + 2 * F) + 0.00056 * E * Math.sin(2 * Mp + M)
                - 0.00042 * Math.sin(3 * Mp) + 0.00042 * E * Math.sin(M + 2 * F) + 0.00038 * E * Math.sin(M - 2 * F)
                - 0.00024 * E * Math.sin(2 * Mp - M) - 0.00017 * Math.sin(O) - 0.00007 * Math.sin(Mp + 2 * M)
                + 0.00004 * Math.sin(2 * Mp - 2 * F) + 0.00004 * Math.sin(3 * M) + 0.00003 * Math.sin(Mp + M - 2 * F)
                + 0.00003 * Math.sin(2 * Mp + 2 * F) - 0.00003 * Math.sin(Mp + M + 2 * F) + 0.00003 * Math.sin(Mp - M + 2 * F)
                - 0.00002 * Math.sin(Mp - M - 2 * F) - 0.00002 * Math.sin(3 * Mp + M) + 0.00002 * Math.sin(4 * Mp);
        // planetary arguments: {degrees, degrees per lunation, coefficient in 1e-6 days}
        double[][] a = {{299.77, 0.107408, 325}, {251.88, 0.016321, 165}, {251.83, 26.651886, 164}, {349.42, 36.412478, 126},
                {84.66, 18.206239, 110}, {141.74, 53.303771, 62}, {207.14, 2.453732, 60}, {154.84, 7.30686, 56}, {34.52, 27.261239, 47},
                {207.19, 0.121824, 42}, {291.34, 1.844379, 40}, {161.72, 24.198154, 37}, {239.56, 25.513099, 35}, {331.55, 3.592518, 23}};
        for (int i = 0; i < a.length; i++) jde += a[i][2] * 1e-6 * Math.sin(Math.toRadians(a[i][0] + a[i][1] * k - (i == 0 ? 0.009173 * T * T : 0)));
        // less delta T (69 s) gives UT; then to the day in UTC+8
        return (long) Math.floor(jde - 69.0 / 86400 + 0.5 + 8.0 / 24) - 2440588;
    }

    public LunarDate getLunarDate() {
        return lunarDate;
    }

    public LunarDate toLunarDate() {
        return lunarDate;
    }

    public int getLunarYear() {
        return lunarDate.getYear();
    }

    public int getLunarMonth() {
        return lunarDate.getMonth();
    }

    public int getYear() {
        return lunarDate.getYear();
    }

    public int getMonth() {
        return lunarDate.getMonth();
    }

    /** e.g. "丙午年正月初一". */
    public String format() {
        return lunarDate.getYearText() + lunarDate.getDateText();
    }

    /** e.g. "Lunar 1/1, Year of the Horse"; a leap month reads "Lunar leap 6/3". */
    public String getDisplayString() {
        return "Lunar " + (lunarDate.isLeapMonth() ? "leap " : "") + lunarDate.getMonth() + "/" + lunarDate.getDay()
                + ", Year of the " + lunarDate.getZodiacName();
    }

    public static class LunarDate {
        private final int year;
        private final int month;
        private final boolean leapMonth;
        private final int day;

        public LunarDate(int year, int month, boolean leapMonth, int day) {
            this.year = year;
            this.month = month;
            this.leapMonth = leapMonth;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public boolean isLeapMonth() {
            return leapMonth;
        }

        public int getDay() {
            return day;
        }

        /** Sexagenary year name, e.g. "丙午年". */
        public String getYearText() {
            return "" + STEMS.charAt(Math.floorMod(year - 4, 10)) + BRANCHES.charAt(Math.floorMod(year - 4, 12)) + "年";
        }

        public String getZodiacName() {
            return ZodiacHelper.Zodiac.fromIndex(Math.floorMod(year - 4, 12)).getEnglishName();
        }

        /** e.g. "正月", "閏六月", "十二月". */
        public String getMonthText() {
            return (leapMonth ? "閏" : "") + MONTHS[month - 1] + "月";
        }

        /** e.g. "初一", "十五", "廿三", "三十". */
        public String getDayText() {
            if (day == 10) return "初十";
            if (day == 20) return "二十";
            if (day == 30) return "三十";
            return "" + "初十廿".charAt((day - 1) / 10) + "一二三四五六七八九十".charAt((day - 1) % 10);
        }

        public String getDateText() {
            return getMonthText() + getDayText();
        }
    }
}
