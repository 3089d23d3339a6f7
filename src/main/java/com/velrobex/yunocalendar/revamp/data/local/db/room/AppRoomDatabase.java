/*
 * Abstract Room database exposing two DAO getters; AppRoomDatabase_Impl supplies the tables and
 * creates each DAO lazily.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room;

import androidx.room.RoomDatabase;

import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.CalendarNotesDao;
import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.TongShengDao;

public abstract class AppRoomDatabase extends RoomDatabase {
    public abstract TongShengDao getChineseDateDao();
    public abstract CalendarNotesDao getCalendarNotesDao();
}
