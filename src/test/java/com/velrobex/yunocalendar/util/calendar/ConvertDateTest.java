package com.velrobex.yunocalendar.util.calendar;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Convert date (MainActivity date tools): the message lines MainActivity builds for the picked date. */
@RunWith(RobolectricTestRunner.class)
public class ConvertDateTest {

    @Test
    public void chineseNewYear2026IsTheFirstOfTheFirstMonth() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2026, Calendar.FEBRUARY, 17);

        assertEquals("丙午年正月初一", MalaysianLunarConverter.formatLunarDate(selectedDate));
        assertEquals("Lunar 1/1, Year of the Horse", MalaysianLunarConverter.getLunarDisplayString(selectedDate));
    }

    @Test
    public void midAutumn2026IsTheFifteenthOfTheEighthMonth() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2026, Calendar.SEPTEMBER, 25);

        assertEquals("丙午年八月十五", MalaysianLunarConverter.formatLunarDate(selectedDate));
    }
}
