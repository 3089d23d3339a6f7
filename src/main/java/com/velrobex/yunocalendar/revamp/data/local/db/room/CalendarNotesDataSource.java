/*
 * Declares the store for per-day notes and almanac data. Note writes return Completable and list
 * reads return Observable, so no work runs until a caller subscribes. getNote, saveTongSheng and
 * getTongSheng hand back their result directly on the calling thread.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room;

import com.velrobex.yunocalendar.almanac.TongShengData;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface CalendarNotesDataSource{

    Completable saveNote(Calendar date, String note);

    Completable saveNotes(List<CalendarNotesRoom> notes);

    /**
     * In the shown implementation, incoming text is appended to a day's stored note rather than
     * replacing it.
     */
    Completable mergeNotes(List<CalendarNotesRoom> notes);

    Completable deleteNote(Calendar date);

    CalendarNotesRoom getNote(Calendar date);

    Observable<ArrayList<CalendarNotesRoom>> getAllNotes();

    Observable<ArrayList<CalendarNotesRoom>> getNotesByIdPrefix(int idPrefix);

    Observable<ArrayList<CalendarNotesRoom>> searchNotes(String model, int idPrefix);

    boolean saveTongSheng(Calendar date, TongShengData data);

    TongShengRoom getTongSheng(Calendar date);

}
