/*
 * Implements CartDao's storage of alarms and videos over a RoomDatabase. Each write uses one
 * reusable prepared statement or adapter, and each read uses a fresh RoomSQLiteQuery. Writes bind
 * their arguments and then run inside a transaction. That transaction is marked successful only
 * after the statement returns, so a thrown error rolls the change back. Reads run a SELECT, look
 * up each column by name once, and copy every cursor row into a new AlarmTable or
 * CategoryVideoTable, turning integer flags into booleans. Every shared statement, query and
 * cursor a method takes is released or closed in its finally block.
 */
package com.melviza.ttf.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CartDao_Impl implements CartDao {
  /**
   * The database that every adapter and statement below is bound to; each public method runs its
   * work through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlarmTable> __insertionAdapterOfAlarmTable;

  private final EntityInsertionAdapter<CategoryVideoTable> __insertionAdapterOfCategoryVideoTable;

  private final EntityDeletionOrUpdateAdapter<AlarmTable> __deletionAdapterOfAlarmTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastPlayReset;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEndTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideo;

  public CartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmTable = new EntityInsertionAdapter<AlarmTable>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that clashes with an existing key or constraint instead of
        // failing. nullif sends an alarmId of 0 as NULL, while any other id is inserted exactly as
        // given.
        return "INSERT OR IGNORE INTO `alarm_table` (`alarmId`,`alarmTime`,`title`,`time`,`isrepeat`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmTable value) {
        stmt.bindLong(1, value.getAlarmId());
        stmt.bindLong(2, value.getAlarmTime());
        // Title and time may be null, so they are bound as SQL NULL rather than passed to
        // bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        final int _tmp;
        // The repeat flag is stored as 1 or 0, which getAllAlarm and IsAlarmPresent turn back into
        // a boolean with != 0.
        _tmp = value.isIsrepeat() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfCategoryVideoTable = new EntityInsertionAdapter<CategoryVideoTable>(__db) {
      @Override
      public String createQuery() {
        // Unlike the alarm insert, videoid has no nullif, so a video with id 0 is stored under 0.
        // A repeated videoid is skipped, and the stored row keeps its old pause time and flag.
        return "INSERT OR IGNORE INTO `video_table` (`videoid`,`videoname`,`categoryid`,`videopath`,`pausetime`,`islastplay`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryVideoTable value) {
        stmt.bindLong(1, value.getVideoid());
        // Name and path are bound as SQL NULL when the entity holds null.
        if (value.getVideoname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoname());
        }
        stmt.bindLong(3, value.getCategoryid());
        if (value.getVideopath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideopath());
        }
        stmt.bindLong(5, value.getPausetime());
        final int _tmp;
        _tmp = value.isIslastplay() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfAlarmTable = new EntityDeletionOrUpdateAdapter<AlarmTable>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on alarmId alone, so the other fields of the passed alarm play no part
        // in choosing the row.
        return "DELETE FROM `alarm_table` WHERE `alarmId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmTable value) {
        stmt.bindLong(1, value.getAlarmId());
      }
    };
    this.__preparedStmtOfUpdateLastPlayReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag on every video sharing the category; for example, false with category 3
        // clears islastplay on each row whose categoryid is 3.
        final String _query = "Update video_table set islastplay=?  where categoryid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes one video, chosen by videoid, storing its pause position and its flag together
        // in a single statement.
        final String _query = "Update video_table set pausetime=?,islastplay=?  where videoid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties video_table while alarm_table is untouched.
        final String _query = "Delete from video_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(AlarmTable data) {
    // Room's check, made at the start of every method here before any query or transaction runs.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in a transaction, so endTransaction commits it only if
    // setTransactionSuccessful was reached; an exception leaves nothing written.
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfAlarmTable.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(CategoryVideoTable data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when a video with the same videoid is already stored, since the insert is
      // ignored rather than replacing it.
      long _result = __insertionAdapterOfCategoryVideoTable.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AlarmTable data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the alarm's id and runs the DELETE; an alarm that is not stored simply
      // removes no row.
      __deletionAdapterOfAlarmTable.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int UpdateLastPlayReset(boolean islastplay, int categoryid) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, which must be handed back through release in
    // the finally block so later calls can reuse it. Arguments are bound fresh on each call before
    // the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastPlayReset.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = islastplay ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryid);
    __db.beginTransaction();
    try {
      // Returns how many rows changed, that is, the number of videos in the category, or 0 for a
      // category with none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastPlayReset.release(_stmt);
    }
  }

  @Override
  public int UpdateEndTime(long pausetime, boolean islastplay, int videoid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndTime.acquire();
    int _argIndex = 1;
    // The pause position is bound as a long, matching the long column read back in the video
    // queries.
    _stmt.bindLong(_argIndex, pausetime);
    _argIndex = 2;
    final int _tmp;
    _tmp = islastplay ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videoid);
    __db.beginTransaction();
    try {
      // 1 when the video exists and 0 when no row has that videoid, since videoid is the table's
      // primary key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEndTime.release(_stmt);
    }
  }

  @Override
  public void deleteAllVideo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideo.acquire();
    __db.beginTransaction();
    try {
      // The changed-row count is discarded, so callers learn nothing about how many videos were
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVideo.release(_stmt);
    }
  }

  @Override
  public List<AlarmTable> getAllAlarm() {
    final String _sql = "SELECT * from alarm_table";
    // A pooled query with no arguments; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT with no cancellation signal. The cursor is closed in finally even if mapping
    // a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop. getColumnIndexOrThrow fails if
      // the result lacks a column, which keeps the mapping below in step with the table.
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsrepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isrepeat");
      // The list is sized by the row count, and an empty table yields an empty list, never null.
      final List<AlarmTable> _result = new ArrayList<AlarmTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmTable _item;
        _item = new AlarmTable();
        final int _tmpAlarmId;
        _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
        _item.setAlarmId(_tmpAlarmId);
        final long _tmpAlarmTime;
        _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
        _item.setAlarmTime(_tmpAlarmTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsrepeat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsrepeat);
        // Any non-zero value reads as true, matching the 1 or 0 written by the insert adapter.
        _tmpIsrepeat = _tmp != 0;
        _item.setIsrepeat(_tmpIsrepeat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmTable> IsAlarmPresent(long alarmid) {
    final String _sql = "SELECT * from alarm_table where alarmId=?";
    // One argument slot for alarmid. The result is a list, empty when no alarm has that id, so
    // callers test its size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsrepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isrepeat");
      final List<AlarmTable> _result = new ArrayList<AlarmTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmTable _item;
        _item = new AlarmTable();
        final int _tmpAlarmId;
        _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
        _item.setAlarmId(_tmpAlarmId);
        final long _tmpAlarmTime;
        _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
        _item.setAlarmTime(_tmpAlarmTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpIsrepeat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsrepeat);
        _tmpIsrepeat = _tmp != 0;
        _item.setIsrepeat(_tmpIsrepeat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoryVideoTable> getAllVideos() {
    final String _sql = "SELECT * from video_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoid");
      final int _cursorIndexOfVideoname = CursorUtil.getColumnIndexOrThrow(_cursor, "videoname");
      final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
      final int _cursorIndexOfVideopath = CursorUtil.getColumnIndexOrThrow(_cursor, "videopath");
      final int _cursorIndexOfPausetime = CursorUtil.getColumnIndexOrThrow(_cursor, "pausetime");
      final int _cursorIndexOfIslastplay = CursorUtil.getColumnIndexOrThrow(_cursor, "islastplay");
      // Capacity comes from the cursor's row count, so all stored videos are copied with no
      // resizing.
      final List<CategoryVideoTable> _result = new ArrayList<CategoryVideoTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryVideoTable _item;
        _item = new CategoryVideoTable();
        final int _tmpVideoid;
        _tmpVideoid = _cursor.getInt(_cursorIndexOfVideoid);
        _item.setVideoid(_tmpVideoid);
        final String _tmpVideoname;
        _tmpVideoname = _cursor.getString(_cursorIndexOfVideoname);
        _item.setVideoname(_tmpVideoname);
        final int _tmpCategoryid;
        _tmpCategoryid = _cursor.getInt(_cursorIndexOfCategoryid);
        _item.setCategoryid(_tmpCategoryid);
        final String _tmpVideopath;
        _tmpVideopath = _cursor.getString(_cursorIndexOfVideopath);
        _item.setVideopath(_tmpVideopath);
        final long _tmpPausetime;
        _tmpPausetime = _cursor.getLong(_cursorIndexOfPausetime);
        _item.setPausetime(_tmpPausetime);
        final boolean _tmpIslastplay;
        final int _tmp;
        // islastplay is decoded as non-zero, mirroring the 1 or 0 bound on insert and by both
        // update statements.
        _tmp = _cursor.getInt(_cursorIndexOfIslastplay);
        _tmpIslastplay = _tmp != 0;
        _item.setIslastplay(_tmpIslastplay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoryVideoTable> getAllVideosByID(int id) {
    // Filters by categoryid, not videoid, so this returns the same rows that UpdateLastPlayReset
    // changes for that id.
    final String _sql = "SELECT * from video_table where categoryid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoid");
      final int _cursorIndexOfVideoname = CursorUtil.getColumnIndexOrThrow(_cursor, "videoname");
      final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
      final int _cursorIndexOfVideopath = CursorUtil.getColumnIndexOrThrow(_cursor, "videopath");
      final int _cursorIndexOfPausetime = CursorUtil.getColumnIndexOrThrow(_cursor, "pausetime");
      final int _cursorIndexOfIslastplay = CursorUtil.getColumnIndexOrThrow(_cursor, "islastplay");
      final List<CategoryVideoTable> _result = new ArrayList<CategoryVideoTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryVideoTable _item;
        _item = new CategoryVideoTable();
        final int _tmpVideoid;
        _tmpVideoid = _cursor.getInt(_cursorIndexOfVideoid);
        _item.setVideoid(_tmpVideoid);
        final String _tmpVideoname;
        _tmpVideoname = _cursor.getString(_cursorIndexOfVideoname);
        _item.setVideoname(_tmpVideoname);
        final int _tmpCategoryid;
        _tmpCategoryid = _cursor.getInt(_cursorIndexOfCategoryid);
        _item.setCategoryid(_tmpCategoryid);
        final String _tmpVideopath;
        _tmpVideopath = _cursor.getString(_cursorIndexOfVideopath);
        _item.setVideopath(_tmpVideopath);
        final long _tmpPausetime;
        _tmpPausetime = _cursor.getLong(_cursorIndexOfPausetime);
        _item.setPausetime(_tmpPausetime);
        final boolean _tmpIslastplay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIslastplay);
        _tmpIslastplay = _tmp != 0;
        _item.setIslastplay(_tmpIslastplay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoryVideoTable> IsVideoPresent(int videoID) {
    // Looks up by primary key, so the list holds at most one video, and an empty list means the id
    // is not stored.
    final String _sql = "SELECT * from video_table where videoid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoid");
      final int _cursorIndexOfVideoname = CursorUtil.getColumnIndexOrThrow(_cursor, "videoname");
      final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
      final int _cursorIndexOfVideopath = CursorUtil.getColumnIndexOrThrow(_cursor, "videopath");
      final int _cursorIndexOfPausetime = CursorUtil.getColumnIndexOrThrow(_cursor, "pausetime");
      final int _cursorIndexOfIslastplay = CursorUtil.getColumnIndexOrThrow(_cursor, "islastplay");
      final List<CategoryVideoTable> _result = new ArrayList<CategoryVideoTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryVideoTable _item;
        _item = new CategoryVideoTable();
        final int _tmpVideoid;
        _tmpVideoid = _cursor.getInt(_cursorIndexOfVideoid);
        _item.setVideoid(_tmpVideoid);
        final String _tmpVideoname;
        _tmpVideoname = _cursor.getString(_cursorIndexOfVideoname);
        _item.setVideoname(_tmpVideoname);
        final int _tmpCategoryid;
        _tmpCategoryid = _cursor.getInt(_cursorIndexOfCategoryid);
        _item.setCategoryid(_tmpCategoryid);
        final String _tmpVideopath;
        _tmpVideopath = _cursor.getString(_cursorIndexOfVideopath);
        _item.setVideopath(_tmpVideopath);
        final long _tmpPausetime;
        _tmpPausetime = _cursor.getLong(_cursorIndexOfPausetime);
        _item.setPausetime(_tmpPausetime);
        final boolean _tmpIslastplay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIslastplay);
        _tmpIslastplay = _tmp != 0;
        _item.setIslastplay(_tmpIslastplay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
