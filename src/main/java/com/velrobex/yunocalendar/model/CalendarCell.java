/*
 * Models one cell of a calendar grid: an empty filler, a weekday header, or a day that carries its
 * lunar text, notes, festive days and school-holiday flag. The day constructor picks the view type
 * from how many festive days are visible, loads any notes, and computes the lunar date twice, with
 * MalaysianLunarConverter and with LunarCalendar. If the two disagree it switches to the
 * converter's most-common result, and updateChineseDates then derives the flags and vertical text.
 * Weekday labels read the weekday field, events load through a thread that hands off to the UI
 * thread, and Gson turns a cell into JSON and back.
 */
package com.velrobex.yunocalendar.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.noelchew.util.DateUtils;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.CalendarEvents;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.notes.CalendarNotesStore;
import com.velrobex.yunocalendar.util.calendar.MalaysianLunarConverter;
import com.velrobex.yunocalendar.util.calendar.lunar.LunarCalendar;
import com.velrobex.yunocalendar.calendarevent.EventListCallback;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarCell {
    private static final String TAG = "CalendarCell";
    /**
     * These are distinct values from 0 to 6 that type is set to. They are public and not final, so
     * type gets whatever they hold when it is assigned.
     */
    public static int VIEW_TYPE_WEEKDAY_LABEL = 0;
    public static int VIEW_TYPE_NORMAL_DAY = 1;
    public static int VIEW_TYPE_SATURDAY = 2;
    public static int VIEW_TYPE_SUNDAY = 3;
    public static int VIEW_TYPE_SINGLE_FESTIVE_DAY = 4;
    public static int VIEW_TYPE_DOUBLE_FESTIVE_DAY = 5;
    public static int VIEW_TYPE_EMPTY = 6;
    /**
     * Set from the VIEW_TYPE constants. The day constructor and updateViewType use the same order
     * of precedence to choose it.
     */
    private int type;//viewtype
    private String chineseDate;
    private String hijriDayOfMonth;
    private String hijriMonth;
    private String hijriYear;
    private String hijriDate;
    private String jawaPasaran;
    private String jawaDate;
    private boolean isChineseFirstOfMonth=false;
    private boolean isChineseFifteenOfMonth=false;
    private boolean isHijriFirstDayOfMonth=false;
    private boolean isSchoolHoliday=false;
    private String notes;
    /**
     * Starts as the converter's result and may be replaced by the cross-check. setMyLunarObject
     * keeps chineseDate and both flags in step with it.
     */
    private LunarCalendar.LunarDate myLunarObject;
    /**
     * Expected to hold a Calendar.DAY_OF_WEEK value, from 1 for Sunday to 7 for Saturday. Only the
     * header constructor and setWeekday assign it, so a day cell keeps 0 unless setWeekday is
     * called.
     */
    private int weekday;
    /**
     * Never null after the day constructor. Empty and header cells leave it null, which is why
     * updateViewType checks it.
     */
    private ArrayList<FestiveDay> festiveDayArrayList;
    private Calendar dateTime;

    /**
     * Leaves dateTime null, so updateViewType must not be called on such a cell unless a visible
     * festive day has been set.
     */
    public CalendarCell() {
        type = VIEW_TYPE_EMPTY;
    }

    public CalendarCell(int weekday) {//header
        type = VIEW_TYPE_WEEKDAY_LABEL;
        this.weekday = weekday;
    }

    /**
     * Only visible festive days count, and they outrank weekends. A Sunday with three events, one
     * of them visible, becomes SINGLE_FESTIVE_DAY. A Sunday with none visible becomes SUNDAY, and
     * two or more visible give DOUBLE_FESTIVE_DAY.
     */
    public CalendarCell(Calendar dateTime, boolean isSchoolHoliday, ArrayList<FestiveDay> events, Context mContext) {
        int noOfVisibleFestiveDays = 0;

        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i).isVisible()) {
                    noOfVisibleFestiveDays++;
                }

            }
        }

        if (noOfVisibleFestiveDays >= 2) {
            type = VIEW_TYPE_DOUBLE_FESTIVE_DAY;
        } else if (noOfVisibleFestiveDays == 1) {
            type = VIEW_TYPE_SINGLE_FESTIVE_DAY;
        } else if (dateTime.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            type = VIEW_TYPE_SATURDAY;
        } else if (dateTime.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            type = VIEW_TYPE_SUNDAY;
        } else {
            type = VIEW_TYPE_NORMAL_DAY;
        }


        this.dateTime = dateTime;
        // Built only for the log messages below.
        String strDateTime = DateUtils.formatDate(dateTime.getTime(), "yyyyMMdd");
        // notes stays null when the store returns null or the stored text is empty.
        CalendarNotes calendarNotes = CalendarNotesStore.getNotes(dateTime);

        if (calendarNotes != null && !TextUtils.isEmpty(calendarNotes.getNotes())) {
            this.notes = calendarNotes.getNotes();
        }

        Log.d(TAG, "after calendar notes: " + strDateTime);


        // Flags and display text are first set from this result. LunarCalendar then gets the year,
        // the zero-based Calendar.MONTH and the day of month, exactly as Calendar reports them.
        myLunarObject = MalaysianLunarConverter.getLunarDate(dateTime);
        updateChineseDates(myLunarObject);
        LunarCalendar luna = new LunarCalendar();
        luna.setDate(dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH));


        // cross-check against a second lunar calculation and fall back to the high-confidence result
         if (!myLunarObject.getDateText().equalsIgnoreCase(luna.toLunarDate().getDateText()))
         {
         Log.d(TAG, "difference detected in MyLunarObject! strDateTime: " + strDateTime+ "  "+"Lunar: " + luna.getYear() + "_" + luna.getMonth());
         // The date texts are compared ignoring case. On any mismatch the converter's most-common
         // lunar date replaces the first result.
         myLunarObject = MalaysianLunarConverter.getMostCommonLunarDate(dateTime);
             Log.d(TAG, "strDateTime: " + strDateTime+ "  "+"High Confidence Lunar: " + myLunarObject.getMonthText() + "_" + myLunarObject.getDayText());
             // Runs again so the flags and chineseDate reflect the replacement rather than the
             // first result.
             updateChineseDates(myLunarObject);
         }


        // The caller's list is stored as is, so visibility changes made to it later show up when
        // updateViewType runs.
        this.isSchoolHoliday=isSchoolHoliday;
        if (events != null) {
            this.festiveDayArrayList = events;
        } else {
            this.festiveDayArrayList = new ArrayList<>();
        }

    }


    /**
     * Checks the day text for two fixed character pairs, the first pair before the second. Both
     * flags are reset when neither is found, so a reused cell never keeps stale flags.
     */
    private void updateChineseDates(LunarCalendar.LunarDate myLunarObject)
    {
        if (myLunarObject.getDayText().contains("\u521d\u4e00"))
        {
            isChineseFirstOfMonth = true;
            isChineseFifteenOfMonth = false;
        }
        else if (myLunarObject.getDayText().contains("\u5341\u4e94"))
        {
            isChineseFirstOfMonth = false;
            isChineseFifteenOfMonth = true;
        }
        else
        {
            isChineseFirstOfMonth=false;
            isChineseFifteenOfMonth=false;
        }

        // lay the characters out vertically, one per line
        String yearStr = myLunarObject.getDateText();
        // Each pass trims the text built so far and then adds a newline and the next character, so
        // the result has no leading newline. Text "ABC" goes "" to "A" to "A\nB" to "A\nB\nC".
        String strDisplay = "";
        for (int i = 0; i < yearStr.length(); i++) {
            strDisplay = strDisplay.trim() + "\n" + yearStr.charAt(i);
        }
        chineseDate = strDisplay.trim();
    }


    public int getType() {
        return this.type;
    }

    public void setType(int _type) {
        this.type = _type;
    }

    /**
     * Applies the constructor's rules again for when festive visibility changes after
     * construction. dateTime must be set unless at least one festive day is visible.
     */
    public void updateViewType() {
        int noOfVisibleFestiveDays = 0;

        if (festiveDayArrayList != null) {
            for (int i = 0; i < festiveDayArrayList.size(); i++) {
                if (festiveDayArrayList.get(i).isVisible()) {
                    noOfVisibleFestiveDays++;
                }

            }
        }

        if (noOfVisibleFestiveDays >= 2) {
            type = VIEW_TYPE_DOUBLE_FESTIVE_DAY;
        } else if (noOfVisibleFestiveDays == 1) {
            type = VIEW_TYPE_SINGLE_FESTIVE_DAY;
        } else if (dateTime.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            type = VIEW_TYPE_SATURDAY;
        } else if (dateTime.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            type = VIEW_TYPE_SUNDAY;
        } else {
            type = VIEW_TYPE_NORMAL_DAY;
        }
    }


    /**
     * The preferred language code is matched with case-sensitive contains. "zh-tw" gives Taiwan
     * symbols and "zh-hk" gives zh-HK, but "zh-TW" falls to Locale.CHINESE. Codes without "zh" are
     * used directly as a language.
     */
    public String getWeekdayLabel(Context context) {


        String languageCode = LanguagePrefs.getPreferredLanguage(context);
        DateFormatSymbols weekdayNames;
        if (languageCode.contains("zh"))
        {
            if (languageCode.contains("tw")) {
                weekdayNames = new DateFormatSymbols(Locale.TAIWAN);
            } else if (languageCode.contains("hk")) {
                Locale locale = new Locale("zh", "HK");
                weekdayNames = new DateFormatSymbols(locale);
            } else {
                weekdayNames = new DateFormatSymbols(Locale.CHINESE);
            }
        }
        else
        {
            weekdayNames = new DateFormatSymbols(new Locale(languageCode));
        }


        // getShortWeekdays is indexed by the Calendar constants 1 to 7, so weekday must hold one
        // of them.
        return weekdayNames.getShortWeekdays()[getWeekday()];


    }


    /**
     * Maps weekday to fixed string resources. Any value outside Sunday to Friday, including 0,
     * falls through to the Saturday label.
     */
    public String getChineseWeekdayLabel(Context context)
    {
        String weekdayLabel = null;
        switch (getWeekday()) {

            case Calendar.SUNDAY:
                weekdayLabel = context.getString(R.string.weekday_label_sunday_chinese);
                break;
            case Calendar.MONDAY:
                weekdayLabel = context.getString(R.string.weekday_label_monday_chinese);
                break;
            case Calendar.TUESDAY:
                weekdayLabel = context.getString(R.string.weekday_label_tuesday_chinese);
                break;
            case Calendar.WEDNESDAY:
                weekdayLabel = context.getString(R.string.weekday_label_wednesday_chinese);
                break;
            case Calendar.THURSDAY:
                weekdayLabel = context.getString(R.string.weekday_label_thursday_chinese);
                break;
            case Calendar.FRIDAY:
                weekdayLabel = context.getString(R.string.weekday_label_friday_chinese);
                break;
            case Calendar.SATURDAY:
            default:
                weekdayLabel = context.getString(R.string.weekday_label_saturday_chinese);
                break;

        }
        return weekdayLabel;
    }

    /**
     * Follows the same mapping as getChineseWeekdayLabel, using the English resources, and also
     * returns Saturday for unknown values.
     */
    public String getEnglishWeekdayLabel(Context context)
    {
        String weekdayLabel = null;
        switch (getWeekday()) {

            case Calendar.SUNDAY:
                weekdayLabel = context.getString(R.string.weekday_label_sunday_english);
                break;
            case Calendar.MONDAY:
                weekdayLabel = context.getString(R.string.weekday_label_monday_english);
                break;
            case Calendar.TUESDAY:
                weekdayLabel = context.getString(R.string.weekday_label_tuesday_english);
                break;
            case Calendar.WEDNESDAY:
                weekdayLabel = context.getString(R.string.weekday_label_wednesday_english);
                break;
            case Calendar.THURSDAY:
                weekdayLabel = context.getString(R.string.weekday_label_thursday_english);
                break;
            case Calendar.FRIDAY:
                weekdayLabel = context.getString(R.string.weekday_label_friday_english);
                break;
            case Calendar.SATURDAY:
            default:
                weekdayLabel = context.getString(R.string.weekday_label_saturday_english);
                break;

        }
        return weekdayLabel;
    }

    /**
     * Follows the same mapping using the Malay resources, again with Saturday as the default.
     */
    public String getMalayWeekdayLabel(Context context)
    {
        String weekdayLabel = null;
        switch (getWeekday()) {

            case Calendar.SUNDAY:
                weekdayLabel = context.getString(R.string.weekday_label_sunday_malay);
                break;
            case Calendar.MONDAY:
                weekdayLabel = context.getString(R.string.weekday_label_monday_malay);
                break;
            case Calendar.TUESDAY:
                weekdayLabel = context.getString(R.string.weekday_label_tuesday_malay);
                break;
            case Calendar.WEDNESDAY:
                weekdayLabel = context.getString(R.string.weekday_label_wednesday_malay);
                break;
            case Calendar.THURSDAY:
                weekdayLabel = context.getString(R.string.weekday_label_thursday_malay);
                break;
            case Calendar.FRIDAY:
                weekdayLabel = context.getString(R.string.weekday_label_friday_malay);
                break;
            case Calendar.SATURDAY:
            default:
                weekdayLabel = context.getString(R.string.weekday_label_saturday_malay);
                break;

        }
        return weekdayLabel;
    }


    public int getWeekday() {
        return this.weekday;
    }

    public void setWeekday(int _weekday) {
        this.weekday = _weekday;
    }

    public Calendar getDateTime() {
        return dateTime;
    }

    public void setDateTime(Calendar dateTime) {
        this.dateTime = dateTime;
    }


    public String getChineseDate() {
        return chineseDate;
    }

    public void setChineseDate(String chineseDate) {
        this.chineseDate = chineseDate;
    }

    public String getHijriDate() {
        return hijriDate;
    }

    public void setHijriDate(String hijriDate) {
        this.hijriDate = hijriDate;
    }

    public LunarCalendar.LunarDate getMyLunarObject() {
        return myLunarObject;
    }

    public void setMyLunarObject(LunarCalendar.LunarDate myLunarObject) {
        // updateChineseDates reads the object right away, so it must not be null.
        this.myLunarObject = myLunarObject;
        updateChineseDates(myLunarObject);
    }

    public String getHijriDayOfMonth() {
        return hijriDayOfMonth;
    }

    public void setHijriDayOfMonth(String hijriDayOfMonth) {
        this.hijriDayOfMonth = hijriDayOfMonth;
    }

    public String getHijriMonth() {
        return hijriMonth;
    }

    public void setHijriMonth(String hijriMonth) {
        this.hijriMonth = hijriMonth;
    }

    public String getHijriYear() {
        return hijriYear;
    }

    public void setHijriYear(String hijriYear) {
        this.hijriYear = hijriYear;
    }

    public String getJawaPasaran() {
        return jawaPasaran;
    }

    public void setJawaPasaran(String jawaPasaran) {
        this.jawaPasaran = jawaPasaran;
    }

    public String getJawaDate() {
        return jawaDate;
    }

    public void setJawaDate(String jawaDate) {
        this.jawaDate = jawaDate;
    }

    public boolean isChineseFirstOfMonth() {
        return isChineseFirstOfMonth;
    }


    public boolean isChineseFifteenOfMonth() {
        return isChineseFifteenOfMonth;
    }



    public boolean isHijriFirstDayOfMonth() {
        return isHijriFirstDayOfMonth;
    }

    public boolean isSchoolHoliday() {
        return isSchoolHoliday;
    }

    public ArrayList<FestiveDay> getFestiveDayArrayList() {
        return festiveDayArrayList;
    }


    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * context must be an Activity, since it is cast to call runOnUiThread. The new thread only
     * builds the end-of-day Calendar, while CalendarEvents.getEventsOn and the callback both run
     * on the UI thread.
     */
    public void getCalendarEvents(final Context context, final EventListCallback getEventListener)
    {
                Thread thread = new Thread(new Runnable(){
                    @Override
                    public void run() {

                        // last millisecond of this cell's day in UTC
                        final Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

                        // Copies the cell's year, month and day into a UTC calendar, so the time
                        // range uses UTC day boundaries whatever dateTime's own zone is.
                        rightNow.set(dateTime.get(Calendar.YEAR),dateTime.get(Calendar.MONTH),dateTime.get(Calendar.DAY_OF_MONTH));
                        rightNow.set(Calendar.HOUR_OF_DAY, 0);
                        rightNow.set(Calendar.MINUTE, 0);
                        rightNow.set(Calendar.SECOND, 0);
                        rightNow.set(Calendar.MILLISECOND, 0);
                        // Adding a day and taking back one millisecond gives 23:59:59.999 UTC on
                        // the cell's day. DAY_OF_YEAR carries across month and year ends, so the
                        // last day of a year goes to the next year's first day and then back.
                        rightNow.add(Calendar.DAY_OF_YEAR, 1);
                        rightNow.add(Calendar.MILLISECOND, -1);

                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getEventListener.onEventsLoaded(CalendarEvents.getEventsOn(context, rightNow));
                            }
                        });

                    }
                });

                thread.start();

    }

    /**
     * Gson writes every non-static field by reflection, including dateTime, the lunar object and
     * the festive list, and leaves out the static VIEW_TYPE constants.
     */
    public String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Gson uses the no-argument constructor, so type starts as VIEW_TYPE_EMPTY and is overwritten
     * only if the JSON holds it. No notes, lunar or view-type logic runs.
     */
    public static CalendarCell fromJson(String jsonStr)
    {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr,CalendarCell.class);
    }




}
