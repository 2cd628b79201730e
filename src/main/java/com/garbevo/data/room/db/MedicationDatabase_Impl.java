/*
 * Opens the database that holds three tables: `entries`, `replies` and `profile_dosage`. It also
 * serves one lazily created DAO for each of them. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates all three tables on a fresh file, drops them on destructive recreation, and
 * validates each one in turn after a migration. onOpen records the connection and starts the
 * invalidation tracker over the three tables, before any user callback runs. clearAllTables
 * deletes every row of all three tables in one transaction and then checkpoints and vacuums the
 * file. Each DAO getter returns the same instance on every call for this database.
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
public class MedicationDatabase_Impl extends MedicationDatabase {
  /**
   * Lazily created by medications(). It is volatile for the unlocked read there, and the same
   * holds for the two fields below with their own getters.
   */
  private volatile MedicationsDao _medicationsDao;

  private volatile MedicationReminderReplyDao _medicationReminderReplyDao;

  private volatile MedicationDosageDao _medicationDosageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 3 is the schema version RoomOpenHelper compares with the file's
    // version to decide whether to create, migrate or just open. The trailing strings are the
    // identity and legacy hashes it checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The three CREATE statements fix each table's columns and types. Each one must match the
        // expected columns built for the same table in validateMigration. Otherwise a migrated
        // file would fail validation, or pass with a shape that a fresh file lacks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entries` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `type` TEXT, `notes` TEXT, `start_timestamp` INTEGER, `repeat_interval` INTEGER, `repeat_count` INTEGER, `max_repeat_count` INTEGER, `profile_id` INTEGER, `server_id` TEXT, `sync_state` INTEGER, `sync_date` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `replies` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `entry_id` INTEGER, `did_take` INTEGER, `trigger_timestamp` INTEGER, `reply_timestamp` INTEGER, `server_id` TEXT, `sync_state` INTEGER, `sync_date` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_dosage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `medication_name` TEXT, `medication_entry_id` INTEGER, `dosage` REAL, `unit` TEXT, `server_id` TEXT, `sync_state` INTEGER, `sync_date` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity hash given to the helper below. INSERT OR REPLACE keeps exactly
        // one row, even after a destructive recreation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3fe6c51971bac98e838bb21836bcf3df\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the schema is recreated destructively. Every table created above must be
        // dropped here, or the following createAllTables would keep its old rows and shape because
        // of IF NOT EXISTS.
        _db.execSQL("DROP TABLE IF EXISTS `entries`");
        _db.execSQL("DROP TABLE IF EXISTS `replies`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_dosage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The guard exists because mCallbacks is null when no callback was registered. The
        // callbacks see a file whose tables already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The order matters. The connection is stored and the tracker initialised first, so a
        // callback's onOpen can query this database and its writes reach observers.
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
        // Expected shape of `entries`: 12 nullable columns with `_id` as primary-key position 1,
        // and no foreign keys or indices. It is compared with what TableInfo.read finds in the
        // migrated file.
        final HashMap<String, TableInfo.Column> _columnsEntries = new HashMap<String, TableInfo.Column>(12);
        _columnsEntries.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsEntries.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEntries.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEntries.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsEntries.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", false, 0));
        _columnsEntries.put("repeat_interval", new TableInfo.Column("repeat_interval", "INTEGER", false, 0));
        _columnsEntries.put("repeat_count", new TableInfo.Column("repeat_count", "INTEGER", false, 0));
        _columnsEntries.put("max_repeat_count", new TableInfo.Column("max_repeat_count", "INTEGER", false, 0));
        _columnsEntries.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0));
        _columnsEntries.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0));
        _columnsEntries.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", false, 0));
        _columnsEntries.put("sync_date", new TableInfo.Column("sync_date", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntries = new TableInfo("entries", _columnsEntries, _foreignKeysEntries, _indicesEntries);
        final TableInfo _existingEntries = TableInfo.read(_db, "entries");
        // A mismatch throws before the next table is checked, so a failing `entries` hides any
        // problem in `replies` or `profile_dosage` until it is resolved.
        if (! _infoEntries.equals(_existingEntries)) {
          throw new IllegalStateException("Migration didn't properly handle entries(com.garbevo.data.room.entities.MedicationEntity).\n"
                  + " Expected:\n" + _infoEntries + "\n"
                  + " Found:\n" + _existingEntries);
        }
        // Same check for `replies`: 8 nullable columns, `_id` as the key, and no foreign keys or
        // indices. Nothing in the schema ties entry_id to `entries`.
        final HashMap<String, TableInfo.Column> _columnsReplies = new HashMap<String, TableInfo.Column>(8);
        _columnsReplies.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsReplies.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", false, 0));
        _columnsReplies.put("did_take", new TableInfo.Column("did_take", "INTEGER", false, 0));
        _columnsReplies.put("trigger_timestamp", new TableInfo.Column("trigger_timestamp", "INTEGER", false, 0));
        _columnsReplies.put("reply_timestamp", new TableInfo.Column("reply_timestamp", "INTEGER", false, 0));
        _columnsReplies.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0));
        _columnsReplies.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", false, 0));
        _columnsReplies.put("sync_date", new TableInfo.Column("sync_date", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplies = new TableInfo("replies", _columnsReplies, _foreignKeysReplies, _indicesReplies);
        final TableInfo _existingReplies = TableInfo.read(_db, "replies");
        if (! _infoReplies.equals(_existingReplies)) {
          throw new IllegalStateException("Migration didn't properly handle replies(com.garbevo.data.room.entities.MedicationReminderReplyEntity).\n"
                  + " Expected:\n" + _infoReplies + "\n"
                  + " Found:\n" + _existingReplies);
        }
        // Same check for `profile_dosage`. medication_entry_id carries no foreign key or index, so
        // lookups by it scan the table.
        final HashMap<String, TableInfo.Column> _columnsProfileDosage = new HashMap<String, TableInfo.Column>(8);
        _columnsProfileDosage.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsProfileDosage.put("medication_name", new TableInfo.Column("medication_name", "TEXT", false, 0));
        _columnsProfileDosage.put("medication_entry_id", new TableInfo.Column("medication_entry_id", "INTEGER", false, 0));
        _columnsProfileDosage.put("dosage", new TableInfo.Column("dosage", "REAL", false, 0));
        _columnsProfileDosage.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsProfileDosage.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0));
        _columnsProfileDosage.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", false, 0));
        _columnsProfileDosage.put("sync_date", new TableInfo.Column("sync_date", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileDosage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileDosage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileDosage = new TableInfo("profile_dosage", _columnsProfileDosage, _foreignKeysProfileDosage, _indicesProfileDosage);
        final TableInfo _existingProfileDosage = TableInfo.read(_db, "profile_dosage");
        if (! _infoProfileDosage.equals(_existingProfileDosage)) {
          throw new IllegalStateException("Migration didn't properly handle profile_dosage(com.garbevo.data.room.entities.MedicationDosageEntity).\n"
                  + " Expected:\n" + _infoProfileDosage + "\n"
                  + " Found:\n" + _existingProfileDosage);
        }
      }
    }, "3fe6c51971bac98e838bb21836bcf3df", "b1e2f2466e788a98c1a60f879fb1a39f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can watch any of these three tables. Adding a table means listing it here as well
    // as creating, dropping, validating and clearing it.
    return new InvalidationTracker(this, "entries","replies","profile_dosage");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless main-thread queries are allowed. All three DELETEs
    // share one transaction, so either every table is emptied or none is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No foreign keys are declared, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `entries`");
      _db.execSQL("DELETE FROM `replies`");
      _db.execSQL("DELETE FROM `profile_dosage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run after commit or rollback. The WAL checkpoint flushes logged pages into the
      // main file. VACUUM runs only when no outer transaction is open, because SQLite rejects it
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MedicationsDao medications() {
    // Double-checked locking on this database instance. The second null check under the lock keeps
    // two threads from each building a DAO. replies() and dosages() below follow the same pattern
    // on their own fields.
    if (_medicationsDao != null) {
      return _medicationsDao;
    } else {
      synchronized(this) {
        if(_medicationsDao == null) {
          _medicationsDao = new MedicationsDao_Impl(this);
        }
        return _medicationsDao;
      }
    }
  }

  @Override
  public MedicationReminderReplyDao replies() {
    if (_medicationReminderReplyDao != null) {
      return _medicationReminderReplyDao;
    } else {
      synchronized(this) {
        if(_medicationReminderReplyDao == null) {
          _medicationReminderReplyDao = new MedicationReminderReplyDao_Impl(this);
        }
        return _medicationReminderReplyDao;
      }
    }
  }

  @Override
  public MedicationDosageDao dosages() {
    if (_medicationDosageDao != null) {
      return _medicationDosageDao;
    } else {
      synchronized(this) {
        if(_medicationDosageDao == null) {
          _medicationDosageDao = new MedicationDosageDao_Impl(this);
        }
        return _medicationDosageDao;
      }
    }
  }
}
