/*
 * Room data-access code for the CalendarNotesRoom table, whose rows are a text id and text notes.
 * Writes go through an insertion adapter or a shared prepared delete statement, each inside a
 * transaction that commits only when setTransactionSuccessful has run. Reads take a pooled
 * RoomSQLiteQuery, run it through DBUtil.query, copy each cursor row into a new CalendarNotesRoom
 * and give the statement back. Id lookups use LIKE, so an id works as a pattern and int prefixes
 * are matched on their leading digits.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarNotesDao_Impl implements CalendarNotesDao {
  // All statements run against this database; the three helpers below are built once and reused
  // across calls.
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<CalendarNotesRoom> __insertionAdapterOfCalendarNotesRoom;

  // Matches on id alone, so only the id of the passed object matters.
  private final androidx.room.EntityDeletionOrUpdateAdapter<CalendarNotesRoom> __deletionAdapterOfCalendarNotesRoom;

  // Backs deleteById; acquire hands out the compiled statement and release returns it for the next
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only wires the helpers to the database; no SQL runs here.
  public CalendarNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row whose id already exists is overwritten in full, notes included.
    this.__insertionAdapterOfCalendarNotesRoom = new androidx.room.EntityInsertionAdapter<CalendarNotesRoom>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is id and 2 is notes; bind must fill them in that order.
        return "INSERT OR REPLACE INTO `CalendarNotesRoom`(`id`,`notes`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarNotesRoom value) {
        // A null id or notes takes the one-argument call instead of a string bind.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.notes == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.notes);
        }
      }
    };
    this.__deletionAdapterOfCalendarNotesRoom = new androidx.room.EntityDeletionOrUpdateAdapter<CalendarNotesRoom>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CalendarNotesRoom` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarNotesRoom value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same delete as the deletion adapter, but keyed by a bare id, so callers need no entity
        // object.
        final String query = "DELETE FROM CalendarNotesRoom WHERE id = ?";
        return query;
      }
    };
  }

  @Override
  public void insert(CalendarNotesRoom model) {
    // endTransaction() sits in finally, so it is reached even when the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarNotesRoom.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<CalendarNotesRoom> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so if any row fails, none of them is kept.
      __insertionAdapterOfCalendarNotesRoom.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before beginTransaction() and passed back to __preparedStmtOfDeleteById in finally,
    // after endTransaction(), even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and `id = NULL` is never true, so no row is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows it returns is dropped; deleting an absent id is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public CalendarNotesRoom getNoteById(String id) {
    // LIKE with LIMIT 1 returns at most one row; null is returned when none matches.
    final String _sql = "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Because LIKE does the comparison, % and _ in id act as wildcards and ASCII case is ignored;
    // with no ORDER BY, which of several matches comes back is not fixed.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name once, before moveToFirst, so a schema without either column
      // throws even when no row matches.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final CalendarNotesRoom _result;
      if(_cursor.moveToFirst()) {
        _result = new CalendarNotesRoom();
        // getString returns null for a NULL column, so a stored null note comes back as null.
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
      _statement.release();
    }
  }

  @Override
  public List<CalendarNotesRoom> getAllNotes() {
    // No WHERE and no ORDER BY: every row is returned, in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM CalendarNotesRoom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final List<CalendarNotesRoom> _result = new ArrayList<CalendarNotesRoom>(_cursor.getCount());
      // moveToNext starts before the first row and visits each row once; an empty table gives an
      // empty list, never null.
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
      _statement.release();
    }
  }

  @Override
  public List<CalendarNotesRoom> getNotesByIdPrefix(int idPrefix) {
    // The int is joined with '%' in SQL, so 12 becomes the pattern '12%' and matches ids starting
    // with those digits.
    final String _sql = "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound as an integer and turned to text by ||, so leading zeros cannot be asked for: 7
    // matches ids beginning '7', never '07'.
    _statement.bindLong(1, idPrefix);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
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
      _statement.release();
    }
  }

  @Override
  public List<CalendarNotesRoom> searchNotes(String keyword, int idPrefix) {
    // The keyword is wrapped in '%' on both sides, so it matches anywhere in the note text, within
    // ids that start with idPrefix.
    final String _sql = "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%' AND notes LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is the id prefix and 2 is the keyword, the order they appear in the SQL.
    _statement.bindLong(1, idPrefix);
    // A null keyword makes the whole pattern NULL, and LIKE NULL is never true, so the result is
    // an empty list.
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      // % and _ inside the keyword still act as wildcards, so searching for '_' matches any note
      // with at least one character.
      _statement.bindString(2, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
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
      _statement.release();
    }
  }
}
