/*
 * Reads and writes CalendarNotes rows through DatabaseHelper's shared database. query builds one
 * object per row for get and getAll, and values supplies both columns for insert and update. get
 * and getAll use no instance state.
 */
package com.velrobex.yunocalendar.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.noelchew.utils.db.DatabaseHelper;

import java.util.ArrayList;

/**
 * The old notes store's entity (table CalendarNotes of DatabaseHelper's database), one row per day
 * keyed by uuid "yyyyMMdd". Its notes are moved into Room by MainViewModel/SettingsViewModel.
 */
public class CalendarNotes {
    private String uuid;
    private String notes;

    public CalendarNotes() {
    }

    public CalendarNotes(String uuid, String notes) {
        this.uuid = uuid;
        this.notes = notes;
    }

    public CalendarNotes get(String uuid) {
        ArrayList<CalendarNotes> list = query("uuid = ?", new String[]{uuid});
        // Returns null when no row has that uuid; if several rows match, it returns the first one
        // the cursor yields.
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<CalendarNotes> getAll() {
        return query(null, null);
    }

    public boolean save() {
        // SQLiteDatabase.insert returns -1 on failure, so false means nothing was written.
        return DatabaseHelper.getDatabase().insert("CalendarNotes", null, values()) != -1;
    }

    public boolean update() {
        // Returns false when no row has this uuid; update never inserts a row.
        return DatabaseHelper.getDatabase().update("CalendarNotes", values(), "uuid = ?", new String[]{uuid}) > 0;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("notes", notes);
        return values;
    }

    private static ArrayList<CalendarNotes> query(String selection, String[] args) {
        ArrayList<CalendarNotes> list = new ArrayList<>();
        // A null selection and null args return every row; try-with-resources closes the cursor
        // even if reading fails.
        try (Cursor c = DatabaseHelper.getDatabase().query("CalendarNotes", new String[]{"uuid", "notes"}, selection, args, null, null, null)) {
            while (c.moveToNext()) list.add(new CalendarNotes(c.getString(0), c.getString(1)));
        }
        return list;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
