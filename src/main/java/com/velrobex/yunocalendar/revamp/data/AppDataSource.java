/*
 * Declares the one data contract the screens read from. It inherits the file, preference and notes
 * contracts, then adds reads for month grids, single cells, long weekends, almanac data,
 * exhibitions, events, notes, zodiac months and holiday names. Most reads return RxJava
 * Observables, so callers pick the thread and subscribe for the result. deleteNote returns a
 * Completable, while getContext, getWeekStart and getCurrentLanguage answer synchronously.
 */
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Any implementation must also meet every method of the three inherited contracts, so one object
 * acts as file source, preference store and notes store.
 */
public interface AppDataSource extends LocalFileDataSource,
        PreferenceStore, CalendarNotesDataSource {



    Context getContext();


    Observable<CalMonth> getCalMonth(int year, int month);

    Observable<LongWeekendYear> getLongWeekendYear(int year, String whatPage);

    Observable<ArrayList<CalCell>> getCalCells2(int year, int month);

    int getWeekStart(int year, int month, int firstDayOfWeek);

    Observable<CalCell> getCalCell(int year, Calendar mSelectedCalendar);

    Observable<String> getLocalisedString(String key);

    Observable<TongShengData> getTongShengData(Calendar calendar);

    /**
     * This method and getMoreInfo declare a checked Exception, so callers must catch or rethrow it
     * even before subscribing.
     */
    Observable<ArrayList<Exhibition>> getExhibitions() throws Exception;

    Observable<MoreInfoResult> getMoreInfo()throws Exception;

    Observable<ArrayList<CalendarEvent>> getEventsForDate(Calendar calendar);

    Observable<CalendarNotes2> getNote2(Calendar date);

    Observable<ArrayList<CalendarEvent>> getEvents(int year);

    /**
     * Signals only completion or an error, with no value.
     */
    io.reactivex.Completable deleteNote(String code);


    Observable<ArrayList<CalendarNotes2>> getNotesForDate(String prefix, int toolbarDay);
    Observable<ArrayList<CalendarNotes2>> getNotesForYear(int selectedYear);


    String getCurrentLanguage();

    Observable<ChineseZodiacMonth> getZodiacMonth(int selectedYear, int selectedMonth);

    Observable<ArrayList<String>> getHolidayNames(int selectedYear, int selectedMonth);

    void reset();

    void refresh();


}
