/*
 * Backs the notes store with Room, keying each note by its day as yyyyMMdd and each almanac row by
 * year, month and day joined with Chinese unit characters. Note writes run inside
 * Completable.fromAction and list reads inside Observable.fromCallable, so the database is touched
 * only at subscription, on the subscriber's scheduler. getNote and both almanac methods query at
 * once on the caller's thread.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room;

import android.text.TextUtils;

import com.velrobex.yunocalendar.almanac.TongShengData;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.Logger;
import javax.inject.Inject;

public class CalendarNotesLocalDataSource implements CalendarNotesDataSource{
    /**
     * Single database handle used by every method; each call fetches its DAO from it.
     */
    private final AppRoomDatabase database;

    @Inject
    public CalendarNotesLocalDataSource(AppRoomDatabase database) {
        this.database = database;
    }

    @Override
    public boolean saveTongSheng(Calendar date, TongShengData data) {
        // SimpleDateFormat uses the default time zone and locale rather than the Calendar's own
        // zone, so the key follows device settings. Month and day are not zero-padded, so month 3,
        // day 3 ends in 3月3日. The method returns true whenever insertTongSheng returns without
        // throwing.
        String formattedDate = new SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5").format(date.getTime());
        TongShengRoom tongShengRoom = new TongShengRoom(formattedDate, data);
        database.getChineseDateDao().insertTongSheng(tongShengRoom);
        return true;
    }

    @Override
    public TongShengRoom getTongSheng(Calendar date) {
        // The key must use the same pattern as saveTongSheng, or lookups miss rows saved there.
        String formattedDate = new SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5").format(date.getTime());
        return database.getChineseDateDao().getTongSheng(formattedDate);
    }

    @Override
    public Completable saveNote(Calendar date, String note) {

        return Completable.fromAction(() -> {
            // The date is read only at subscription, so a Calendar changed between the call and
            // the subscription is saved under its later day.
            String formattedDate = new SimpleDateFormat("yyyyMMdd").format(date.getTime());
            // A null or empty note deletes the day's row instead of storing empty text, so
            // clearing a note removes the entry.
            if (TextUtils.isEmpty(note)){
                database.getCalendarNotesDao().deleteById(formattedDate);
            } else {
                CalendarNotesRoom calendarNotesModel = new CalendarNotesRoom();
                calendarNotesModel.id = formattedDate;
                calendarNotesModel.notes = note;
                database.getCalendarNotesDao().insert(calendarNotesModel);
            }
        });
    }

    @Override
    public Completable saveNotes(List<CalendarNotesRoom> notes) {
        // Writes the entries as given, with no comparison against stored rows.
        return Completable.fromAction(() -> database.getCalendarNotesDao().insertAll(notes));
    }

    @Override
    public Completable mergeNotes(List<CalendarNotesRoom> notes) {
        // For each incoming id this reads the stored row and collects only new or changed rows,
        // which are written in one insertAll at the end. Example: stored "A" with incoming "B"
        // becomes "A | B"; a later incoming "A" matches a split part and is skipped.
        return Completable.fromAction(() -> {
            ArrayList<CalendarNotesRoom> finalList = new ArrayList<>();
            for (CalendarNotesRoom r : notes){
                CalendarNotesRoom existingNote = database.getCalendarNotesDao().getNoteById(r.id);
                if (existingNote != null){
                    // Texts that are equal after trimming count as the same note, and the row is
                    // left out of the write.
                    if (!existingNote.notes.trim().contentEquals(r.notes.trim())){
                        //perform note merging
                        boolean foundNote = false;
                        // A note without the separator is a single part, and the trimmed check
                        // above has already compared it.
                        if (existingNote.notes.contains(" | ")){
                            String[] subNotes = existingNote.notes.split(" \\| ");
                            //check for uniqueness
                            for (String s : subNotes){
                                Logger.debug("Existing Note: " + s);
                                // Parts are compared exactly, without the trimming used for the
                                // whole note.
                                if (s.contentEquals(r.notes)){
                                    foundNote = true;
                                    break;
                                }
                            }
                        }
                        if (!foundNote) {
                            // The stored object is changed in place and saved back under its
                            // existing id.
                            existingNote.notes = existingNote.notes + " | " + r.notes;
                            finalList.add(existingNote);
                        }
                    }
                } else {
                    // A day with no stored note is inserted as received.
                    finalList.add(r);
                }

            }
            //save back to db
            database.getCalendarNotesDao().insertAll(finalList);
        });
    }

    @Override
    public Completable deleteNote(Calendar date) {
        return Completable.fromAction(() -> {
            // Passes the yyyyMMdd pattern that saveNote uses, so the id matches the saved one.
            database.getCalendarNotesDao().deleteById(DateFormatUtils.formatDate(date.getTime(), "yyyyMMdd"));
        });
    }

    @Override
    public CalendarNotesRoom getNote(Calendar date) {
        // Unlike the list reads, this query runs immediately on the caller's thread.
        String formattedDate = new SimpleDateFormat("yyyyMMdd").format(date.getTime());
        return database.getCalendarNotesDao().getNoteById(formattedDate);
    }

    @Override
    public Observable<ArrayList<CalendarNotesRoom>> getAllNotes() {
        // The query runs at subscription, and its list is emitted once.
        return Observable.fromCallable(this::loadNotes);
    }

    @Override
    public Observable<ArrayList<CalendarNotesRoom>> getNotesByIdPrefix(int idPrefix) {
        return Observable.fromCallable(() -> loadNotes(idPrefix));
    }

    @Override
    public Observable<ArrayList<CalendarNotesRoom>> searchNotes(String model, int idPrefix) {
        return Observable.fromCallable(() -> loadNotes(model, idPrefix));
    }

    /**
     * Copies into an ArrayList because the declared Observable element type is ArrayList, not
     * List.
     */
    private ArrayList<CalendarNotesRoom> loadNotes(){
        ArrayList<CalendarNotesRoom> notes = new ArrayList<>();
        notes.addAll(database.getCalendarNotesDao().getAllNotes());
        return notes;
    }

    private ArrayList<CalendarNotesRoom> loadNotes(int idPrefix){
        ArrayList<CalendarNotesRoom> notes = new ArrayList<>();
        notes.addAll(database.getCalendarNotesDao().getNotesByIdPrefix(idPrefix));
        return notes;
    }

    private ArrayList<CalendarNotesRoom> loadNotes(String model, int idPrefix){
        ArrayList<CalendarNotesRoom> notes = new ArrayList<>();
        notes.addAll(database.getCalendarNotesDao().searchNotes(model, idPrefix));
        return notes;
    }

}
