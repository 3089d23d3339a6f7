/*
 * Saves and loads TongShengRoom rows in the `tongsheng` table through Room. The constructor builds
 * two statement adapters over the shared database: an insertion adapter that writes all 33 columns
 * with INSERT OR REPLACE, and a deletion adapter keyed on `id`. insertTongSheng wraps the
 * insertion in a transaction so a failed write is rolled back. getTongSheng runs a parameterised
 * `LIKE` query on `id` and maps at most one row back into a new TongShengRoom, returning null when
 * no row matches. Both methods assert they are not inside a suspending transaction before touching
 * the database.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom;

public final class TongShengDao_Impl implements TongShengDao {
  /**
   * Database every statement in this class runs against; both adapters are bound to it in the
   * constructor and the query method reads from it directly.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity in one statement; bind() fills the placeholders by position, so its
   * indexes must stay in the same order as the column list in createQuery().
   */
  private final EntityInsertionAdapter<TongShengRoom> __insertionAdapterOfTongShengRoom;

  /**
   * Statement that removes a row by `id` only; no other entity field takes part in matching.
   */
  private final EntityDeletionOrUpdateAdapter<TongShengRoom> __deletionAdapterOfTongShengRoom;

  public TongShengDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTongShengRoom = new EntityInsertionAdapter<TongShengRoom>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key be overwritten instead of failing
        // the insert. The 33 `?` placeholders pair with bind indexes 1 to 33, so adding or
        // removing a column means changing the column list, the placeholder count and bind()
        // together.
        return "INSERT OR REPLACE INTO `tongsheng`(`id`,`ba_zi`,`cai_xi`,`day_practice_details`,`gan_zhi`,`ji1`,`ji_shen`,`ji_shen_fang_wei`,`ji_xing`,`ji_xiong`,`jie_qi_src`,`jin_ri_pin_fen`,`jin_ri_tai_shen`,`liu_yao`,`peng_zu_bai_ji`,`peng_zu_bai_ji_long`,`ri_lu`,`sha_fang`,`sheng_xiao`,`shi_chen`,`shi_ji`,`shi_ke`,`shi_ri_chong_sha`,`shi_yi`,`timing_data_title`,`wu_xing`,`xing_shen`,`xing_yun_sheng_xiao`,`xiong_sha`,`yi1`,`ze_ri_ji_xing`,`zheng_chong`,`zi_bai_jiu_xing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TongShengRoom value) {
        // Each property is bound by its 1-based placeholder index, and a null value goes through
        // bindNull so it is stored as SQL NULL rather than passed to bindString. The id is read as
        // a public field, while every other column goes through a getter.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getBaZi() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaZi());
        }
        // Properties named with Json are written exactly as the strings the entity returns; this
        // adapter does no serialisation or validation of their content.
        if (value.getCaiXiJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCaiXiJson());
        }
        if (value.getDayPracticeDetailsJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDayPracticeDetailsJson());
        }
        if (value.getGanZhiJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGanZhiJson());
        }
        if (value.getJi1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJi1());
        }
        if (value.getJiShenJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJiShenJson());
        }
        if (value.getJiShenFangWei() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJiShenFangWei());
        }
        if (value.getJiXing() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJiXing());
        }
        if (value.getJiXiongJson() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJiXiongJson());
        }
        if (value.getJieQiSrc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getJieQiSrc());
        }
        if (value.getJinRiPinFen() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getJinRiPinFen());
        }
        if (value.getJinRiTaiShen() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJinRiTaiShen());
        }
        if (value.getLiuYao() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLiuYao());
        }
        if (value.getPengZuBaiJi() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPengZuBaiJi());
        }
        if (value.getPengZuBaiJiLong() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPengZuBaiJiLong());
        }
        if (value.getRiLu() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRiLu());
        }
        if (value.getShaFangJson() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getShaFangJson());
        }
        if (value.getShengXiaoJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShengXiaoJson());
        }
        if (value.getShiChenJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShiChenJson());
        }
        if (value.getShiJiJson() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShiJiJson());
        }
        if (value.getShiKeJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShiKeJson());
        }
        if (value.getShiRiChongSha() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShiRiChongSha());
        }
        if (value.getShiYiJson() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getShiYiJson());
        }
        if (value.getTimingDataTitleJson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTimingDataTitleJson());
        }
        if (value.getWuXingJson() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getWuXingJson());
        }
        if (value.getXingShenJson() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getXingShenJson());
        }
        if (value.getXingYunShengXiao() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getXingYunShengXiao());
        }
        if (value.getXiongShaJson() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getXiongShaJson());
        }
        if (value.getYi1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getYi1());
        }
        if (value.getZeRiJiXing() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getZeRiJiXing());
        }
        if (value.getZhengChongJson() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getZhengChongJson());
        }
        // Index 33 is the last placeholder; a bind index beyond the placeholder count would be
        // rejected when the statement is bound.
        if (value.getZiBaiJiuXing() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getZiBaiJiuXing());
        }
      }
    };
    this.__deletionAdapterOfTongShengRoom = new EntityDeletionOrUpdateAdapter<TongShengRoom>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary value only, so two entities with the same id but different contents
        // target the same row.
        return "DELETE FROM `tongsheng` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TongShengRoom value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity with
        // no id removes no rows.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertTongSheng(final TongShengRoom tongSheng) {
    // Room guard that rejects this blocking call when the thread is already inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside its own transaction; if a caller already holds one, this nests within
    // it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTongShengRoom.insert(tongSheng);
      // Reached only when insert() returns normally; if it throws, endTransaction() in the finally
      // block ends the transaction without marking it successful, so the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TongShengRoom getTongSheng(final String id) {
    // Matching uses LIKE rather than `=`, so `%` and `_` inside the id act as wildcards (an id of
    // "a_c" also matches a row whose id is "abc") and ASCII letters compare case-insensitively.
    // LIMIT 1 keeps one row, and with no ORDER BY which one is returned among several matches is
    // not fixed.
    final String _sql = "SELECT * FROM tongsheng WHERE id LIKE ? LIMIT 1";
    // Takes a pooled query object sized for one argument; it must be handed back with release(),
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id LIKE NULL` never matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws if a column is missing, so a schema that lacks a column fails here instead of
      // yielding an entity with silently empty fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaZi = CursorUtil.getColumnIndexOrThrow(_cursor, "ba_zi");
      final int _cursorIndexOfCaiXiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "cai_xi");
      final int _cursorIndexOfDayPracticeDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "day_practice_details");
      final int _cursorIndexOfGanZhiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "gan_zhi");
      final int _cursorIndexOfJi1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ji1");
      final int _cursorIndexOfJiShenJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ji_shen");
      final int _cursorIndexOfJiShenFangWei = CursorUtil.getColumnIndexOrThrow(_cursor, "ji_shen_fang_wei");
      final int _cursorIndexOfJiXing = CursorUtil.getColumnIndexOrThrow(_cursor, "ji_xing");
      final int _cursorIndexOfJiXiongJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ji_xiong");
      final int _cursorIndexOfJieQiSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "jie_qi_src");
      final int _cursorIndexOfJinRiPinFen = CursorUtil.getColumnIndexOrThrow(_cursor, "jin_ri_pin_fen");
      final int _cursorIndexOfJinRiTaiShen = CursorUtil.getColumnIndexOrThrow(_cursor, "jin_ri_tai_shen");
      final int _cursorIndexOfLiuYao = CursorUtil.getColumnIndexOrThrow(_cursor, "liu_yao");
      final int _cursorIndexOfPengZuBaiJi = CursorUtil.getColumnIndexOrThrow(_cursor, "peng_zu_bai_ji");
      final int _cursorIndexOfPengZuBaiJiLong = CursorUtil.getColumnIndexOrThrow(_cursor, "peng_zu_bai_ji_long");
      final int _cursorIndexOfRiLu = CursorUtil.getColumnIndexOrThrow(_cursor, "ri_lu");
      final int _cursorIndexOfShaFangJson = CursorUtil.getColumnIndexOrThrow(_cursor, "sha_fang");
      final int _cursorIndexOfShengXiaoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "sheng_xiao");
      final int _cursorIndexOfShiChenJson = CursorUtil.getColumnIndexOrThrow(_cursor, "shi_chen");
      final int _cursorIndexOfShiJiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "shi_ji");
      final int _cursorIndexOfShiKeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "shi_ke");
      final int _cursorIndexOfShiRiChongSha = CursorUtil.getColumnIndexOrThrow(_cursor, "shi_ri_chong_sha");
      final int _cursorIndexOfShiYiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "shi_yi");
      final int _cursorIndexOfTimingDataTitleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "timing_data_title");
      final int _cursorIndexOfWuXingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "wu_xing");
      final int _cursorIndexOfXingShenJson = CursorUtil.getColumnIndexOrThrow(_cursor, "xing_shen");
      final int _cursorIndexOfXingYunShengXiao = CursorUtil.getColumnIndexOrThrow(_cursor, "xing_yun_sheng_xiao");
      final int _cursorIndexOfXiongShaJson = CursorUtil.getColumnIndexOrThrow(_cursor, "xiong_sha");
      final int _cursorIndexOfYi1 = CursorUtil.getColumnIndexOrThrow(_cursor, "yi1");
      final int _cursorIndexOfZeRiJiXing = CursorUtil.getColumnIndexOrThrow(_cursor, "ze_ri_ji_xing");
      final int _cursorIndexOfZhengChongJson = CursorUtil.getColumnIndexOrThrow(_cursor, "zheng_chong");
      final int _cursorIndexOfZiBaiJiuXing = CursorUtil.getColumnIndexOrThrow(_cursor, "zi_bai_jiu_xing");
      final TongShengRoom _result;
      // An empty result leaves moveToFirst() false and the method returns null; otherwise only the
      // first row is mapped, column by column into the matching setter.
      if (_cursor.moveToFirst()) {
        _result = new TongShengRoom();
        // The id goes into the public field directly, mirroring how bind() reads it, so the
        // written and read values line up.
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.setBaZi(_cursor.getString(_cursorIndexOfBaZi));
        _result.setCaiXiJson(_cursor.getString(_cursorIndexOfCaiXiJson));
        _result.setDayPracticeDetailsJson(_cursor.getString(_cursorIndexOfDayPracticeDetailsJson));
        _result.setGanZhiJson(_cursor.getString(_cursorIndexOfGanZhiJson));
        _result.setJi1(_cursor.getString(_cursorIndexOfJi1));
        _result.setJiShenJson(_cursor.getString(_cursorIndexOfJiShenJson));
        _result.setJiShenFangWei(_cursor.getString(_cursorIndexOfJiShenFangWei));
        _result.setJiXing(_cursor.getString(_cursorIndexOfJiXing));
        _result.setJiXiongJson(_cursor.getString(_cursorIndexOfJiXiongJson));
        _result.setJieQiSrc(_cursor.getString(_cursorIndexOfJieQiSrc));
        _result.setJinRiPinFen(_cursor.getString(_cursorIndexOfJinRiPinFen));
        _result.setJinRiTaiShen(_cursor.getString(_cursorIndexOfJinRiTaiShen));
        _result.setLiuYao(_cursor.getString(_cursorIndexOfLiuYao));
        _result.setPengZuBaiJi(_cursor.getString(_cursorIndexOfPengZuBaiJi));
        _result.setPengZuBaiJiLong(_cursor.getString(_cursorIndexOfPengZuBaiJiLong));
        _result.setRiLu(_cursor.getString(_cursorIndexOfRiLu));
        _result.setShaFangJson(_cursor.getString(_cursorIndexOfShaFangJson));
        _result.setShengXiaoJson(_cursor.getString(_cursorIndexOfShengXiaoJson));
        _result.setShiChenJson(_cursor.getString(_cursorIndexOfShiChenJson));
        _result.setShiJiJson(_cursor.getString(_cursorIndexOfShiJiJson));
        _result.setShiKeJson(_cursor.getString(_cursorIndexOfShiKeJson));
        _result.setShiRiChongSha(_cursor.getString(_cursorIndexOfShiRiChongSha));
        _result.setShiYiJson(_cursor.getString(_cursorIndexOfShiYiJson));
        _result.setTimingDataTitleJson(_cursor.getString(_cursorIndexOfTimingDataTitleJson));
        _result.setWuXingJson(_cursor.getString(_cursorIndexOfWuXingJson));
        _result.setXingShenJson(_cursor.getString(_cursorIndexOfXingShenJson));
        _result.setXingYunShengXiao(_cursor.getString(_cursorIndexOfXingYunShengXiao));
        _result.setXiongShaJson(_cursor.getString(_cursorIndexOfXiongShaJson));
        _result.setYi1(_cursor.getString(_cursorIndexOfYi1));
        _result.setZeRiJiXing(_cursor.getString(_cursorIndexOfZeRiJiXing));
        _result.setZhengChongJson(_cursor.getString(_cursorIndexOfZhengChongJson));
        _result.setZiBaiJiuXing(_cursor.getString(_cursorIndexOfZiBaiJiuXing));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including when a column
      // lookup or a getString call throws.
      _cursor.close();
      _statement.release();
    }
  }
}
