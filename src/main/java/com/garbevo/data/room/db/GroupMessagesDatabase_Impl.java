/*
 * Room database for the messages table at schema version 3. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates that table, then passes it to the
 * configuration's open-helper factory. createInvalidationTracker watches messages so that
 * observers hear of writes, clearAllTables empties the table, and messages() lazily builds one
 * GroupMessagesDao_Impl that every caller shares.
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
public class GroupMessagesDatabase_Impl extends GroupMessagesDatabase {
  /**
   * Volatile, so the double-checked creation in messages() publishes a fully built DAO to other
   * threads.
   */
  private volatile GroupMessagesDao _groupMessagesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version. When the database opens, RoomOpenHelper compares the hashes passed
    // after the delegate with the one stored in room_master_table, so a schema edit here must come
    // with matching new hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps deleted _id values from being reused; every other column is
        // nullable, and IF NOT EXISTS makes a repeated run harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `sender` TEXT, `message` TEXT, `identifier` TEXT, `sender_identifier` TEXT, `group_identifier` TEXT, `created_timestamp` INTEGER, `message_action` TEXT, `message_likes` INTEGER, `message_self_likes` INTEGER, `sync_state` INTEGER, `sync_timestamp` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity hash that is passed to RoomOpenHelper, at the fixed row id,
        // replacing any earlier value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"01fa22a477ad57d0abf94d0d6e12e0f4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only messages; room_master_table is left for the next createAllTables to
        // overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, so the loop runs only when callbacks exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and callbacks run, so both already see the open database.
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
        // Expected schema for comparison after migrations. Column takes name, type, notNull and
        // primary-key position, so _id is key column 1 and no column is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(12);
        _columnsMessages.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsMessages.put("sender", new TableInfo.Column("sender", "TEXT", false, 0));
        _columnsMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsMessages.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0));
        _columnsMessages.put("sender_identifier", new TableInfo.Column("sender_identifier", "TEXT", false, 0));
        _columnsMessages.put("group_identifier", new TableInfo.Column("group_identifier", "TEXT", false, 0));
        _columnsMessages.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", false, 0));
        _columnsMessages.put("message_action", new TableInfo.Column("message_action", "TEXT", false, 0));
        _columnsMessages.put("message_likes", new TableInfo.Column("message_likes", "INTEGER", false, 0));
        _columnsMessages.put("message_self_likes", new TableInfo.Column("message_self_likes", "INTEGER", false, 0));
        _columnsMessages.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", false, 0));
        _columnsMessages.put("sync_timestamp", new TableInfo.Column("sync_timestamp", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        // TableInfo equality covers columns, foreign keys and indices, so a migration that left,
        // for example, message_likes as TEXT throws with both descriptions.
        if (! _infoMessages.equals(_existingMessages)) {
          throw new IllegalStateException("Migration didn't properly handle messages(com.garbevo.data.room.entities.GroupMessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
      }
    }, "01fa22a477ad57d0abf94d0d6e12e0f4", "3f40ee4b6319a0099370f21d26cebe23");
    // configuration.name is the database file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "messages");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE runs inside a transaction, so the table is emptied entirely or not at all.
      _db.execSQL("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing after endTransaction moves write-ahead log content into the main file.
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GroupMessagesDao messages() {
    // Fast path without locking once the DAO exists.
    if (_groupMessagesDao != null) {
      return _groupMessagesDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still create only one DAO.
        if(_groupMessagesDao == null) {
          _groupMessagesDao = new GroupMessagesDao_Impl(this);
        }
        return _groupMessagesDao;
      }
    }
  }
}
