/*
 * Shows a dialog with two NumberPickers: a month picker whose values 0–11 follow Calendar.MONTH
 * and a year picker bounded by the range from CalendarHelper. The constructor inflates the layout.
 * build must run next to fill the pickers, correct the starting selection, attach the caller's
 * button listeners and create the dialog. Only after that will show open it. getMonth and getYear
 * read the pickers' current values.
 */
package com.velrobex.yunocalendar.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.util.calendar.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class MonthYearPicker {

    private AlertDialog.Builder builder;
    private Activity activity;
    private View view;
    private AlertDialog dialog;
    private boolean built;
    /**
     * Assigned only in build, so getMonth, getYear and the wrap setters fail if build has not run.
     */
    private NumberPicker monthPicker, yearPicker;
    private int currentMonth, currentYear;

    public MonthYearPicker(Activity a) {
        built = false;
        activity = a;
        view = activity.getLayoutInflater().inflate(R.layout.layout_month_year_picker, null);
    }

    public void build(String lang, int selectedMonth, int selectedYear,
                      DialogInterface.OnClickListener select, DialogInterface.OnClickListener cancel) {

        // Element 0 is the lowest selectable year and element 1 the highest, and both picker
        // bounds come from here.
        Integer[] list = CalendarHelper.getYearRange(activity);
        int minValue = list[0];
        int maxValue = list[1];

        Calendar cal = Calendar.getInstance();
        currentMonth = cal.get(Calendar.MONTH);
        currentYear = cal.get(Calendar.YEAR);

        // Months outside -1..11, such as 12 or -5, become the current month, and -1 itself is
        // mapped to the current month just below.
        if (selectedMonth > 11 || selectedMonth < -1 ){
            selectedMonth = currentMonth;
        }

        // A year outside minValue..maxValue, for example 1800 against a range starting at 1900, is
        // replaced by the current year.
        if (selectedYear < minValue || selectedYear > maxValue){
            selectedYear = currentYear;
        }

        if (selectedMonth == -1){
            selectedMonth = currentMonth;
        }

        if (selectedYear == -1){
            selectedYear = currentYear;
        }

        builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        monthPicker = (NumberPicker) view.findViewById(R.id.monthNumberPicker);
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps the month loop from rolling over: on the 31st, setting February on the
        // lenient default Calendar would land in March and give a repeated label.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        SimpleDateFormat sdf;
        // Language codes containing "zh" get a numeric month with the 月 suffix, and every other
        // language gets the full month name in that locale.
        if (lang.contains("zh")){
            sdf = new SimpleDateFormat("M月", new Locale(lang));
        } else {
            sdf = new SimpleDateFormat("MMMM", new Locale(lang));
        }

        List<String> monthList = new ArrayList<>();
        String monthName;

        for(int i = 0; i < 12; i++) {
            calendar.set(Calendar.MONTH, i);
            monthName = sdf.format(calendar.getTime());
            monthList.add(monthName);
        }

        String monthStringArray[] = new String[monthList.size()];
        monthList.toArray(monthStringArray);
        // The twelve labels match the 0–11 value range set next, one label for each Calendar month
        // index.
        monthPicker.setDisplayedValues(monthStringArray);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);

        yearPicker = (NumberPicker) view.findViewById(R.id.yearNumberPicker);
        yearPicker.setMinValue(minValue);
        yearPicker.setMaxValue(maxValue);


        monthPicker.setValue(selectedMonth);
        yearPicker.setValue(selectedYear);

        // Blocks focus on the pickers' inner text fields, so values are changed by scrolling
        // instead of typing.
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        builder.setTitle(activity.getString(R.string.month_year_picker_title));
        builder.setPositiveButton(activity.getString(R.string.month_year_picker_select), select);
        builder.setNegativeButton(activity.getString(R.string.month_year_picker_cancel), cancel);

        built = true;
        dialog = builder.create();

    }

    public void show() {
        if (built) dialog.show();
        else throw new IllegalStateException("Build picker before use");
    }


    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public void setMonthWrap(boolean canWrap) {
        monthPicker.setWrapSelectorWheel(canWrap);
    }

    public void setYearWrap(boolean canWrap) {
        yearPicker.setWrapSelectorWheel(canWrap);
    }

}
