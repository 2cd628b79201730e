/*
 * Defines the SQLite schema for unsent_readings and subreadings and plugs it into Room's open
 * helper. On open, the callback creates the tables on a fresh database, checks after a migration
 * that both tables match the expected layout, and records the open database for change tracking.
 * This schema must match the column lists the DAO binds and reads. readings() lazily creates one
 * DAO shared by all callers, and clearAllTables empties both tables and then compacts the file.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unchecked", "deprecation"})
public class WiredReadingsDatabase_Impl extends WiredReadingsDatabase {
  // volatile lets the double-checked lazy init in readings() hand a fully built DAO to other
  // threads.
  private volatile WiredReadingsDao _wiredReadingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 7 is the schema version given to Room's delegate; the two strings after the delegate are the
    // identity hashes RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on _id matches the DAO binding NULL for new rows. lattitude, longitude,
        // comment1, comment2 and type are the only nullable columns. IF NOT EXISTS makes a
        // repeated run harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unsent_readings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `entry_id` INTEGER NOT NULL, `temperature` REAL NOT NULL, `reading_time` REAL NOT NULL, `predictor_type` INTEGER NOT NULL, `equilibrium_time` REAL NOT NULL, `equilibrium_temperature` REAL NOT NULL, `reference_resistance` REAL NOT NULL, `min_signal_level` REAL NOT NULL, `l_to_r_ratio` REAL NOT NULL, `gain` REAL NOT NULL, `lattitude` REAL, `longitude` REAL, `comment1` TEXT, `comment2` TEXT, `type` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subreadings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `reading_id` INTEGER NOT NULL, `time` REAL NOT NULL, `temperature` REAL NOT NULL, `reference` REAL NOT NULL, `thermistor` REAL NOT NULL)");
        // room_master_table keeps the identity hash in one row, which INSERT OR REPLACE overwrites
        // rather than duplicates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6a23b0ff3aaf13d165df5837dde538f6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `unsent_readings`");
        _db.execSQL("DROP TABLE IF EXISTS `subreadings`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so it is checked before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before user callbacks run, so
        // callbacks see a ready database.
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
        // Expected unsent_readings layout, with each column's type, its NOT NULL flag and its
        // primary-key position (1 for _id, 0 otherwise). It must mirror createAllTables exactly,
        // or every migrated database fails validation.
        final HashMap<String, TableInfo.Column> _columnsUnsentReadings = new HashMap<String, TableInfo.Column>(16);
        _columnsUnsentReadings.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsUnsentReadings.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 0));
        _columnsUnsentReadings.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0));
        _columnsUnsentReadings.put("reading_time", new TableInfo.Column("reading_time", "REAL", true, 0));
        _columnsUnsentReadings.put("predictor_type", new TableInfo.Column("predictor_type", "INTEGER", true, 0));
        _columnsUnsentReadings.put("equilibrium_time", new TableInfo.Column("equilibrium_time", "REAL", true, 0));
        _columnsUnsentReadings.put("equilibrium_temperature", new TableInfo.Column("equilibrium_temperature", "REAL", true, 0));
        _columnsUnsentReadings.put("reference_resistance", new TableInfo.Column("reference_resistance", "REAL", true, 0));
        _columnsUnsentReadings.put("min_signal_level", new TableInfo.Column("min_signal_level", "REAL", true, 0));
        _columnsUnsentReadings.put("l_to_r_ratio", new TableInfo.Column("l_to_r_ratio", "REAL", true, 0));
        _columnsUnsentReadings.put("gain", new TableInfo.Column("gain", "REAL", true, 0));
        _columnsUnsentReadings.put("lattitude", new TableInfo.Column("lattitude", "REAL", false, 0));
        _columnsUnsentReadings.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsUnsentReadings.put("comment1", new TableInfo.Column("comment1", "TEXT", false, 0));
        _columnsUnsentReadings.put("comment2", new TableInfo.Column("comment2", "TEXT", false, 0));
        _columnsUnsentReadings.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnsentReadings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnsentReadings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnsentReadings = new TableInfo("unsent_readings", _columnsUnsentReadings, _foreignKeysUnsentReadings, _indicesUnsentReadings);
        // Reads the actual layout from the opened database; any difference in columns, foreign
        // keys or indices throws with both descriptions, which stops use of a database the
        // migration left inconsistent.
        final TableInfo _existingUnsentReadings = TableInfo.read(_db, "unsent_readings");
        if (!_infoUnsentReadings.equals(_existingUnsentReadings)) {
          throw new IllegalStateException("Migration didn't properly handle unsent_readings(com.garbevo.data.room.entities.WiredReadingEntity).\n"
                  + " Expected:\n" + _infoUnsentReadings + "\n"
                  + " Found:\n" + _existingUnsentReadings);
        }
        // Runs the same check for subreadings, reached only after unsent_readings passes.
        final HashMap<String, TableInfo.Column> _columnsSubreadings = new HashMap<String, TableInfo.Column>(6);
        _columnsSubreadings.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsSubreadings.put("reading_id", new TableInfo.Column("reading_id", "INTEGER", true, 0));
        _columnsSubreadings.put("time", new TableInfo.Column("time", "REAL", true, 0));
        _columnsSubreadings.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0));
        _columnsSubreadings.put("reference", new TableInfo.Column("reference", "REAL", true, 0));
        _columnsSubreadings.put("thermistor", new TableInfo.Column("thermistor", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubreadings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubreadings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubreadings = new TableInfo("subreadings", _columnsSubreadings, _foreignKeysSubreadings, _indicesSubreadings);
        final TableInfo _existingSubreadings = TableInfo.read(_db, "subreadings");
        if (!_infoSubreadings.equals(_existingSubreadings)) {
          throw new IllegalStateException("Migration didn't properly handle subreadings(com.garbevo.data.room.entities.WiredSubreadingEntity).\n"
                  + " Expected:\n" + _infoSubreadings + "\n"
                  + " Found:\n" + _existingSubreadings);
        }
      }
    }, "6a23b0ff3aaf13d165df5837dde538f6", "4cf085ab2d54b27625e2d73fd16dc223");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper that opens the named database file and
    // runs the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks both tables so that observers are notified when either one changes.
    return new InvalidationTracker(this, "unsent_readings","subreadings");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so a failure rolls back both.
      _db.execSQL("DELETE FROM `unsent_readings`");
      _db.execSQL("DELETE FROM `subreadings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is forced and its cursor closed. VACUUM
      // runs only when no outer transaction is still open, because SQLite cannot VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NotNull
  public WiredReadingsDao readings() {
    // A first check without the lock; once the DAO exists, callers get it with no synchronization.
    if (_wiredReadingsDao != null) {
      return _wiredReadingsDao;
    } else {
      synchronized(this) {
        // A second check under the lock, so two threads that both pass the first check still
        // create only one DAO.
        if(_wiredReadingsDao == null) {
          _wiredReadingsDao = new WiredReadingsDao_Impl(this);
        }
        return _wiredReadingsDao;
      }
    }
  }
}
