/*
 * Lets the user pick a birthday, and shows it and the age derived from it, all through the single
 * value kept by BirthdayStore. showBirthdayPicker seeds a date picker from the stored date and
 * writes the chosen date back through BirthdayStore, which also asks FirebaseUserSync to copy it
 * to the server. getFormattedBirthday and getAgeText read the same stored value. With nothing
 * stored, the picker starts on the first day of 1980, while the two text methods fall back to the
 * first day of 1900, so they return text for that fallback rather than an empty value.
 */
package com.velrobex.yunocalendar.birthday;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.noelchew.ui.ResourceUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.util.Analytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public class BirthdayDialog
{
    /**
     * Builds, configures and adds the picker as a fragment. The dismiss listener is attached to
     * the dialog itself, so it fires whether the user picks a date or cancels.
     */
    public static void showBirthdayPicker(final Context context, FragmentManager fm, DialogInterface.OnDismissListener listener) {

        Date birthday = BirthdayStore.getBirthday(context);

        // Only the year and day-of-year are overwritten, so the seed keeps today's time of day. A
        // stored birthday replaces the whole instant.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1980);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        if (birthday != null) {
            calendar.setTime(birthday);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                // set(year, month, day) leaves hour, minute and second at the current time, so the
                // stored instant carries the moment of picking. monthOfYear is zero-based like
                // Calendar.MONTH, so it is passed without adjustment.
                Calendar savedBirthday = Calendar.getInstance();
                savedBirthday.set(year, monthOfYear, dayOfMonth);

                // Saving goes through BirthdayStore, which also starts the server sync for a
                // signed-in user.
                BirthdayStore.setBirthday(context, savedBirthday.getTime());

                Toast.makeText(context, R.string.birthday_set_success, Toast.LENGTH_SHORT).show();

                Analytics.trackEvent(context, "Birthday", "Set Birthday");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnDismissListener(listener);

        // Choices run from the first day of 1900 up to the present moment, so a future birthday
        // cannot be picked.
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 1900);
        minDate.set(Calendar.DAY_OF_YEAR, 1);
        datePickerDialog.setTitle(context.getString(R.string.birthday));
        datePickerDialog.setMaxDate(maxDate);
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek(context));
        datePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
        datePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(datePickerDialog, "birthdayPickerDialog");
        // Committing with state loss allowed lets the dialog be added even after the host has
        // saved its instance state; in that case the dialog is not part of any state restored
        // later.
        ft.commitAllowingStateLoss();
    }

    public static String getFormattedBirthday(Context context) {
        Date birthday = BirthdayStore.getBirthday(context);

        Calendar calendar = Calendar.getInstance();
        // No stored birthday formats as the first day of 1900 instead of giving an empty string.
        if (birthday == null) {
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        } else {
            calendar.setTime(birthday);
        }

        // The pattern comes from a string resource and the locale from LanguagePrefs, so month
        // names and order follow those two settings.
        String pattern = context.getString(R.string.date_format_pattern);
        Locale locale = LanguagePrefs.getLocale(context);

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        String formattedBirthday = sdf.format(calendar.getTime());

        return formattedBirthday;
    }

    public static String getAgeText(Context context) {
        Date birthday = BirthdayStore.getBirthday(context);
        Calendar birthdayCalendar = Calendar.getInstance();
        if (birthday == null) {
            birthdayCalendar.set(Calendar.YEAR, 1900);
            birthdayCalendar.set(Calendar.DAY_OF_YEAR, 1);
        } else {
            birthdayCalendar.setTime(birthday);
        }

        // The period runs from the birthday to now in year, month, day and time fields; hours and
        // smaller units are computed but never shown. Example: a birthday one year and three days
        // ago gives years 1, months 0 and days 3, so the text is "1" with the singular year
        // string, then "3" with the plural days string, and the zero month is dropped.
        Period period = new Period(birthdayCalendar.getTimeInMillis(), Calendar
                .getInstance().getTimeInMillis(), PeriodType.yearMonthDayTime());
        String yearNumberText = String.valueOf(period.getYears());
        // The singular resource is used only for a count of exactly 1; zero and larger counts take
        // the plural one.
        String yearText = period.getYears() == 1 ? yearNumberText + " " + context.getString(R.string.date_calculator_year) :
                                                    yearNumberText + " " + context.getString(R.string.years);
        String monthNumberText = String.valueOf(period.getMonths());
        String monthText = period.getMonths() == 1 ? monthNumberText + " " + context.getString(R.string.month) :
                monthNumberText + " " + context.getString(R.string.months);
        String dayNumberText = String.valueOf(period.getDays());
        String dayText = period.getDays() == 1 ? dayNumberText + " " + context.getString(R.string.day) :
                dayNumberText + " " + context.getString(R.string.days);
        String ageText = "";
        ArrayList<String> dateElements = new ArrayList<String>();
        // Zero parts are left out, so less than one day after the birthday all three are zero and
        // the method returns an empty string.
        if (period.getYears() > 0) {
            dateElements.add(yearText);
        }
        if (period.getMonths() > 0) {
            dateElements.add(monthText);
        }
        if (period.getDays() > 0) {
            dateElements.add(dayText);
        }

        for (String dateElement : dateElements) {
            ageText += dateElement + " ";
        }
        // trim removes the trailing space that the loop leaves after the last part.
        ageText = ageText.trim();

        return ageText;
    }
}
