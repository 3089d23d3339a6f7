package com.velrobex.yunocalendar.revamp.data.local.db.room.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.j;
import androidx.room.m;
import androidx.room.n;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarNotesDaoImpl implements CalendarNotesDao {
  private final j __db;

  private final androidx.room.c_2<CalendarNotesRoom> __insertionAdapterOfCalendarNotesRoom;

  private final androidx.room.b_2<CalendarNotesRoom> __deletionAdapterOfCalendarNotesRoom;

  private final n __preparedStmtOfDeleteById;

  public CalendarNotesDaoImpl(j __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row whose id already exists is overwritten in full, notes included.
    this.__insertionAdapterOfCalendarNotesRoom = new androidx.room.c_2<CalendarNotesRoom>(__db) {
      @Override
      public String a() {
        return "INSERT OR REPLACE INTO `CalendarNotesRoom`(`id`,`notes`) VALUES (?,?)";
      }

      @Override
      public void a(f stmt, CalendarNotesRoom value) {
        // A null id or notes takes the one-argument call instead of a string bind.
        if (value.id == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.id);
        }
        if (value.notes == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.notes);
        }
      }
    };
    this.__deletionAdapterOfCalendarNotesRoom = new androidx.room.b_2<CalendarNotesRoom>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `CalendarNotesRoom` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new n(__db) {
      @Override
      public String a() {
        final String query = "DELETE FROM CalendarNotesRoom WHERE id = ?";
        return query;
      }
    };
  }

  @Override
  public void insert(CalendarNotesRoom model) {
    // h() sits in finally, so it is reached even when the insert throws.
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfCalendarNotesRoom.a(model);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void insertAll(List<CalendarNotesRoom> models) {
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfCalendarNotesRoom.a(models);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.f();
    // The statement is bound before g() and passed back to __preparedStmtOfDeleteById in finally,
    // after h(), even when execution throws.
    final f _stmt = __preparedStmtOfDeleteById.c();
    if (id == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, id);
    }
    __db.g();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
      __preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public CalendarNotesRoom getNoteById(String id) {
    // LIKE with LIMIT 1 returns at most one row; null is returned when none matches.
    final String _sql = "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? LIMIT 1";
    final m _statement = m.a(_sql, 1);
    if (id == null) {
      _statement.a(1);
    } else {
      _statement.a(1, id);
    }
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.b.a_2.a(_cursor, "notes");
      final CalendarNotesRoom _result;
      if(_cursor.moveToFirst()) {
        _result = new CalendarNotesRoom();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.notes = _cursor.getString(_cursorIndexOfNotes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are closed in finally, so an exception while reading still closes
      // them.
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<CalendarNotesRoom> getAllNotes() {
    final String _sql = "SELECT * FROM CalendarNotesRoom";
    final m _statement = m.a(_sql, 0);
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.b.a_2.a(_cursor, "notes");
      final List<CalendarNotesRoom> _result = new ArrayList<CalendarNotesRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalendarNotesRoom _item;
        _item = new CalendarNotesRoom();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.notes = _cursor.getString(_cursorIndexOfNotes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<CalendarNotesRoom> getNotesByIdPrefix(int idPrefix) {
    // The int is joined with '%' in SQL, so 12 becomes the pattern '12%' and matches ids starting
    // with those digits.
    final String _sql = "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%'";
    final m _statement = m.a(_sql, 1);
    _statement.a(1, idPrefix);
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.b.a_2.a(_cursor, "notes");
      // Capacity comes from the row count, so the list is not resized while filling.
      final List<CalendarNotesRoom> _result = new ArrayList<CalendarNotesRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalendarNotesRoom _item;
        _item = new CalendarNotesRoom();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.notes = _cursor.getString(_cursorIndexOfNotes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<CalendarNotesRoom> searchNotes(String keyword, int idPrefix) {
    // The keyword is wrapped in '%' on both sides, so it matches anywhere in the note text, within
    // ids that start with idPrefix.
    final String _sql = "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%' AND notes LIKE '%' || ? || '%'";
    final m _statement = m.a(_sql, 2);
    _statement.a(1, idPrefix);
    if (keyword == null) {
      _statement.a(2);
    } else {
      _statement.a(2, keyword);
    }
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.b.a_2.a(_cursor, "notes");
      final List<CalendarNotesRoom> _result = new ArrayList<CalendarNotesRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalendarNotesRoom _item;
        _item = new CalendarNotesRoom();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.notes = _cursor.getString(_cursorIndexOfNotes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
