/*
 * Data access for day notes keyed by string ids. The local data source writes ids as yyyyMMdd and
 * treats a null from getNoteById as no note for that day.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import java.util.List;

public interface CalendarNotesDao {
    public void insert(CalendarNotesRoom model);

    public void insertAll(List<CalendarNotesRoom> models);

    public void deleteById(String id);

    public CalendarNotesRoom getNoteById(String id);

    public List<CalendarNotesRoom> getAllNotes();

    public List<CalendarNotesRoom> getNotesByIdPrefix(int idPrefix);

    public List<CalendarNotesRoom> searchNotes(String keyword, int idPrefix);

}
