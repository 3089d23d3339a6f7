/*
 * Thin wrappers around LunarCalendar. Each one passes a Gregorian Calendar's year, zero-based
 * month and day to a fresh LunarCalendar and returns a formatted string, a lunar date object or a
 * display string. getMostCommonLunarDate runs the conversion five times and returns the result
 * whose zodiac name comes up most often.
 */
package com.velrobex.yunocalendar.util.calendar;

import android.util.Log;

import com.velrobex.yunocalendar.util.calendar.lunar.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MalaysianLunarConverter {

    public static String formatLunarDate(Calendar calendar){
        LunarCalendar lunar = new LunarCalendar();
        // Calendar.MONTH is passed unchanged, so January arrives as 0.
        lunar.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return lunar.format();
    }

    public static LunarCalendar.LunarDate getLunarDate(Calendar calendar){
        LunarCalendar lunar = new LunarCalendar();
        lunar.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The log adds 1 to show the Gregorian month 1-based.
        Log.d("MalaysianDate", "date: " + calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.DAY_OF_MONTH)
                + " Lunar: " + lunar.getLunarYear() + "_" + lunar.getLunarMonth() + " LunarObject: " + lunar.getLunarDate().getYear() + "_" + lunar.getLunarDate().getMonth());
        return lunar.getLunarDate();
    }

    public static String getLunarDisplayString(Calendar calendar){
        LunarCalendar lunar = new LunarCalendar();
        lunar.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return lunar.getDisplayString();
    }

    public static LunarCalendar.LunarDate getMostCommonLunarDate(Calendar calendar){
        ArrayList<LunarCalendar.LunarDate> lunarDates = new ArrayList<>();
        HashMap<String, Integer> occurenceSize = new HashMap<>();
        // Each pass builds a new LunarCalendar from the same date and tallies the zodiac name of
        // its result.
        for(int i = 0; i < 5; i++){
            LunarCalendar lunar = new LunarCalendar();
            lunar.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            lunarDates.add(lunar.getLunarDate());
            String zodiacName = lunar.getLunarDate().getZodiacName();
            int value = (occurenceSize.containsKey(zodiacName)) ? occurenceSize.get(zodiacName) : 0;
            occurenceSize.put(zodiacName, value + 1);
        }

        String mostCommonZodiac = "";
        int mostCommonZodiacOccurence = 0;
        for(Map.Entry<String, Integer> entry:occurenceSize.entrySet()){
            // Because the test is >=, a tie goes to whichever name the HashMap iterates last.
            if(entry.getValue() >= mostCommonZodiacOccurence){
                mostCommonZodiac = entry.getKey();
                mostCommonZodiacOccurence = entry.getValue();
            }
        }

        // Returns the first of the five dates whose zodiac name matches the winner, ignoring case.
        // The fallback to lunarDates.get(0) is reached only if none matches.
        for(int j = 0; j < lunarDates.size(); j++){
            if(lunarDates.get(j).getZodiacName().equalsIgnoreCase(mostCommonZodiac))
                return lunarDates.get(j);
        }

        Log.e("MalaysianDate", "Error occurred while generating high confidence Lunar Object");
        return lunarDates.get(0);
    }
}
