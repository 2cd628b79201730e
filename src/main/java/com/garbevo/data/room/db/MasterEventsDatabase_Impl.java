/*
 * Opens the SQLite database that holds the single `events` table and hands out its one DAO.
 * createOpenHelper wraps a RoomOpenHelper around a delegate that creates, drops and validates the
 * schema, then passes it to the configured open-helper factory. onOpen stores the live connection
 * and starts the invalidation tracker, whose watched tables come from createInvalidationTracker.
 * clearAllTables empties the table in one transaction and then compacts the file. events() lazily
 * builds one DAO bound to this instance and returns that same object on every later call.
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
public class MasterEventsDatabase_Impl extends MasterEventsDatabase {
  /**
   * Cached DAO. It is volatile so that a thread which sees it non-null in the unlocked check of
   * events() also sees the fully built object.
   */
  private volatile MasterEventsDao _masterEventsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to the delegate is the schema version that RoomOpenHelper compares with the
    // file's stored version to choose between creating, migrating or simply opening. The two
    // strings after the delegate are the identity hash and the legacy hash that it checks against
    // room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fresh files get their shape from this statement, but migrated files are checked against
        // the column list in validateMigration, so the two must describe the same table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `event` TEXT, `deviceId` TEXT, `profileId` INTEGER, `latitude` REAL, `longitude` REAL, `userTimestamp` REAL, `parameters` TEXT, `server_id` TEXT, `sync_state` INTEGER, `sync_date` REAL, `flag_skip_sync` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash passed to the helper below. INSERT OR REPLACE keeps a
        // single row even when tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"837916acd7ad82a6aea916b063fcc358\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when RoomOpenHelper recreates the schema destructively. room_master_table is not
        // dropped here because createAllTables rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `events`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callback was registered, hence the guard. Registered
        // callbacks run only after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialised before any callback runs, so a
        // callback's onOpen can already query through this database and have its writes seen by
        // observers.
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
        // Runs after migrations. It builds the expected shape of `events`: 12 nullable columns,
        // `_id` at primary-key position 1, and no foreign keys or indices. It then reads the
        // actual shape from the file.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(12);
        _columnsEvents.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsEvents.put("event", new TableInfo.Column("event", "TEXT", false, 0));
        _columnsEvents.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        _columnsEvents.put("profileId", new TableInfo.Column("profileId", "INTEGER", false, 0));
        _columnsEvents.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsEvents.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsEvents.put("userTimestamp", new TableInfo.Column("userTimestamp", "REAL", false, 0));
        _columnsEvents.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0));
        _columnsEvents.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0));
        _columnsEvents.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", false, 0));
        _columnsEvents.put("sync_date", new TableInfo.Column("sync_date", "REAL", false, 0));
        _columnsEvents.put("flag_skip_sync", new TableInfo.Column("flag_skip_sync", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        // Any difference in columns, types, nullability, keys or indices stops the open, with both
        // shapes in the message, so no DAO ever runs against a table of the wrong shape.
        if (! _infoEvents.equals(_existingEvents)) {
          throw new IllegalStateException("Migration didn't properly handle events(com.garbevo.data.room.entities.MasterEventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
      }
    }, "837916acd7ad82a6aea916b063fcc358", "10cc5442e4153e78bf0433663b39577c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables named here can be observed. A new table must be listed here as well as in
    // createAllTables.
    return new InvalidationTracker(this, "events");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the configuration allows main-thread queries. The
    // DELETE runs inside a transaction, so a failure leaves every row in place.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, after both success and failure. A full WAL checkpoint moves
      // logged pages into the main file. VACUUM runs only if no outer transaction is still open,
      // because SQLite refuses VACUUM inside one, so calling this from within a transaction skips
      // the compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MasterEventsDao events() {
    // Double-checked locking. The unlocked read serves the common case, and the second check under
    // the lock stops two racing threads from each creating a DAO.
    if (_masterEventsDao != null) {
      return _masterEventsDao;
    } else {
      synchronized(this) {
        if(_masterEventsDao == null) {
          _masterEventsDao = new MasterEventsDao_Impl(this);
        }
        return _masterEventsDao;
      }
    }
  }
}
