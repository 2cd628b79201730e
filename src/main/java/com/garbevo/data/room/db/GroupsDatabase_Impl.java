/*
 * Backs group data with one SQLite table, `info`, at schema version 3. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured helper factory. The delegate creates or drops `info`,
 * stores the identity hash, and after migrations checks the live table against the ten expected
 * columns. On open it records the database and starts invalidation tracking for `info` before user
 * callbacks run. groups() supplies a single lazily built GroupsDao_Impl, and clearAllTables
 * deletes every row and then compacts the file.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Callback;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.RoomOpenHelper.Delegate;
import android.arch.persistence.room.util.TableInfo;
import android.arch.persistence.room.util.TableInfo.Column;
import android.arch.persistence.room.util.TableInfo.ForeignKey;
import android.arch.persistence.room.util.TableInfo.Index;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class GroupsDatabase_Impl extends GroupsDatabase {
  /**
   * Cached DAO; volatile so threads that skip the lock in groups() see the instance fully built.
   */
  private volatile GroupsDao _groupsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash below is written into room_master_table and checked on each open; a stored hash
    // that differs means the file holds another schema, and opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `_id` is the sole INTEGER primary key without AUTOINCREMENT, so it aliases the rowid:
        // inserts with a null id get the next rowid, and freed ids may be reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info` (`_id` INTEGER, `group_id` TEXT, `name` TEXT, `address` TEXT, `place` TEXT, `latitude` REAL, `longitude` REAL, `members_count` INTEGER, `promo_text` TEXT, `promo_id` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c5abe2935ad74a2636d16e6aa5ae307e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `info` is dropped; room_master_table survives and createAllTables overwrites its
        // row.
        _db.execSQL("DROP TABLE IF EXISTS `info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to each registered callback in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The tracker is started on this connection before callbacks run, so changes they make to
        // `info` are observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 10 matches the ten columns. The fourth argument is the primary-key position, 1
        // for `_id` and 0 for the rest; none are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsInfo.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsInfo.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsInfo.put("place", new TableInfo.Column("place", "TEXT", false, 0));
        _columnsInfo.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsInfo.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsInfo.put("members_count", new TableInfo.Column("members_count", "INTEGER", false, 0));
        _columnsInfo.put("promo_text", new TableInfo.Column("promo_text", "TEXT", false, 0));
        _columnsInfo.put("promo_id", new TableInfo.Column("promo_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfo = new TableInfo("info", _columnsInfo, _foreignKeysInfo, _indicesInfo);
        // Reads the actual columns, keys and indices of `info` from the file for comparison.
        final TableInfo _existingInfo = TableInfo.read(_db, "info");
        // Any difference, such as a missing column or a changed type, aborts opening with both
        // descriptions in the message.
        if (! _infoInfo.equals(_existingInfo)) {
          throw new IllegalStateException("Migration didn't properly handle info(com.garbevo.data.room.entities.GroupEntity).\n"
                  + " Expected:\n" + _infoInfo + "\n"
                  + " Found:\n" + _existingInfo);
        }
      }
    }, "c5abe2935ad74a2636d16e6aa5ae307e", "35aa4309b83fbf4002b4eda8cb2ebd6f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "info");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; endTransaction in finally commits it, or rolls back if
      // it threw.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Folding the WAL into the main file first lets VACUUM reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped if an outer one is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GroupsDao groups() {
    // Fast path without locking; the locked re-check below keeps racing threads from building two
    // DAOs.
    if (_groupsDao != null) {
      return _groupsDao;
    } else {
      synchronized(this) {
        if(_groupsDao == null) {
          _groupsDao = new GroupsDao_Impl(this);
        }
        return _groupsDao;
      }
    }
  }
}
