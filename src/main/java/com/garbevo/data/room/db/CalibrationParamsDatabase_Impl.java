/*
 * Builds the SQLite open helper for a Room database that holds a single table, calibration_params,
 * and gives out one shared DAO for it. On first creation the helper creates the table and records
 * an identity hash in room_master_table. On each open it stores the handle, starts invalidation
 * tracking and forwards the event to registered callbacks. After a migration it compares the live
 * table schema with the expected columns and throws if they differ. clearAllTables empties the
 * table, then checkpoints the write-ahead log and vacuums the file.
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

@SuppressWarnings("unchecked")
public class CalibrationParamsDatabase_Impl extends CalibrationParamsDatabase {
  /**
   * Volatile so that the unlocked null check in params() sees a DAO that another thread has fully
   * built.
   */
  private volatile CalibrationParamsDao _calibrationParamsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4; RoomOpenHelper compares the hash stored in
    // room_master_table with the two hash strings passed after this delegate to decide whether to
    // create tables, run migrations or reject the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only _id is a primary key, and every other column allows NULL; AUTOINCREMENT keeps
        // SQLite from reusing the _id values of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calibration_params` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gain` REAL, `silent` REAL, `ltorRatio` REAL, `left` REAL, `right` REAL, `referenceAmplitude` REAL, `rmsMax` REAL, `rmsOptimal` REAL, `linearBottom` REAL, `linearTop` REAL, `appVersion` TEXT, `osVersion` TEXT, `stickSdkVersion` TEXT, `stickCoreVersion` TEXT, `syncState` INTEGER, `syncStateChangeTimestamp` INTEGER, `createdTimestamp` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, and its hash must equal the identity
        // hash given to RoomOpenHelper or the next open treats the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b23362c32a6a440fa0eba50dd2f0dffd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays and is overwritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `calibration_params`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and tracking is started before user callbacks run, so those
        // callbacks already see a usable database.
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
        // Each Column lists name, type affinity, NOT NULL flag and primary-key position; only _id
        // has position 1, so a live table with another key, a NOT NULL column or a changed type
        // fails the comparison below.
        final HashMap<String, TableInfo.Column> _columnsCalibrationParams = new HashMap<String, TableInfo.Column>(18);
        _columnsCalibrationParams.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsCalibrationParams.put("gain", new TableInfo.Column("gain", "REAL", false, 0));
        _columnsCalibrationParams.put("silent", new TableInfo.Column("silent", "REAL", false, 0));
        _columnsCalibrationParams.put("ltorRatio", new TableInfo.Column("ltorRatio", "REAL", false, 0));
        _columnsCalibrationParams.put("left", new TableInfo.Column("left", "REAL", false, 0));
        _columnsCalibrationParams.put("right", new TableInfo.Column("right", "REAL", false, 0));
        _columnsCalibrationParams.put("referenceAmplitude", new TableInfo.Column("referenceAmplitude", "REAL", false, 0));
        _columnsCalibrationParams.put("rmsMax", new TableInfo.Column("rmsMax", "REAL", false, 0));
        _columnsCalibrationParams.put("rmsOptimal", new TableInfo.Column("rmsOptimal", "REAL", false, 0));
        _columnsCalibrationParams.put("linearBottom", new TableInfo.Column("linearBottom", "REAL", false, 0));
        _columnsCalibrationParams.put("linearTop", new TableInfo.Column("linearTop", "REAL", false, 0));
        _columnsCalibrationParams.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0));
        _columnsCalibrationParams.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0));
        _columnsCalibrationParams.put("stickSdkVersion", new TableInfo.Column("stickSdkVersion", "TEXT", false, 0));
        _columnsCalibrationParams.put("stickCoreVersion", new TableInfo.Column("stickCoreVersion", "TEXT", false, 0));
        _columnsCalibrationParams.put("syncState", new TableInfo.Column("syncState", "INTEGER", false, 0));
        _columnsCalibrationParams.put("syncStateChangeTimestamp", new TableInfo.Column("syncStateChangeTimestamp", "INTEGER", false, 0));
        _columnsCalibrationParams.put("createdTimestamp", new TableInfo.Column("createdTimestamp", "INTEGER", false, 0));
        // No foreign keys or indices are expected, so one added to the live table by a migration
        // also fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalibrationParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalibrationParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalibrationParams = new TableInfo("calibration_params", _columnsCalibrationParams, _foreignKeysCalibrationParams, _indicesCalibrationParams);
        final TableInfo _existingCalibrationParams = TableInfo.read(_db, "calibration_params");
        // TableInfo.read reflects the table as it exists now; a migration that left it out of step
        // with the entity stops the open here instead of failing later in queries.
        if (! _infoCalibrationParams.equals(_existingCalibrationParams)) {
          throw new IllegalStateException("Migration didn't properly handle calibration_params(com.garbevo.data.room.entities.CalibrationParamsEntity).\n"
                  + " Expected:\n" + _infoCalibrationParams + "\n"
                  + " Found:\n" + _existingCalibrationParams);
        }
      }
    }, "b23362c32a6a440fa0eba50dd2f0dffd", "636cb2c8c86e1a5b92cfcfaa4a5a8d2b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only calibration_params is observed; writes to it notify any observers registered through
    // this tracker.
    return new InvalidationTracker(this, "calibration_params");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted but the table stays, so AUTOINCREMENT continues from its stored sequence.
      _db.execSQL("DELETE FROM `calibration_params`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even if the DELETE throws; it
      // rolls back when setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full checkpoint moves write-ahead log pages into the main file before VACUUM rebuilds
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NotNull
  public CalibrationParamsDao params() {
    // Double-checked locking: the fast path returns without locking, and the second check inside
    // synchronized makes sure only one DAO instance is ever created.
    if (_calibrationParamsDao != null) {
      return _calibrationParamsDao;
    } else {
      synchronized(this) {
        if(_calibrationParamsDao == null) {
          _calibrationParamsDao = new CalibrationParamsDao_Impl(this);
        }
        return _calibrationParamsDao;
      }
    }
  }
}
