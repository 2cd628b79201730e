/*
 * Opens and manages the SQLite store that holds the entries table used for reminders, and hands it
 * out through one lazily created ReminderDao. createOpenHelper gives RoomOpenHelper a delegate at
 * schema version 2. That delegate creates, drops and validates the table and passes create and
 * open events on to registered callbacks. onOpen stores the live database and starts invalidation
 * tracking for entries. clearAllTables deletes every row inside a transaction, then checkpoints
 * and vacuums the file.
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

public class RemindersDatabase_Impl extends RemindersDatabase {
   /**
    * Volatile so that threads reading without the lock see the DAO fully built once reminders()
    * assigns it under the lock.
    */
   private volatile ReminderDao _reminderDao;

   @Override
   @NotNull
   public ReminderDao reminders() {
      // The second null check inside synchronized stops two threads that both saw null from each
      // creating a separate DAO.
      if(_reminderDao != null) {
         return _reminderDao;
      } else {
         synchronized (this) {
            if(_reminderDao == null) {
               _reminderDao = new ReminderDao_Impl(this);
            }
            return _reminderDao;
         }
      }
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The int passed to Delegate is the schema version. The two hashes after the delegate let
      // RoomOpenHelper check, when the database opens, that the stored identity hash matches this
      // schema.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, (new RoomOpenHelper.Delegate(2) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // This column set must stay in step with validateMigration and with the INSERT in
            // ReminderDao_Impl, which writes these seven columns by name.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `entries` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `profile_id` INTEGER, `reading_id` INTEGER, `delay` INTEGER, `type` INTEGER, `trigger_timestamp` INTEGER, `tried_medication` INTEGER)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"76ec58cde00213b06f0561c93a5fc177\")");

         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `entries`");
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase _db) {
            if(RemindersDatabase_Impl.this.mCallbacks != null) {
               int size = RemindersDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)RemindersDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // Set before the callbacks run, so onOpen callbacks can already query through this
            // database.
            RemindersDatabase_Impl.this.mDatabase = _db;
            RemindersDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if(RemindersDatabase_Impl.this.mCallbacks != null) {
               int size = RemindersDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)RemindersDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
               }
            }

         }

         @Override
         protected void validateMigration(SupportSQLiteDatabase _db) {
            // Expected schema: seven nullable INTEGER columns, _id as the only primary-key column,
            // and no foreign keys or indices. Any mismatch with the table read from disk throws
            // with both descriptions.
            HashMap<String, TableInfo.Column> _columnsEntries = new HashMap<>(7);
            _columnsEntries.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
            _columnsEntries.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0));
            _columnsEntries.put("reading_id", new TableInfo.Column("reading_id", "INTEGER", false, 0));
            _columnsEntries.put("delay", new TableInfo.Column("delay", "INTEGER", false, 0));
            _columnsEntries.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
            _columnsEntries.put("trigger_timestamp", new TableInfo.Column("trigger_timestamp", "INTEGER", false, 0));
            _columnsEntries.put("tried_medication", new TableInfo.Column("tried_medication", "INTEGER", false, 0));
            HashSet<TableInfo.ForeignKey> _foreignKeysEntries = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesEntries = new HashSet<>(0);
            TableInfo _infoEntries = new TableInfo("entries", _columnsEntries, _foreignKeysEntries, _indicesEntries);
            TableInfo _existingEntries = TableInfo.read(_db, "entries");
            if(!_infoEntries.equals(_existingEntries)) {
               throw new IllegalStateException("Migration didn't properly handle entries(com.garbevo.data.room.entities.ReminderEntity).\n Expected:\n"
                     + _infoEntries + "\n Found:\n" + _existingEntries);
            }
         }
      }), "76ec58cde00213b06f0561c93a5fc177", "5ca5187f50f435a4667670935ce257f1");
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      return new InvalidationTracker(this, "entries");
   }

   @Override
   public void clearAllTables() {
      // Rejects main-thread calls, since deleting every row and vacuuming can block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `entries`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint runs in finally whatever the delete's outcome. VACUUM is skipped while
         // an outer transaction is still open, because SQLite refuses it there.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if(!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }

   }
}
