/*
 * Opens the SQLite database that holds the profiles and weights tables and hands out one lazily
 * created DAO per table. createOpenHelper wires a delegate at schema version 7 that creates or
 * drops both tables, checks after a migration that each table's columns match the expected layout,
 * and on open stores the handle and starts invalidation tracking before notifying registered
 * callbacks. The invalidation tracker watches the same two tables. clearAllTables empties both in
 * one transaction, then checkpoints and compacts the file.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public class ProfilesDatabase_Impl extends ProfilesDatabase {
  private volatile ProfileDao _profileDao;

  private volatile ProfileWeightRangeDao _profileWeightRangeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the identity value stored in room_master_table with the one passed
    // after this delegate, and the file's version with 7, to decide whether to create, migrate or
    // simply open the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `color` INTEGER, `server_id` TEXT, `male` INTEGER, `dob` REAL, `sync_state` INTEGER, `sync_date` REAL, `flag_skip_sync` INTEGER, `icon_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weights` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `profile_id` INTEGER, `created` REAL, `weight_min` REAL, `weight_max` REAL)");
        // room_master_table keeps one row, id 42, recording the schema identity; INSERT OR REPLACE
        // keeps it a single row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ef4c1a155a282d5a4d1bf6b193d6582d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `weights`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and invalidation tracking set up before callbacks run, so a
        // callback that queries on open already works against a tracked database.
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
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(10);
        _columnsProfiles.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProfiles.put("color", new TableInfo.Column("color", "INTEGER", false, 0));
        _columnsProfiles.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0));
        _columnsProfiles.put("male", new TableInfo.Column("male", "INTEGER", false, 0));
        _columnsProfiles.put("dob", new TableInfo.Column("dob", "REAL", false, 0));
        _columnsProfiles.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", false, 0));
        _columnsProfiles.put("sync_date", new TableInfo.Column("sync_date", "REAL", false, 0));
        _columnsProfiles.put("flag_skip_sync", new TableInfo.Column("flag_skip_sync", "INTEGER", false, 0));
        _columnsProfiles.put("icon_name", new TableInfo.Column("icon_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (! _infoProfiles.equals(_existingProfiles)) {
          throw new IllegalStateException("Migration didn't properly handle profiles(com.garbevo.data.room.entities.UserProfileEntity).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        final HashMap<String, TableInfo.Column> _columnsWeights = new HashMap<String, TableInfo.Column>(5);
        _columnsWeights.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsWeights.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0));
        _columnsWeights.put("created", new TableInfo.Column("created", "REAL", false, 0));
        _columnsWeights.put("weight_min", new TableInfo.Column("weight_min", "REAL", false, 0));
        _columnsWeights.put("weight_max", new TableInfo.Column("weight_max", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeights = new TableInfo("weights", _columnsWeights, _foreignKeysWeights, _indicesWeights);
        final TableInfo _existingWeights = TableInfo.read(_db, "weights");
        if (! _infoWeights.equals(_existingWeights)) {
          throw new IllegalStateException("Migration didn't properly handle weights(com.garbevo.data.room.entities.UserProfileWeightEntity).\n"
                  + " Expected:\n" + _infoWeights + "\n"
                  + " Found:\n" + _existingWeights);
        }
      }
    }, "ef4c1a155a282d5a4d1bf6b193d6582d", "1b37115dfe21a5efdffb4d68e412f47a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above, or writes to a table would not notify its
    // observers.
    return new InvalidationTracker(this, "profiles","weights");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `weights`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended, and VACUUM only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NotNull
  @Override
  public ProfileDao profiles() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @NotNull
  @Override
  public ProfileWeightRangeDao profileWeights() {
    if (_profileWeightRangeDao != null) {
      return _profileWeightRangeDao;
    } else {
      synchronized(this) {
        if(_profileWeightRangeDao == null) {
          _profileWeightRangeDao = new ProfileWeightRangeDao_Impl(this);
        }
        return _profileWeightRangeDao;
      }
    }
  }
}
