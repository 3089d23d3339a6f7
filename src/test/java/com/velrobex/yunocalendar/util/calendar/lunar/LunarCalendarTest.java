/*
 * Checks LunarCalendar's conversion of Gregorian dates to Chinese lunar dates: new-year
 * boundaries, a mid-autumn day, leap months and a new moon just before midnight, plus the English
 * display string. Months are zero-based, so lunar(2027, 1, 6) is 6 February 2027.
 */
package com.velrobex.yunocalendar.util.calendar.lunar;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

    private static LunarCalendar lunar(int year, int month0, int day) {
        LunarCalendar lunar = new LunarCalendar();
        lunar.setDate(year, month0, day);
        return lunar;
    }

    private static LunarCalendar.LunarDate convert(int year, int month0, int day) {
        return lunar(year, month0, day).getLunarDate();
    }

    @Test
    public void convertsKnownDates() {
        LunarCalendar.LunarDate newYear = convert(2026, 1, 17);
        assertEquals(2026, newYear.getYear());
        assertEquals("正月初一", newYear.getDateText());
        assertEquals("Horse", newYear.getZodiacName());
        // the day before still belongs to the Snake year 2025
        assertEquals("乙巳年十二月廿九", lunar(2026, 1, 16).format());
        assertEquals("八月十五", convert(2026, 8, 25).getDateText());
        assertEquals("閏二月初一", convert(2023, 2, 22).getDateText());
        assertEquals("閏六月初一", convert(2025, 6, 25).getDateText());
        // a new moon minutes before midnight (UTC+8) starts the month that day: 6 Feb 2027 is the new year
        assertEquals("丁未年正月初一", lunar(2027, 1, 6).format());
    }

    @Test
    public void displayStringPutsTheMonthBeforeTheDay() {
        // 27 July 2025 is two days after 閏六月初一 (25 July, above), so the leap sixth month's third
        // day is shown as 6/3.
        assertEquals("Lunar leap 6/3, Year of the Snake", lunar(2025, 6, 27).getDisplayString());
    }
}
