/*
 * Concrete Room database behind AppRoomDatabase, with three tables: chinesedate, tongsheng and
 * CalendarNotesRoom. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates those tables and forwards lifecycle events to registered callbacks.
 * createInvalidationTracker lists the same three tables, so observers see changes to them.
 * clearAllTables empties all three off the main thread, and the two DAO getters build their
 * implementations on first use and reuse them afterwards. A change to any table must be made the
 * same way in createAllTables, dropAllTables, validateMigration, the invalidation tracker and
 * clearAllTables.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.CalendarNotesDao;
import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.CalendarNotesDao_Impl;
import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.TongShengDao;
import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.TongShengDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Volatile, so a DAO assigned inside the synchronized block is seen fully built by threads that
   * read it on the unlocked fast path.
   */
  private volatile TongShengDao _chineseDateDao;

  private volatile CalendarNotesDao _calendarNotesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; opening a file stored with a different version makes Room run
    // migrations, and validateMigration then checks the result.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except the INTEGER date parts is nullable TEXT, and the id string is the
        // only key; validateMigration expects exactly these definitions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chinesedate` (`id` TEXT NOT NULL, `zodiac_english` TEXT, `zodiac_chinese` TEXT, `lunar_year` TEXT, `lunar_month` TEXT, `lunar_day` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tongsheng` (`id` TEXT NOT NULL, `ba_zi` TEXT, `cai_xi` TEXT, `day_practice_details` TEXT, `gan_zhi` TEXT, `ji1` TEXT, `ji_shen` TEXT, `ji_shen_fang_wei` TEXT, `ji_xing` TEXT, `ji_xiong` TEXT, `jie_qi_src` TEXT, `jin_ri_pin_fen` TEXT, `jin_ri_tai_shen` TEXT, `liu_yao` TEXT, `peng_zu_bai_ji` TEXT, `peng_zu_bai_ji_long` TEXT, `ri_lu` TEXT, `sha_fang` TEXT, `sheng_xiao` TEXT, `shi_chen` TEXT, `shi_ji` TEXT, `shi_ke` TEXT, `shi_ri_chong_sha` TEXT, `shi_yi` TEXT, `timing_data_title` TEXT, `wu_xing` TEXT, `xing_shen` TEXT, `xing_yun_sheng_xiao` TEXT, `xiong_sha` TEXT, `yi1` TEXT, `ze_ri_ji_xing` TEXT, `zheng_chong` TEXT, `zi_bai_jiu_xing` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarNotesRoom` (`id` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds one row under the fixed id 42, so INSERT OR REPLACE
        // overwrites it rather than adding rows. The stored hash must equal the first hash passed
        // to RoomOpenHelper below; Room uses that match to detect a schema that changed without a
        // version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd4d5ea88eaea719df6eea83de1678d2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `chinesedate`");
        _db.execSQL("DROP TABLE IF EXISTS `tongsheng`");
        _db.execSQL("DROP TABLE IF EXISTS `CalendarNotesRoom`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist, so each registered callback can already read or seed them;
        // a null list is skipped.
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppRoomDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before the callbacks run. A
        // callback that queries through this database therefore already has an open handle and
        // change tracking.
        AppRoomDatabase_Impl.this.mDatabase = _db;
        AppRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppRoomDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column records the name, the SQL type, whether it is NOT NULL, and its position in
        // the primary key, where 0 means it is not part of the key. So id (TEXT, true, 1) is a
        // non-null, first key column. The HashMap capacities equal the column counts: 9 here, then
        // 33 and 2 below.
        final HashMap<String, TableInfo.Column> _columnsChineseDate = new HashMap<String, TableInfo.Column>(9);
        _columnsChineseDate.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsChineseDate.put("zodiac_english", new TableInfo.Column("zodiac_english", "TEXT", false, 0));
        _columnsChineseDate.put("zodiac_chinese", new TableInfo.Column("zodiac_chinese", "TEXT", false, 0));
        _columnsChineseDate.put("lunar_year", new TableInfo.Column("lunar_year", "TEXT", false, 0));
        _columnsChineseDate.put("lunar_month", new TableInfo.Column("lunar_month", "TEXT", false, 0));
        _columnsChineseDate.put("lunar_day", new TableInfo.Column("lunar_day", "TEXT", false, 0));
        _columnsChineseDate.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
        _columnsChineseDate.put("month", new TableInfo.Column("month", "INTEGER", true, 0));
        _columnsChineseDate.put("day", new TableInfo.Column("day", "INTEGER", true, 0));
        // Both sets are empty, so the table must have no foreign keys and no indices; adding
        // either in a migration without adding it here also fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChineseDate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChineseDate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChineseDate = new TableInfo("chinesedate", _columnsChineseDate, _foreignKeysChineseDate, _indicesChineseDate);
        // Reads the schema actually present after migration. If a migration left year nullable or
        // dropped lunar_day, for example, equals fails and opening the database throws, with the
        // expected and found schemas in the message.
        final TableInfo _existingChineseDate = TableInfo.read(_db, "chinesedate");
        if (! _infoChineseDate.equals(_existingChineseDate)) {
          throw new IllegalStateException("Migration didn't properly handle chinesedate(com.velrobex.yunocalendar.revamp.data.local.db.room.model.ChineseDate).\n"
                  + " Expected:\n" + _infoChineseDate + "\n"
                  + " Found:\n" + _existingChineseDate);
        }
        final HashMap<String, TableInfo.Column> _columnsTongsheng = new HashMap<String, TableInfo.Column>(33);
        _columnsTongsheng.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTongsheng.put("ba_zi", new TableInfo.Column("ba_zi", "TEXT", false, 0));
        _columnsTongsheng.put("cai_xi", new TableInfo.Column("cai_xi", "TEXT", false, 0));
        _columnsTongsheng.put("day_practice_details", new TableInfo.Column("day_practice_details", "TEXT", false, 0));
        _columnsTongsheng.put("gan_zhi", new TableInfo.Column("gan_zhi", "TEXT", false, 0));
        _columnsTongsheng.put("ji1", new TableInfo.Column("ji1", "TEXT", false, 0));
        _columnsTongsheng.put("ji_shen", new TableInfo.Column("ji_shen", "TEXT", false, 0));
        _columnsTongsheng.put("ji_shen_fang_wei", new TableInfo.Column("ji_shen_fang_wei", "TEXT", false, 0));
        _columnsTongsheng.put("ji_xing", new TableInfo.Column("ji_xing", "TEXT", false, 0));
        _columnsTongsheng.put("ji_xiong", new TableInfo.Column("ji_xiong", "TEXT", false, 0));
        _columnsTongsheng.put("jie_qi_src", new TableInfo.Column("jie_qi_src", "TEXT", false, 0));
        _columnsTongsheng.put("jin_ri_pin_fen", new TableInfo.Column("jin_ri_pin_fen", "TEXT", false, 0));
        _columnsTongsheng.put("jin_ri_tai_shen", new TableInfo.Column("jin_ri_tai_shen", "TEXT", false, 0));
        _columnsTongsheng.put("liu_yao", new TableInfo.Column("liu_yao", "TEXT", false, 0));
        _columnsTongsheng.put("peng_zu_bai_ji", new TableInfo.Column("peng_zu_bai_ji", "TEXT", false, 0));
        _columnsTongsheng.put("peng_zu_bai_ji_long", new TableInfo.Column("peng_zu_bai_ji_long", "TEXT", false, 0));
        _columnsTongsheng.put("ri_lu", new TableInfo.Column("ri_lu", "TEXT", false, 0));
        _columnsTongsheng.put("sha_fang", new TableInfo.Column("sha_fang", "TEXT", false, 0));
        _columnsTongsheng.put("sheng_xiao", new TableInfo.Column("sheng_xiao", "TEXT", false, 0));
        _columnsTongsheng.put("shi_chen", new TableInfo.Column("shi_chen", "TEXT", false, 0));
        _columnsTongsheng.put("shi_ji", new TableInfo.Column("shi_ji", "TEXT", false, 0));
        _columnsTongsheng.put("shi_ke", new TableInfo.Column("shi_ke", "TEXT", false, 0));
        _columnsTongsheng.put("shi_ri_chong_sha", new TableInfo.Column("shi_ri_chong_sha", "TEXT", false, 0));
        _columnsTongsheng.put("shi_yi", new TableInfo.Column("shi_yi", "TEXT", false, 0));
        _columnsTongsheng.put("timing_data_title", new TableInfo.Column("timing_data_title", "TEXT", false, 0));
        _columnsTongsheng.put("wu_xing", new TableInfo.Column("wu_xing", "TEXT", false, 0));
        _columnsTongsheng.put("xing_shen", new TableInfo.Column("xing_shen", "TEXT", false, 0));
        _columnsTongsheng.put("xing_yun_sheng_xiao", new TableInfo.Column("xing_yun_sheng_xiao", "TEXT", false, 0));
        _columnsTongsheng.put("xiong_sha", new TableInfo.Column("xiong_sha", "TEXT", false, 0));
        _columnsTongsheng.put("yi1", new TableInfo.Column("yi1", "TEXT", false, 0));
        _columnsTongsheng.put("ze_ri_ji_xing", new TableInfo.Column("ze_ri_ji_xing", "TEXT", false, 0));
        _columnsTongsheng.put("zheng_chong", new TableInfo.Column("zheng_chong", "TEXT", false, 0));
        _columnsTongsheng.put("zi_bai_jiu_xing", new TableInfo.Column("zi_bai_jiu_xing", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTongsheng = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTongsheng = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTongsheng = new TableInfo("tongsheng", _columnsTongsheng, _foreignKeysTongsheng, _indicesTongsheng);
        // Same check for the 33 almanac columns, which are all nullable TEXT apart from the key.
        final TableInfo _existingTongsheng = TableInfo.read(_db, "tongsheng");
        if (! _infoTongsheng.equals(_existingTongsheng)) {
          throw new IllegalStateException("Migration didn't properly handle tongsheng(com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom).\n"
                  + " Expected:\n" + _infoTongsheng + "\n"
                  + " Found:\n" + _existingTongsheng);
        }
        final HashMap<String, TableInfo.Column> _columnsCalendarNotesRoom = new HashMap<String, TableInfo.Column>(2);
        _columnsCalendarNotesRoom.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCalendarNotesRoom.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarNotesRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarNotesRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarNotesRoom = new TableInfo("CalendarNotesRoom", _columnsCalendarNotesRoom, _foreignKeysCalendarNotesRoom, _indicesCalendarNotesRoom);
        // Last check; reaching the end of the method without a throw means all three tables match.
        final TableInfo _existingCalendarNotesRoom = TableInfo.read(_db, "CalendarNotesRoom");
        if (! _infoCalendarNotesRoom.equals(_existingCalendarNotesRoom)) {
          throw new IllegalStateException("Migration didn't properly handle CalendarNotesRoom(com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom).\n"
                  + " Expected:\n" + _infoCalendarNotesRoom + "\n"
                  + " Found:\n" + _existingCalendarNotesRoom);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "bd4d5ea88eaea719df6eea83de1678d2", "3cce855786b473a4e50a0abfb0ad26ed");
    // The name comes from the Room configuration, and that configuration's helper factory then
    // creates the actual SQLite helper, with the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the three base
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chinesedate","tongsheng","CalendarNotesRoom");
  }

  @Override
  public void clearAllTables() {
    // The method does blocking delete and vacuum work, so calling it on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes share one transaction, so either all tables are emptied or, on failure,
    // none are.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chinesedate`");
      _db.execSQL("DELETE FROM `tongsheng`");
      _db.execSQL("DELETE FROM `CalendarNotesRoom`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; the cleanup below
      // runs either way.
      super.endTransaction();
      // A full checkpoint moves write-ahead-log pages into the main file so that VACUUM can shrink
      // it; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was made
      // within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TongShengDao getChineseDateDao() {
    // Double-checked locking: the unlocked read serves every call after the first. The second null
    // check inside the lock stops two threads that both saw null from building two instances. The
    // getter's name differs from its type, but it returns the single TongShengDao_Impl for this
    // database.
    if (_chineseDateDao != null) {
      return _chineseDateDao;
    } else {
      synchronized(this) {
        if(_chineseDateDao == null) {
          _chineseDateDao = new TongShengDao_Impl(this);
        }
        return _chineseDateDao;
      }
    }
  }

  @Override
  public CalendarNotesDao getCalendarNotesDao() {
    // Same lazy pattern as getChineseDateDao, so every caller shares one CalendarNotesDao_Impl
    // bound to this database.
    if (_calendarNotesDao != null) {
      return _calendarNotesDao;
    } else {
      synchronized(this) {
        if(_calendarNotesDao == null) {
          _calendarNotesDao = new CalendarNotesDao_Impl(this);
        }
        return _calendarNotesDao;
      }
    }
  }
}
