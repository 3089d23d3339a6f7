package com.velrobex.yunocalendar.revamp.data.local.db.room.model;

import androidx.annotation.NonNull;

/**
 * Room entity of table CalendarNotesRoom (see AppRoomDatabase_Impl): id is the date "yyyyMMdd".
 * The setters serve the CSV restore (Super CSV fills beans through them).
 */
public class CalendarNotesRoom {
    @NonNull
    public String id;

    public String notes;

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
