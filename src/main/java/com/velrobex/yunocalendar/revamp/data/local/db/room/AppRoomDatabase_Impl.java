package com.velrobex.yunocalendar.revamp.data.local.db.room;

import androidx.room.g;
import androidx.room.j;
import androidx.room.l;

import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.CalendarNotesDao;
import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.CalendarNotesDaoImpl;
import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.TongShengDao;
import com.velrobex.yunocalendar.revamp.data.local.db.room.dao.TongShengDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * These fields are volatile so that a DAO published by one thread is seen fully built by threads
   * that read it outside the lock.
   */
  private volatile TongShengDao _chineseDateDao;

  private volatile CalendarNotesDao _calendarNotesDao;

  @Override
  protected androidx.j.a.c_2 b(androidx.room.a_2 configuration) {
    final l _openCallback = new l(configuration, new l.a_2(2) {
      @Override
      public void b(androidx.j.a.b_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `chinesedate` (`id` TEXT NOT NULL, `zodiac_english` TEXT, `zodiac_chinese` TEXT, `lunar_year` TEXT, `lunar_month` TEXT, `lunar_day` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `tongsheng` (`id` TEXT NOT NULL, `ba_zi` TEXT, `cai_xi` TEXT, `day_practice_details` TEXT, `gan_zhi` TEXT, `ji1` TEXT, `ji_shen` TEXT, `ji_shen_fang_wei` TEXT, `ji_xing` TEXT, `ji_xiong` TEXT, `jie_qi_src` TEXT, `jin_ri_pin_fen` TEXT, `jin_ri_tai_shen` TEXT, `liu_yao` TEXT, `peng_zu_bai_ji` TEXT, `peng_zu_bai_ji_long` TEXT, `ri_lu` TEXT, `sha_fang` TEXT, `sheng_xiao` TEXT, `shi_chen` TEXT, `shi_ji` TEXT, `shi_ke` TEXT, `shi_ri_chong_sha` TEXT, `shi_yi` TEXT, `timing_data_title` TEXT, `wu_xing` TEXT, `xing_shen` TEXT, `xing_yun_sheng_xiao` TEXT, `xiong_sha` TEXT, `yi1` TEXT, `ze_ri_ji_xing` TEXT, `zheng_chong` TEXT, `zi_bai_jiu_xing` TEXT, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `CalendarNotesRoom` (`id` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. This hash must stay equal to the
        // first hash string passed at the end of this callback.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd4d5ea88eaea719df6eea83de1678d2')");
      }

      @Override
      public void a(androidx.j.a.b_2 _db) {
        // Drops only the three entity tables. room_master_table stays, and its single row is
        // overwritten when the tables are created again.
        _db.c("DROP TABLE IF EXISTS `chinesedate`");
        _db.c("DROP TABLE IF EXISTS `tongsheng`");
        _db.c("DROP TABLE IF EXISTS `CalendarNotesRoom`");
      }

      @Override
      protected void d(androidx.j.a.b_2 _db) {
        // The callback list may be null, so it is checked first. Its size is read once before the
        // loop.
        if (AppRoomDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ((j.b_2) AppRoomDatabase_Impl.this.c.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.j.a.b_2 _db) {
        // The database is stored on the instance before the registered callbacks run, so each
        // callback already sees it set.
        AppRoomDatabase_Impl.this.a = _db;
        AppRoomDatabase_Impl.this.a(_db);
        if (AppRoomDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ((j.b_2) AppRoomDatabase_Impl.this.c.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void f(androidx.j.a.b_2 _db) {
        androidx.room.b.b_2.a(_db);
      }

      @Override
      protected void e(androidx.j.a.b_2 _db) {
        // Each expected column mirrors the CREATE TABLE statement above: the declared type,
        // whether it is NOT NULL, and 1 only for the id primary key. Capacity 9 equals the column
        // count.
        final HashMap<String, androidx.room.b.c_2.a_2> _columnsChineseDate = new HashMap<String, androidx.room.b.c_2.a_2>(9);
        _columnsChineseDate.put("id", new androidx.room.b.c_2.a_2("id", "TEXT", true, 1));
        _columnsChineseDate.put("zodiac_english", new androidx.room.b.c_2.a_2("zodiac_english", "TEXT", false, 0));
        _columnsChineseDate.put("zodiac_chinese", new androidx.room.b.c_2.a_2("zodiac_chinese", "TEXT", false, 0));
        _columnsChineseDate.put("lunar_year", new androidx.room.b.c_2.a_2("lunar_year", "TEXT", false, 0));
        _columnsChineseDate.put("lunar_month", new androidx.room.b.c_2.a_2("lunar_month", "TEXT", false, 0));
        _columnsChineseDate.put("lunar_day", new androidx.room.b.c_2.a_2("lunar_day", "TEXT", false, 0));
        _columnsChineseDate.put("year", new androidx.room.b.c_2.a_2("year", "INTEGER", true, 0));
        _columnsChineseDate.put("month", new androidx.room.b.c_2.a_2("month", "INTEGER", true, 0));
        _columnsChineseDate.put("day", new androidx.room.b.c_2.a_2("day", "INTEGER", true, 0));
        final HashSet<androidx.room.b.c_2.b_2> _foreignKeysChineseDate = new HashSet<androidx.room.b.c_2.b_2>(0);
        final HashSet<androidx.room.b.c_2.d_2> _indicesChineseDate = new HashSet<androidx.room.b.c_2.d_2>(0);
        final androidx.room.b.c_2 _infoChineseDate = new androidx.room.b.c_2("chinesedate", _columnsChineseDate, _foreignKeysChineseDate, _indicesChineseDate);
        final androidx.room.b.c_2 _existingChineseDate = androidx.room.b.c_2.a(_db, "chinesedate");
        // Any difference between the expected table and the one on disk throws. The message names
        // the table and model class and shows both descriptions, so a database with differing
        // columns is never used.
        if (! _infoChineseDate.equals(_existingChineseDate)) {
          throw new IllegalStateException("Migration didn't properly handle chinesedate(com.velrobex.yunocalendar.revamp.data.local.db.room.model.ChineseDate).\n"
                  + " Expected:\n" + _infoChineseDate + "\n"
                  + " Found:\n" + _existingChineseDate);
        }
        // 33 columns: id plus 32 nullable TEXT fields. Adding or renaming a column means changing
        // the CREATE TABLE text and this map together.
        final HashMap<String, androidx.room.b.c_2.a_2> _columnsTongsheng = new HashMap<String, androidx.room.b.c_2.a_2>(33);
        _columnsTongsheng.put("id", new androidx.room.b.c_2.a_2("id", "TEXT", true, 1));
        _columnsTongsheng.put("ba_zi", new androidx.room.b.c_2.a_2("ba_zi", "TEXT", false, 0));
        _columnsTongsheng.put("cai_xi", new androidx.room.b.c_2.a_2("cai_xi", "TEXT", false, 0));
        _columnsTongsheng.put("day_practice_details", new androidx.room.b.c_2.a_2("day_practice_details", "TEXT", false, 0));
        _columnsTongsheng.put("gan_zhi", new androidx.room.b.c_2.a_2("gan_zhi", "TEXT", false, 0));
        _columnsTongsheng.put("ji1", new androidx.room.b.c_2.a_2("ji1", "TEXT", false, 0));
        _columnsTongsheng.put("ji_shen", new androidx.room.b.c_2.a_2("ji_shen", "TEXT", false, 0));
        _columnsTongsheng.put("ji_shen_fang_wei", new androidx.room.b.c_2.a_2("ji_shen_fang_wei", "TEXT", false, 0));
        _columnsTongsheng.put("ji_xing", new androidx.room.b.c_2.a_2("ji_xing", "TEXT", false, 0));
        _columnsTongsheng.put("ji_xiong", new androidx.room.b.c_2.a_2("ji_xiong", "TEXT", false, 0));
        _columnsTongsheng.put("jie_qi_src", new androidx.room.b.c_2.a_2("jie_qi_src", "TEXT", false, 0));
        _columnsTongsheng.put("jin_ri_pin_fen", new androidx.room.b.c_2.a_2("jin_ri_pin_fen", "TEXT", false, 0));
        _columnsTongsheng.put("jin_ri_tai_shen", new androidx.room.b.c_2.a_2("jin_ri_tai_shen", "TEXT", false, 0));
        _columnsTongsheng.put("liu_yao", new androidx.room.b.c_2.a_2("liu_yao", "TEXT", false, 0));
        _columnsTongsheng.put("peng_zu_bai_ji", new androidx.room.b.c_2.a_2("peng_zu_bai_ji", "TEXT", false, 0));
        _columnsTongsheng.put("peng_zu_bai_ji_long", new androidx.room.b.c_2.a_2("peng_zu_bai_ji_long", "TEXT", false, 0));
        _columnsTongsheng.put("ri_lu", new androidx.room.b.c_2.a_2("ri_lu", "TEXT", false, 0));
        _columnsTongsheng.put("sha_fang", new androidx.room.b.c_2.a_2("sha_fang", "TEXT", false, 0));
        _columnsTongsheng.put("sheng_xiao", new androidx.room.b.c_2.a_2("sheng_xiao", "TEXT", false, 0));
        _columnsTongsheng.put("shi_chen", new androidx.room.b.c_2.a_2("shi_chen", "TEXT", false, 0));
        _columnsTongsheng.put("shi_ji", new androidx.room.b.c_2.a_2("shi_ji", "TEXT", false, 0));
        _columnsTongsheng.put("shi_ke", new androidx.room.b.c_2.a_2("shi_ke", "TEXT", false, 0));
        _columnsTongsheng.put("shi_ri_chong_sha", new androidx.room.b.c_2.a_2("shi_ri_chong_sha", "TEXT", false, 0));
        _columnsTongsheng.put("shi_yi", new androidx.room.b.c_2.a_2("shi_yi", "TEXT", false, 0));
        _columnsTongsheng.put("timing_data_title", new androidx.room.b.c_2.a_2("timing_data_title", "TEXT", false, 0));
        _columnsTongsheng.put("wu_xing", new androidx.room.b.c_2.a_2("wu_xing", "TEXT", false, 0));
        _columnsTongsheng.put("xing_shen", new androidx.room.b.c_2.a_2("xing_shen", "TEXT", false, 0));
        _columnsTongsheng.put("xing_yun_sheng_xiao", new androidx.room.b.c_2.a_2("xing_yun_sheng_xiao", "TEXT", false, 0));
        _columnsTongsheng.put("xiong_sha", new androidx.room.b.c_2.a_2("xiong_sha", "TEXT", false, 0));
        _columnsTongsheng.put("yi1", new androidx.room.b.c_2.a_2("yi1", "TEXT", false, 0));
        _columnsTongsheng.put("ze_ri_ji_xing", new androidx.room.b.c_2.a_2("ze_ri_ji_xing", "TEXT", false, 0));
        _columnsTongsheng.put("zheng_chong", new androidx.room.b.c_2.a_2("zheng_chong", "TEXT", false, 0));
        _columnsTongsheng.put("zi_bai_jiu_xing", new androidx.room.b.c_2.a_2("zi_bai_jiu_xing", "TEXT", false, 0));
        final HashSet<androidx.room.b.c_2.b_2> _foreignKeysTongsheng = new HashSet<androidx.room.b.c_2.b_2>(0);
        final HashSet<androidx.room.b.c_2.d_2> _indicesTongsheng = new HashSet<androidx.room.b.c_2.d_2>(0);
        final androidx.room.b.c_2 _infoTongsheng = new androidx.room.b.c_2("tongsheng", _columnsTongsheng, _foreignKeysTongsheng, _indicesTongsheng);
        final androidx.room.b.c_2 _existingTongsheng = androidx.room.b.c_2.a(_db, "tongsheng");
        if (! _infoTongsheng.equals(_existingTongsheng)) {
          throw new IllegalStateException("Migration didn't properly handle tongsheng(com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom).\n"
                  + " Expected:\n" + _infoTongsheng + "\n"
                  + " Found:\n" + _existingTongsheng);
        }
        // The notes table has the id key plus nullable notes text, matching its CREATE TABLE
        // statement.
        final HashMap<String, androidx.room.b.c_2.a_2> _columnsCalendarNotesRoom = new HashMap<String, androidx.room.b.c_2.a_2>(2);
        _columnsCalendarNotesRoom.put("id", new androidx.room.b.c_2.a_2("id", "TEXT", true, 1));
        _columnsCalendarNotesRoom.put("notes", new androidx.room.b.c_2.a_2("notes", "TEXT", false, 0));
        final HashSet<androidx.room.b.c_2.b_2> _foreignKeysCalendarNotesRoom = new HashSet<androidx.room.b.c_2.b_2>(0);
        final HashSet<androidx.room.b.c_2.d_2> _indicesCalendarNotesRoom = new HashSet<androidx.room.b.c_2.d_2>(0);
        final androidx.room.b.c_2 _infoCalendarNotesRoom = new androidx.room.b.c_2("CalendarNotesRoom", _columnsCalendarNotesRoom, _foreignKeysCalendarNotesRoom, _indicesCalendarNotesRoom);
        final androidx.room.b.c_2 _existingCalendarNotesRoom = androidx.room.b.c_2.a(_db, "CalendarNotesRoom");
        if (! _infoCalendarNotesRoom.equals(_existingCalendarNotesRoom)) {
          throw new IllegalStateException("Migration didn't properly handle CalendarNotesRoom(com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom).\n"
                  + " Expected:\n" + _infoCalendarNotesRoom + "\n"
                  + " Found:\n" + _existingCalendarNotesRoom);
        }
      }

      @Override
      public void g(androidx.j.a.b_2 _db) {
      }
    }, "bd4d5ea88eaea719df6eea83de1678d2", "3cce855786b473a4e50a0abfb0ad26ed");
    final androidx.j.a.c_2.b_2 _sqliteConfig = androidx.j.a.c_2.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final androidx.j.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g c() {
    // There are no shadow tables or views. List every created table here, spelled exactly as in
    // its CREATE TABLE statement.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "chinesedate","tongsheng","CalendarNotesRoom");
  }

  @Override
  public TongShengDao getChineseDateDao() {
    // Double-checked creation. The unlocked check avoids locking after the first call, and the
    // check inside the lock stops two racing threads from each building a DAO.
    if (_chineseDateDao != null) {
      return _chineseDateDao;
    } else {
      synchronized(this) {
        if(_chineseDateDao == null) {
          _chineseDateDao = new TongShengDaoImpl(this);
        }
        return _chineseDateDao;
      }
    }
  }

  @Override
  public CalendarNotesDao getCalendarNotesDao() {
    if (_calendarNotesDao != null) {
      return _calendarNotesDao;
    } else {
      // Locks on the database object itself, the same monitor the other DAO getter uses.
      synchronized(this) {
        if(_calendarNotesDao == null) {
          _calendarNotesDao = new CalendarNotesDaoImpl(this);
        }
        return _calendarNotesDao;
      }
    }
  }
}
