package com.velrobex.yunocalendar.revamp.data;

import android.content.Context;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.CalMonth;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth;
import com.velrobex.yunocalendar.almanac.TongShengData;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesDataSource;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSource;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStore;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.data.model.MoreInfoResult;

import io.reactivex.l;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One object serves calendar, holiday, note and event queries, and through the extended interfaces
 * also local-file, preference and note-storage calls.
 */
public interface AppDataSource extends LocalFileDataSource,
        PreferenceStore, CalendarNotesDataSource {



    Context getContext();


    l<CalMonth> getCalMonth(int year, int month);

    l<LongWeekendYear> getLongWeekendYear(int year, String whatPage);

    l<ArrayList<CalCell>> getCalCells2(int year, int month);

    l<CalCell> getCalCell(int year, Calendar mSelectedCalendar);

    l<String> getLocalisedString(String key);

    l<TongShengData> getEventInfo(Calendar calendar);

    /**
     * getExhibitions and getMoreInfo declare a checked Exception. Callers must catch or rethrow it
     * at the call itself, before anything is subscribed.
     */
    l<ArrayList<Exhibition>> getExhibitions() throws Exception;

    l<MoreInfoResult> getMoreInfo()throws Exception;

    l<ArrayList<CalendarEvent>> getEventsForDate(Calendar calendar);

    l<CalendarNotes2> getNote2(Calendar date);

    l<ArrayList<CalendarEvent>> getEvents(int year);

    io.reactivex.a_2 deleteNote(String code);


    /**
     * Only this and getNotesForYear return several notes; getNote2 returns the note for a single
     * date.
     */
    l<ArrayList<CalendarNotes2>> getNotesForDate(String prefix, int toolbarDay);
    l<ArrayList<CalendarNotes2>> getNotesForYear(int selectedYear);


    String getCurrentLanguage();

    l<ChineseZodiacMonth> getZodiacMonth(int selectedYear, int selectedMonth);

    l<ArrayList<String>> getHolidayNames(int selectedYear, int selectedMonth);

    void reset();

    void refresh();


}
