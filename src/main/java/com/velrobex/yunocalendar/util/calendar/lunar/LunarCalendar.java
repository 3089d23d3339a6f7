package com.velrobex.yunocalendar.util.calendar.lunar;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import com.velrobex.yunocalendar.util.calendar.ZodiacHelper;

import java.util.Calendar;

/**
 * Gregorian date to Chinese lunar date, by the framework's android.icu ChineseCalendar (new moons
 * and solar terms reckoned at UTC+8). setDate takes a 0-based month like java.util.Calendar.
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
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeZone(TimeZone.GMT_ZONE);
        chinese.setTimeInMillis(utc.getTimeInMillis());
        // EXTENDED_YEAR counts from 2637 BC, so this is the Gregorian year in which the lunar year began
        lunarDate = new LunarDate(chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637, chinese.get(ChineseCalendar.MONTH) + 1,
                chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1, chinese.get(ChineseCalendar.DAY_OF_MONTH));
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
        return "Lunar " + (lunarDate.isLeapMonth() ? "leap " : "") + lunarDate.getDay() + "/" + lunarDate.getMonth()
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
