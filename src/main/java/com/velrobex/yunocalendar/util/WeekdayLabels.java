/*
 * Turns a java.util.Calendar weekday constant, SUNDAY (1) through SATURDAY (7), into a display
 * label. getShortWeekdayName takes its short names from the JDK's locale data for the app's
 * preferred language. The other three methods return fixed string resources in Chinese, English or
 * Malay.
 */
package com.velrobex.yunocalendar.util;

import android.content.Context;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class WeekdayLabels {
    /**
     * The preferred language is matched by substring and case-sensitively: anything containing
     * "zh" is Chinese, and then "tw" chooses the Taiwan locale, "hk" a zh-HK locale, and neither
     * plain Chinese. Any other value is used whole as a language code, so "en" gives new
     * Locale("en").
     */
    public static String getShortWeekdayName(Context context, int weekday) {
        DateFormatSymbols dfs;
        String selectedLanguage = LanguagePrefs.getPreferredLanguage(context);
        if (selectedLanguage.contains("zh")) {
            if (selectedLanguage.contains("tw")) {
                dfs = new DateFormatSymbols(Locale.TAIWAN);
            } else if (selectedLanguage.contains("hk")) {
                Locale hk_locale = new Locale("zh", "HK");  // HK is being treated as region.
                dfs = new DateFormatSymbols(hk_locale);

            } else {
                dfs = new DateFormatSymbols(Locale.CHINESE);
            }
        } else {
            dfs = new DateFormatSymbols(new Locale(selectedLanguage));
        }
        // getShortWeekdays is indexed by the Calendar constants, so weekday must be 1..7; e.g.
        // Calendar.MONDAY, which is 2, gives "Mon" for English. Indexes past 7 or below 0 throw
        // ArrayIndexOutOfBoundsException.
        return dfs.getShortWeekdays()[weekday];
    }

    /**
     * Looks up the resource for the given weekday. Any value that is not SUNDAY through FRIDAY,
     * including out-of-range ones, falls to the Saturday label, so a bad weekday is not rejected.
     */
    public static String getChineseWeekdayLabel(Context context, int weekday) {

        String chineseWeekdayLabel;
        switch (weekday) {
            case Calendar.SUNDAY: {
                chineseWeekdayLabel = context.getString(R.string.weekday_label_sunday_chinese);
                break;
            }
            case Calendar.MONDAY: {
                chineseWeekdayLabel = context.getString(R.string.weekday_label_monday_chinese);
                break;
            }
            case Calendar.TUESDAY: {
                chineseWeekdayLabel = context.getString(R.string.weekday_label_tuesday_chinese);
                break;
            }
            case Calendar.WEDNESDAY: {
                chineseWeekdayLabel = context.getString(R.string.weekday_label_wednesday_chinese);
                break;
            }
            case Calendar.THURSDAY: {
                chineseWeekdayLabel = context.getString(R.string.weekday_label_thursday_chinese);
                break;
            }
            case Calendar.FRIDAY: {
                chineseWeekdayLabel = context.getString(R.string.weekday_label_friday_chinese);
                break;
            }
            // Using default rather than an explicit SATURDAY case means the switch assigns the
            // label on every path and needs no initial value.
            default /* case Calendar.SATURDAY */:
                chineseWeekdayLabel = context.getString(R.string.weekday_label_saturday_chinese);
        }
        return chineseWeekdayLabel;
    }

    /**
     * Same mapping as the Chinese version over the English resources, with Saturday as the
     * catch-all.
     */
    public static String getEnglishWeekdayLabel(Context context, int weekday) {

        String label;
        switch (weekday) {
            case Calendar.SUNDAY: {
                label = context.getString(R.string.weekday_label_sunday_english);
                break;
            }
            case Calendar.MONDAY: {
                label = context.getString(R.string.weekday_label_monday_english);
                break;
            }
            case Calendar.TUESDAY: {
                label = context.getString(R.string.weekday_label_tuesday_english);
                break;
            }
            case Calendar.WEDNESDAY: {
                label = context.getString(R.string.weekday_label_wednesday_english);
                break;
            }
            case Calendar.THURSDAY: {
                label = context.getString(R.string.weekday_label_thursday_english);
                break;
            }
            case Calendar.FRIDAY: {
                label = context.getString(R.string.weekday_label_friday_english);
                break;
            }
            default /* case Calendar.SATURDAY */:
                label = context.getString(R.string.weekday_label_saturday_english);
        }
        return label;
    }

    /**
     * Same mapping over the Malay resources; unknown values again get the Saturday label.
     */
    public static String getMalayWeekdayLabel(Context context, int weekday) {

        String label;
        switch (weekday) {
            case Calendar.SUNDAY: {
                label = context.getString(R.string.weekday_label_sunday_malay);
                break;
            }
            case Calendar.MONDAY: {
                label = context.getString(R.string.weekday_label_monday_malay);
                break;
            }
            case Calendar.TUESDAY: {
                label = context.getString(R.string.weekday_label_tuesday_malay);
                break;
            }
            case Calendar.WEDNESDAY: {
                label = context.getString(R.string.weekday_label_wednesday_malay);
                break;
            }
            case Calendar.THURSDAY: {
                label = context.getString(R.string.weekday_label_thursday_malay);
                break;
            }
            case Calendar.FRIDAY: {
                label = context.getString(R.string.weekday_label_friday_malay);
                break;
            }
            default /* case Calendar.SATURDAY */:
                label = context.getString(R.string.weekday_label_saturday_malay);
        }
        return label;
    }
}
