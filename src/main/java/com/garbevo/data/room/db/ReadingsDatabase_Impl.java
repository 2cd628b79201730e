/*
 * Opens and manages the SQLite store that holds the single readings table, and hands it out
 * through one lazily created ReadingsDao. createOpenHelper gives RoomOpenHelper a delegate at
 * schema version 13. That delegate creates, drops and validates the table and passes create and
 * open events on to any registered callbacks. onOpen also records the live database and starts
 * invalidation tracking, which createInvalidationTracker limits to the readings table.
 * clearAllTables empties that table inside a transaction and then compacts the file.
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

public class ReadingsDatabase_Impl extends ReadingsDatabase {
   /**
    * Volatile so that threads reading without the lock see the DAO fully built once readings()
    * assigns it under the lock.
    */
   private volatile ReadingsDao _readingsDao;

   @Override
   @NotNull
   public ReadingsDao readings() {
      // Double-checked locking: the unlocked read serves the common case, and the second null
      // check inside the lock stops two racing threads from each building a DAO, so every caller
      // gets the same instance.
      if(_readingsDao != null) {
         return _readingsDao;
      } else {
         synchronized (this) {
            if(_readingsDao == null) {
               _readingsDao = new ReadingsDao_Impl(this);
            }
            return _readingsDao;
         }
      }
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The int passed to Delegate is the schema version. The two strings after the delegate are
      // the identity hash, which matches the one written into room_master_table below, and a
      // legacy hash. RoomOpenHelper compares these with the stored value when the database opens.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, (new RoomOpenHelper.Delegate(13) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // This column list and these types must agree with validateMigration below. Changing
            // one without the other makes validation throw after a migration.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `readings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `profile_id` INTEGER, `server_id` TEXT, `date` REAL, `temperature` REAL, `symptoms` TEXT, `source` INTEGER, `latitude` REAL, `longitude` REAL, `sync_state` INTEGER, `sync_date` REAL, `flag_skip_sync` INTEGER, `note` TEXT, `image_path` TEXT, `image_thumb_path` TEXT, `image_caption` TEXT, `medical_core_version` TEXT, `medical_version` TEXT, `image_id` TEXT, `reading_type` TEXT, `diagnosis_id` TEXT, `is_processed` INTEGER, `firmware_version` TEXT, `saved_date` REAL, `device_serial_number` TEXT, `is_cached` INTEGER)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the schema's identity hash so later opens can detect a file written with a
            // different schema. INSERT OR REPLACE keeps a single row when the table is created
            // again.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0003f76e906e54b3a90218fe5b75e37a\")");

         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `readings`");
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase _db) {
            // mCallbacks is null when no callbacks were registered, so the loop is skipped instead
            // of failing.
            if(ReadingsDatabase_Impl.this.mCallbacks != null) {
               int size = ReadingsDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)ReadingsDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // Stored before the callbacks run, so queries issued from onOpen callbacks already
            // have a database to use.
            ReadingsDatabase_Impl.this.mDatabase = _db;
            ReadingsDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if(ReadingsDatabase_Impl.this.mCallbacks != null) {
               int size = ReadingsDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)ReadingsDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
               }
            }

         }

         @Override
         protected void validateMigration(SupportSQLiteDatabase _db) {
            // Rebuilds the expected schema: 26 columns, all nullable, with only _id holding
            // primary-key position 1, and no foreign keys or indices. TableInfo.read reads the
            // actual table from the file, and any difference, such as an added, missing or retyped
            // column or an extra index, throws with both descriptions printed.
            HashMap<String, TableInfo.Column> _columnsReadings = new HashMap<>(26);
            _columnsReadings.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
            _columnsReadings.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0));
            _columnsReadings.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0));
            _columnsReadings.put("date", new TableInfo.Column("date", "REAL", false, 0));
            _columnsReadings.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0));
            _columnsReadings.put("symptoms", new TableInfo.Column("symptoms", "TEXT", false, 0));
            _columnsReadings.put("source", new TableInfo.Column("source", "INTEGER", false, 0));
            _columnsReadings.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
            _columnsReadings.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
            _columnsReadings.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", false, 0));
            _columnsReadings.put("sync_date", new TableInfo.Column("sync_date", "REAL", false, 0));
            _columnsReadings.put("flag_skip_sync", new TableInfo.Column("flag_skip_sync", "INTEGER", false, 0));
            _columnsReadings.put("note", new TableInfo.Column("note", "TEXT", false, 0));
            _columnsReadings.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
            _columnsReadings.put("image_thumb_path", new TableInfo.Column("image_thumb_path", "TEXT", false, 0));
            _columnsReadings.put("image_caption", new TableInfo.Column("image_caption", "TEXT", false, 0));
            _columnsReadings.put("medical_core_version", new TableInfo.Column("medical_core_version", "TEXT", false, 0));
            _columnsReadings.put("medical_version", new TableInfo.Column("medical_version", "TEXT", false, 0));
            _columnsReadings.put("image_id", new TableInfo.Column("image_id", "TEXT", false, 0));
            _columnsReadings.put("reading_type", new TableInfo.Column("reading_type", "TEXT", false, 0));
            _columnsReadings.put("diagnosis_id", new TableInfo.Column("diagnosis_id", "TEXT", false, 0));
            _columnsReadings.put("is_processed", new TableInfo.Column("is_processed", "INTEGER", false, 0));
            _columnsReadings.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0));
            _columnsReadings.put("saved_date", new TableInfo.Column("saved_date", "REAL", false, 0));
            _columnsReadings.put("device_serial_number", new TableInfo.Column("device_serial_number", "TEXT", false, 0));
            _columnsReadings.put("is_cached", new TableInfo.Column("is_cached", "INTEGER", false, 0));
            HashSet<TableInfo.ForeignKey> _foreignKeysReadings = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesReadings = new HashSet<>(0);
            TableInfo _infoReadings = new TableInfo("readings", _columnsReadings, _foreignKeysReadings, _indicesReadings);
            TableInfo _existingReadings = TableInfo.read(_db, "readings");
            if(!_infoReadings.equals(_existingReadings)) {
               throw new IllegalStateException("Migration didn't properly handle readings(com.garbevo.data.room.entities.ReadingEntryEntity).\n Expected:\n"
                     + _infoReadings + "\n Found:\n" + _existingReadings);
            }
         }
      }), "0003f76e906e54b3a90218fe5b75e37a", "9613a8533e3d75afd9f7954d98cc32e9");
      // Registers the Room helper as the framework callback under the configured file name, and
      // lets the configured factory build the actual SQLite helper.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      return new InvalidationTracker(this, "readings");
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread, because the delete and VACUUM below can block for a
      // long time.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `readings`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs in finally even if the delete failed. The FULL checkpoint copies write-ahead-log
         // pages into the main file before VACUUM rebuilds it. SQLite rejects VACUUM inside an
         // open transaction, so it is skipped when an outer transaction is still active.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if(!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }

   }

}
