/*
 * Room database for the group_stats table at schema version 2. createOpenHelper hands a
 * RoomOpenHelper with a create, drop and validate delegate to the configuration's open-helper
 * factory. createInvalidationTracker watches group_stats, clearAllTables empties it, and stats()
 * lazily creates the single GroupStatsDao_Impl that callers share.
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
public class GroupStatsDatabase_Impl extends GroupStatsDatabase {
  /**
   * Volatile makes the lazily built DAO visible to every thread once stats() assigns it.
   */
  private volatile GroupStatsDao _groupStatsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 2 is the schema version. On open, RoomOpenHelper checks the stored identity
    // hash against the strings passed after the delegate, so a changed table definition needs new
    // hashes as well.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Eight nullable columns with no index on group_id; AUTOINCREMENT stops _id values from
        // being reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_stats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `members_count` INTEGER, `threshold` INTEGER, `reports_count` INTEGER, `status` TEXT, `since` TEXT, `common_symptoms_json` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper later checks, overwriting the row at the
        // fixed id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6680504ced82f02daafdc9c0e8b49912\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only group_stats is dropped; room_master_table is rewritten by the next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `group_stats`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, in which case no callback loop runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first, so the invalidation tracker and the callbacks work on this open
        // database.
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
        // Expected shape after migration: eight columns, none NOT NULL, _id as primary-key column
        // 1, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsGroupStats = new HashMap<String, TableInfo.Column>(8);
        _columnsGroupStats.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsGroupStats.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsGroupStats.put("members_count", new TableInfo.Column("members_count", "INTEGER", false, 0));
        _columnsGroupStats.put("threshold", new TableInfo.Column("threshold", "INTEGER", false, 0));
        _columnsGroupStats.put("reports_count", new TableInfo.Column("reports_count", "INTEGER", false, 0));
        _columnsGroupStats.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsGroupStats.put("since", new TableInfo.Column("since", "TEXT", false, 0));
        _columnsGroupStats.put("common_symptoms_json", new TableInfo.Column("common_symptoms_json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupStats = new TableInfo("group_stats", _columnsGroupStats, _foreignKeysGroupStats, _indicesGroupStats);
        final TableInfo _existingGroupStats = TableInfo.read(_db, "group_stats");
        // Any difference from the table actually read, such as an index added by a migration,
        // throws with the expected and found descriptions.
        if (! _infoGroupStats.equals(_existingGroupStats)) {
          throw new IllegalStateException("Migration didn't properly handle group_stats(com.garbevo.data.room.entities.GroupStatsEntity).\n"
                  + " Expected:\n" + _infoGroupStats + "\n"
                  + " Found:\n" + _existingGroupStats);
        }
      }
    }, "6680504ced82f02daafdc9c0e8b49912", "265f67e6897e950ccd44867126e37aa7");
    // Opened under configuration.name; a null name yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "group_stats");
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread calls unless the database was built to allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleted inside a transaction, so the rows go all together or not at all.
      _db.execSQL("DELETE FROM `group_stats`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the write-ahead log into the database file. VACUUM runs only
      // outside a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GroupStatsDao stats() {
    // Returns the existing DAO without taking the lock.
    if (_groupStatsDao != null) {
      return _groupStatsDao;
    } else {
      synchronized(this) {
        // The second check under the lock keeps racing threads from each building a DAO.
        if(_groupStatsDao == null) {
          _groupStatsDao = new GroupStatsDao_Impl(this);
        }
        return _groupStatsDao;
      }
    }
  }
}
