/*
 * Backs the subscriptions store with one SQLite table, `subscriptions`, at schema version 5.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured helper factory. The delegate
 * creates or drops the table, records the identity hash in room_master_table, and after a
 * migration compares the live table with the expected columns. On open it stores the database and
 * starts the invalidation tracker before user callbacks run, so observers of `subscriptions` see
 * later writes. clearAllTables empties the table, and subscriptions() hands out one shared DAO
 * built on first use.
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
public class GroupSubscriptionsDatabase_Impl extends GroupSubscriptionsDatabase {
  /**
   * Written once under the lock in subscriptions() and read without it; volatile makes the fully
   * built DAO visible to threads that skip the lock.
   */
  private volatile GroupSubscriptionsDao _groupSubscriptionsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed below must match the one written into room_master_table;
    // RoomOpenHelper compares them on each open and refuses a file whose stored hash differs, so
    // the table text and hash must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `local_profile_id` INTEGER, `membership_id` TEXT, `sysnc_state` INTEGER, `sysnc_timestamp` INTEGER, `program_id` TEXT, `program_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the existing hash row instead of adding a second one when the
        // tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bca7e49f63610256fa3a6fb7550e6cb8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the schema is rebuilt instead of migrated; only `subscriptions` is dropped,
        // and createAllTables later rewrites the room_master_table row.
        _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Each callback registered on the builder gets onCreate once, in list order, after the
        // tables have been created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The tracker is started on this connection before user callbacks see it, so writes those
        // callbacks make are tracked.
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
        // Expected shape of the table: the fourth Column argument is the primary-key position, so
        // `_id` is key column 1 and every other column 0. No column is NOT NULL, and there are no
        // foreign keys or indices; TableInfo equality compares all of this with what the file
        // holds.
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(8);
        _columnsSubscriptions.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsSubscriptions.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsSubscriptions.put("local_profile_id", new TableInfo.Column("local_profile_id", "INTEGER", false, 0));
        _columnsSubscriptions.put("membership_id", new TableInfo.Column("membership_id", "TEXT", false, 0));
        _columnsSubscriptions.put("sysnc_state", new TableInfo.Column("sysnc_state", "INTEGER", false, 0));
        _columnsSubscriptions.put("sysnc_timestamp", new TableInfo.Column("sysnc_timestamp", "INTEGER", false, 0));
        _columnsSubscriptions.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0));
        _columnsSubscriptions.put("program_name", new TableInfo.Column("program_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(_db, "subscriptions");
        // A mismatch means a migration left the table in another shape; opening stops with both
        // descriptions in the message.
        if (! _infoSubscriptions.equals(_existingSubscriptions)) {
          throw new IllegalStateException("Migration didn't properly handle subscriptions(com.garbevo.data.room.entities.GroupSubscriptionEntity).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
      }
    }, "bca7e49f63610256fa3a6fb7550e6cb8", "3a2d85d5bedce7abc4f8d1ecdc93564e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper; this method supplies only the
    // name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to `subscriptions` notify observers.
    return new InvalidationTracker(this, "subscriptions");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subscriptions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the WAL content is folded into the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GroupSubscriptionsDao subscriptions() {
    // Double-checked locking: the unlocked read serves the common case, and the locked re-check
    // stops two racing threads from each creating a DAO.
    if (_groupSubscriptionsDao != null) {
      return _groupSubscriptionsDao;
    } else {
      synchronized(this) {
        if(_groupSubscriptionsDao == null) {
          _groupSubscriptionsDao = new GroupSubscriptionsDao_Impl(this);
        }
        return _groupSubscriptionsDao;
      }
    }
  }
}
