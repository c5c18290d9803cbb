/*
 * Supplies Room with the SQLite schema for AppDatabase's two entities, its invalidation tracker, a
 * routine that empties both tables, and the lazily created CartDao. createOpenHelper wraps a
 * RoomOpenHelper delegate for schema version 1, whose callbacks create or drop the tables and
 * register the opened database. The identity hash written into room_master_table is the value Room
 * compares when it opens an existing file.
 */
package com.melviza.ttf.Database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * What room-compiler generates for AppDatabase, written by hand (no annotation processor runs in
 * this build). Room.databaseBuilder loads it by name; its DAO is the committed CartDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Passed to RoomOpenHelper as both the current and the legacy hash and written into
  // room_master_table. If this value changes while an existing database file keeps the old row,
  // opening that file fails Room's identity check.
  private static final String IDENTITY_HASH = "8f3c2a6d1b4e9f70c5a2d8e61b3f4c90";

  private volatile CartDao _cartDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version given to the delegate must equal the version declared on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns mirror AlarmTable's fields, with booleans stored as INTEGER. alarmId
        // autoincrements, so an alarm inserted with id 0 gets a fresh key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_table` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmTime` INTEGER NOT NULL, `title` TEXT, `time` TEXT, `isrepeat` INTEGER NOT NULL)");
        // videoid is the key with no autoincrement, so the caller supplies each video's id.
        // videoname and videopath are NOT NULL, unlike the text columns of alarm_table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_table` (`videoid` INTEGER NOT NULL, `videoname` TEXT NOT NULL, `categoryid` INTEGER NOT NULL, `videopath` TEXT NOT NULL, `pausetime` INTEGER NOT NULL, `islastplay` INTEGER NOT NULL, PRIMARY KEY(`videoid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `alarm_table`");
        db.execSQL("DROP TABLE IF EXISTS `video_table`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Hands the opened database to RoomDatabase and starts change tracking on it; onCreate
        // adds nothing.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Validation always reports success, so columns that differ from the entities are not
        // detected on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables listed here notify observers of changes. A new entity table must be added
    // here and in the create and drop statements.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm_table", "video_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes run in one transaction, so either both tables end up empty or neither
      // changes.
      _db.execSQL("DELETE FROM `alarm_table`");
      _db.execSQL("DELETE FROM `video_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, the write-ahead log is checkpointed. VACUUM runs only when no outer
      // transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CartDao personDao() {
    // The volatile field is read without the lock and re-checked under it, so each database
    // instance creates one CartDao_Impl.
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized (this) {
        if (_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        return _cartDao;
      }
    }
  }
}
