/*
 * Implements ReadingsDao over the readings table: one insert path that writes all 26 columns of a
 * ReadingEntryEntity, a set of narrow UPDATE and DELETE methods keyed by _id or profile_id, and
 * many SELECT and count(_id) queries that leave out rows whose sync_state or source is in
 * caller-supplied lists. Fixed writes reuse SharedSQLiteStatement objects built in the
 * constructor; each is acquired, bound by 1-based position, run inside a begin, mark-successful,
 * end transaction on the shared RoomDatabase, then released. Queries whose IN lists vary in length
 * build their SQL per call, size a pooled RoomSQLiteQuery to the exact placeholder count and bind
 * arguments in the order the placeholders were appended. Row queries copy each cursor row into a
 * new ReadingEntryEntity through five type converters, and every query closes its cursor and
 * releases its RoomSQLiteQuery in a finally block.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.BooleanTypeConverter;
import com.garbevo.data.room.converters.ReadingEntrySourceTypeConverter;
import com.garbevo.data.room.converters.ReadingTypeConverter;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.ReadingEntryEntity;
import com.garbevo.server_api.reading_v2.ReadingType;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The insertion adapter field is held with the raw EntityInsertionAdapter type, so calling
 * insertAndReturnId on it with a ReadingEntryEntity raises unchecked warnings that this annotation
 * silences for the whole class.
 */
@SuppressWarnings("unchecked")
public class ReadingsDao_Impl extends ReadingsDao {
  /**
   * Single database handle for every statement, query and transaction here. On Android's
   * SQLiteDatabase the begin and end calls nest, so when a caller already holds a transaction on
   * the same thread these writes join it, and an inner end without success marks the outer
   * transaction as failed.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the 26-column INSERT OR REPLACE SQL and the bind routine for insertReading; the
   * column order in createQuery is the contract that bind must follow index by index.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReadingEntryEntity;

  /**
   * Maps ReadingEntrySource to and from the integer kept in the source column. toSourceId is used
   * both when writing rows and when binding source filters, and fromSourceId when reading them
   * back, so both directions must agree for source in and not in lists to match stored rows.
   */
  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  /**
   * Maps SyncState to and from the integer kept in sync_state. Almost every query here excludes
   * states through syncStateToId, so a change to the numbering changes which stored rows those
   * filters hide.
   */
  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  /**
   * Turns the nullable Boolean flags flag_skip_sync, is_processed and is_cached into integers and
   * back. setSkipSync bypasses it and writes 1 or 0 itself, so rows written there can never hold
   * NULL in flag_skip_sync.
   */
  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  /**
   * Maps ReadingType to and from the text kept in reading_type. The fever queries compare
   * reading_type = ? against toReadingTypeName of their argument, so stored names and bound names
   * must come from this same mapping.
   */
  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  /**
   * Converts a UUID to text for image_id; only the seven-argument updateReadingEntry uses it,
   * while the insert path writes getImageId() as a string without conversion.
   */
  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  /**
   * Shared UPDATE of sync_state and sync_date by _id; acquire hands out the compiled statement and
   * release must follow so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadingSyncState;

  /**
   * Shared UPDATE of diagnosis_id alone by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDiagnosisId;

  /**
   * Shared UPDATE of note alone by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNote;

  /**
   * Shared UPDATE of image_path and image_caption by _id; image_thumb_path and image_id are not
   * part of it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateImage;

  /**
   * Shared UPDATE of symptoms alone by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSymptoms;

  /**
   * Shared UPDATE that writes temperature and reading_type together by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemperature;

  /**
   * Shared UPDATE of temperature, symptoms and profile_id by _id, used by the four-argument
   * updateReadingEntry.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadingEntry;

  /**
   * Shared UPDATE of six columns by _id, used by the seven-argument updateReadingEntry;
   * image_caption and image_thumb_path are not among them.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadingEntry_1;

  /**
   * Shared DELETE of every row with a given profile_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReadingEntriesForUser;

  /**
   * Shared UPDATE of flag_skip_sync by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSkipSync;

  /**
   * Shared UPDATE of server_id by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetServerId;

  /**
   * Shared UPDATE that moves all rows of one profile_id to another.
   */
  private final SharedSQLiteStatement __preparedStmtOfAssignEntries;

  /**
   * Shared UPDATE that moves one row, chosen by _id, to another profile_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfAssignEntry;

  /**
   * Shared DELETE of one row by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReadingById;

  /**
   * Builds the insertion adapter and the fourteen shared statements against the given database. A
   * SharedSQLiteStatement compiles its SQL on first acquire, so constructing this object does not
   * touch the database.
   */
  public ReadingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind together define how one entity becomes one row.
    this.__insertionAdapterOfReadingEntryEntity = new EntityInsertionAdapter<ReadingEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-six columns and twenty-six placeholders; bind fills them 1 to 26 in the listed
        // order, so adding a column means changing this list, the placeholder count and the bind
        // indices together. OR REPLACE turns a clash on a primary key or unique constraint into a
        // delete of the old row followed by the insert, instead of an error.
        return "INSERT OR REPLACE INTO `readings`(`_id`,`profile_id`,`server_id`,`date`,`temperature`,`symptoms`,`source`,`latitude`,`longitude`,`sync_state`,`sync_date`,`flag_skip_sync`,`note`,`image_path`,`image_thumb_path`,`image_caption`,`medical_core_version`,`medical_version`,`image_id`,`reading_type`,`diagnosis_id`,`is_processed`,`firmware_version`,`saved_date`,`device_serial_number`,`is_cached`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingEntryEntity value) {
        // With a null id, _id is bound as NULL and SQLite picks the key on insert;
        // insertAndReturnId then reports the rowid that was used.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // A row stored with NULL profile_id is never matched by the profile_id = ? filters used
        // throughout this class.
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProfileId());
        }
        // A null serverId stores NULL; setServerId can fill it in later without rewriting the rest
        // of the row.
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerId());
        }
        // date is bound as a double here, while the range queries bind their date limits with
        // bindLong; SQLite compares the two numerically, so a stored 1500.0 satisfies date > 1499
        // and fails date > 1500.
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getDate());
        }
        // The Float is widened to double before binding, so 37.2f is stored as about 37.2000008
        // rather than exactly 37.2; reading it back with getFloat restores 37.2f.
        if (value.getTemperature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getTemperature());
        }
        // The symptom queries treat NULL, an empty string and the text [] alike as no symptoms, so
        // any of those stored here keeps the row out of their results.
        if (value.getSymptoms() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSymptoms());
        }
        // The converter's result, not the property, decides NULL: if it returns null, the row gets
        // NULL in source, and such a row is left out by every source not in list that has at least
        // one element, because NULL NOT IN (...) is not true in SQL.
        final Integer _tmp;
        _tmp = __readingEntrySourceTypeConverter.toSourceId(value.getSource());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLongitude());
        }
        // Same NULL rule for sync_state: a row stored with NULL here is hidden from every
        // sync_state not in filter with a non-empty list.
        final Integer _tmp_1;
        _tmp_1 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // sync_date is written as a double here but as a whole number by updateReadingSyncState;
        // both read back through getDouble, so 1234 reads back as 1234.0.
        if (value.getSyncDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getSyncDate());
        }
        // A NULL from the converter stores NULL in flag_skip_sync, and such a row is not returned
        // by getUnsyncedReadingEntriesForProfile, whose filter is flag_skip_sync = 0.
        final Integer _tmp_2;
        _tmp_2 = __booleanTypeConverter.toInt(value.getSkipSync());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        if (value.getNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNote());
        }
        // image_path, image_thumb_path and image_caption are three independent text columns; later
        // updates change some of them and never touch image_thumb_path.
        if (value.getImagePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImagePath());
        }
        if (value.getImageThumbPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageThumbPath());
        }
        if (value.getImageCaption() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImageCaption());
        }
        if (value.getMedicalCoreVersion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMedicalCoreVersion());
        }
        if (value.getMedicalVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMedicalVersion());
        }
        // image_id is written as the entity's string here, while the seven-argument
        // updateReadingEntry writes it from a UUID through the converter; both end up as text in
        // the same column.
        if (value.getImageId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getImageId());
        }
        // The stored reading_type is the converter's name for the type; a null name stores NULL,
        // which no reading_type = ? lookup can match.
        final String _tmp_3;
        _tmp_3 = __readingTypeConverter.toReadingTypeName(value.getReadingType());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
        if (value.getDiagnosisId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDiagnosisId());
        }
        // The is_processed filters below test is null OR = 0, so both a NULL result here and 0
        // count as unprocessed.
        final Integer _tmp_4;
        _tmp_4 = __booleanTypeConverter.toInt(value.isProcessed());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_4);
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFirmwareVersion());
        }
        // saved_date is bound as a double like date, but no query in this class filters or sorts
        // on it.
        if (value.getSavedDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getSavedDate());
        }
        if (value.getDeviceSerialNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceSerialNumber());
        }
        // is_cached goes through the same Boolean converter as the other flags, so a null property
        // stores NULL.
        final Integer _tmp_5;
        _tmp_5 = __booleanTypeConverter.toInt(value.isCached());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfUpdateReadingSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder per column and the key last; updateReadingSyncState binds in exactly
        // this order.
        final String _query = "UPDATE readings SET sync_state = ?, sync_date = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDiagnosisId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE readings SET diagnosis_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE readings SET note = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE readings SET image_path = ?, image_caption = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSymptoms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE readings SET symptoms = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemperature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // temperature and reading_type always change together through this statement, so the type
        // cannot be kept while only the temperature is edited.
        final String _query = "UPDATE readings SET temperature = ?, reading_type = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadingEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE readings SET temperature = ?, symptoms = ?, profile_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadingEntry_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here (note, image_id, image_path) differs from the method's parameter
        // order (note, image, imageId), which is why the method binds image_id at index 5 and
        // image at 6.
        final String _query = "UPDATE readings SET temperature = ?, symptoms = ?, profile_id = ?, note = ?, image_id = ?, image_path = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReadingEntriesForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches profile_id exactly, so rows with NULL profile_id survive this delete.
        final String _query = "DELETE FROM readings WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSkipSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE readings SET flag_skip_sync = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE readings SET server_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE matches on the old profile id, so every row of that profile moves in one
        // statement and rows of other profiles are untouched.
        final String _query = "UPDATE readings SET profile_id = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SET clause as the bulk reassignment but keyed by _id, so at most the rows with that
        // key change.
        final String _query = "UPDATE readings SET profile_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReadingById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM readings WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row in its own transaction and returns the rowid reported by
   * insertAndReturnId. If binding or the insert throws, setTransactionSuccessful is skipped,
   * endTransaction rolls back, and the exception reaches the caller.
   */
  @Override
  public long insertReading(@NotNull final ReadingEntryEntity daoReading) {
    __db.beginTransaction();
    try {
      // The adapter compiles or reuses its INSERT, calls bind with daoReading, executes it, and
      // returns the rowid SQLite used.
      long _result = __insertionAdapterOfReadingEntryEntity.insertAndReturnId(daoReading);
      // Marked successful only after the insert returned, so an exception above leaves the
      // transaction unmarked.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths: commits when marked successful, rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Writes sync_state and sync_date for one row. A missing id updates nothing, and the row count
   * from executeUpdateDelete is dropped, so the caller cannot tell.
   */
  @Override
  public void updateReadingSyncState(final long id, @Nullable final SyncState syncState,
      final long syncDate) {
    // acquire comes before beginTransaction and release after endTransaction, so the statement is
    // held for the whole write and handed back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadingSyncState.acquire();
    __db.beginTransaction();
    try {
      // Indices are 1-based and follow the placeholder order of the shared SQL: 1 sync_state, 2
      // sync_date, 3 _id.
      int _argIndex = 1;
      final Integer _tmp;
      // A null from the converter stores NULL, which then hides the row from every sync_state not
      // in query with a non-empty list.
      _tmp = __syncStateTypeConverter.syncStateToId(syncState);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      // syncDate is bound as a whole number, unlike the insert path which stores a double;
      // getDouble reads both the same way.
      _stmt.bindLong(_argIndex, syncDate);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      // Affected-row count is ignored; zero or one changed rows look the same to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // End the transaction before releasing the statement, so the statement is never returned
      // while its write is still open.
      __db.endTransaction();
      __preparedStmtOfUpdateReadingSyncState.release(_stmt);
    }
  }

  /**
   * Sets diagnosis_id on one row; a null diagnosisId clears the column rather than leaving it
   * unchanged.
   */
  @Override
  public void updateDiagnosisId(final long id, @Nullable final String diagnosisId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDiagnosisId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Null becomes SQL NULL, so passing null is the way to remove a stored diagnosis id.
      if (diagnosisId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, diagnosisId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // Result ignored: an unknown id changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and then hands the statement back, even if
      // binding threw.
      __db.endTransaction();
      __preparedStmtOfUpdateDiagnosisId.release(_stmt);
    }
  }

  /**
   * Sets note on one row inside its own transaction; null clears the note.
   */
  @Override
  public void updateNote(final long id, @Nullable final String note) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNote.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // bindNull and bindString keep a null note as SQL NULL instead of the text null.
      if (note == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, note);
      }
      _argIndex = 2;
      // _id is bound last because WHERE comes after SET in the shared SQL.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so a later call can reuse the compiled statement.
      __preparedStmtOfUpdateNote.release(_stmt);
    }
  }

  /**
   * Replaces image_path and image_caption together; null for either clears that column, and
   * image_thumb_path and image_id keep their old values.
   */
  @Override
  public void updateImage(final long id, @Nullable final String imagePath,
      @Nullable final String imageCaption) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Path at index 1 and caption at 2 follow the SQL, which happens to match the parameter
      // order here.
      if (imagePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imagePath);
      }
      _argIndex = 2;
      // A null caption clears any earlier caption even when the path is non-null.
      if (imageCaption == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imageCaption);
      }
      _argIndex = 3;
      // The row key is the third argument.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImage.release(_stmt);
    }
  }

  /**
   * Sets symptoms on one row; null clears it, and that row then drops out of the symptom queries,
   * which skip NULL symptoms.
   */
  @Override
  public void updateSymptoms(final long id, @Nullable final String symptoms) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSymptoms.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // An empty string is stored as given, not as NULL, but the symptom queries treat both the
      // same.
      if (symptoms == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, symptoms);
      }
      _argIndex = 2;
      // Key bound last at index 2.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSymptoms.release(_stmt);
    }
  }

  /**
   * Sets temperature and reading_type together. A null type, or any type the converter maps to
   * null, stores NULL in reading_type, and that row then no longer matches the reading_type = ?
   * lookups of the fever queries.
   */
  @Override
  public void updateTemperature(final long id, final float temperature,
      @Nullable final ReadingType type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemperature.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The float is widened to double, so the stored value equals what insert would store for the
      // same float.
      _stmt.bindDouble(_argIndex, temperature);
      _argIndex = 2;
      final String _tmp;
      // Converted before binding; the converter's null is what decides whether reading_type
      // becomes NULL.
      _tmp = __readingTypeConverter.toReadingTypeName(type);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 3;
      // Key bound at index 3, after the two SET values.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTemperature.release(_stmt);
    }
  }

  /**
   * Overwrites temperature, symptoms and profile_id of one row while keeping every other column.
   * The parameter order (id, profile, temperature, symptoms) differs from the bind order, which
   * follows the SQL columns.
   */
  @Override
  public void updateReadingEntry(final long id, final long profile, final float temperature,
      @Nullable final String symptoms) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadingEntry.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // temperature fills placeholder 1 even though it is the third parameter.
      _stmt.bindDouble(_argIndex, temperature);
      _argIndex = 2;
      if (symptoms == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, symptoms);
      }
      _argIndex = 3;
      // profile_id is written unconditionally, so this also moves the row to whatever profile is
      // passed.
      _stmt.bindLong(_argIndex, profile);
      _argIndex = 4;
      // _id comes last, at index 4.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadingEntry.release(_stmt);
    }
  }

  /**
   * The wider overload also rewrites note, image_id and image_path. Each nullable argument that is
   * null clears its column, so callers must pass the current values for fields they mean to keep.
   */
  @Override
  public void updateReadingEntry(final long id, final long profile, final float temperature,
      @Nullable final String symptoms, @Nullable final String note, @Nullable final String image,
      @Nullable final UUID imageId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadingEntry_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Positions 1 to 3 mirror the shorter overload: temperature, symptoms, profile_id.
      _stmt.bindDouble(_argIndex, temperature);
      _argIndex = 2;
      if (symptoms == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, symptoms);
      }
      _argIndex = 3;
      // The profile is rewritten here too, with the same effect as in the shorter overload.
      _stmt.bindLong(_argIndex, profile);
      _argIndex = 4;
      // Index 4 is the note, matching its position in the SQL.
      if (note == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, note);
      }
      // Index 5 is image_id and 6 is image_path, matching the SQL's column order rather than the
      // parameters, where image comes before imageId.
      _argIndex = 5;
      final String _tmp;
      // The UUID becomes text through the converter; a null imageId, or a null converter result,
      // clears image_id.
      _tmp = __uUIDTypeConverter.toUUIDString(imageId);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      // The image path goes to index 6; image_caption and image_thumb_path are not written, so
      // they may no longer fit a new path.
      _argIndex = 6;
      if (image == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, image);
      }
      _argIndex = 7;
      // Key bound at the seventh and last placeholder.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadingEntry_1.release(_stmt);
    }
  }

  /**
   * Deletes every row whose profile_id equals userId in one statement; rows of other profiles and
   * rows with NULL profile_id stay.
   */
  @Override
  public void deleteAllReadingEntriesForUser(final long userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReadingEntriesForUser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // One argument only; the shared DELETE has a single placeholder.
      _stmt.bindLong(_argIndex, userId);
      // The number of deleted rows is discarded, so deleting for a profile with no rows is silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReadingEntriesForUser.release(_stmt);
    }
  }

  /**
   * Sets flag_skip_sync on one row, writing 1 or 0 directly instead of going through the Boolean
   * converter, so the stored value is never NULL. That matters for
   * getUnsyncedReadingEntriesForProfile, which only selects rows where the flag equals 0.
   */
  @Override
  public void setSkipSync(final long id, final boolean skip) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSkipSync.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true becomes 1 and false becomes 0, the same integers the flag filters compare with.
      _tmp = skip ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSkipSync.release(_stmt);
    }
  }

  /**
   * Sets server_id on one row; null clears it.
   */
  @Override
  public void setServerId(final long id, @Nullable final String serverId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetServerId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null serverId is stored as SQL NULL, not as an empty string.
      if (serverId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serverId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetServerId.release(_stmt);
    }
  }

  /**
   * Moves every row of profile previousId to newId in one UPDATE. For example previousId 5 and
   * newId 9 turns each profile_id 5 into 9 and leaves all other rows alone; equal ids rewrite the
   * same value.
   */
  @Override
  public void assignEntries(final long previousId, final long newId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignEntries.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newId binds first because SET comes before WHERE in the SQL, the reverse of the parameter
      // order.
      _stmt.bindLong(_argIndex, newId);
      _argIndex = 2;
      // The old profile id goes into the WHERE placeholder.
      _stmt.bindLong(_argIndex, previousId);
      // How many rows moved is discarded; assignEntry is the variant that reports a count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAssignEntries.release(_stmt);
    }
  }

  /**
   * Moves one row to profile newId and returns how many rows changed, as a long: 0 when no row has
   * entryId as its _id.
   */
  @Override
  public long assignEntry(final long entryId, final long newId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignEntry.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newId fills the SET placeholder at index 1.
      _stmt.bindLong(_argIndex, newId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, entryId);
      // Captured before marking success so the count returned is the one from the committed write.
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returned from inside try; the finally block still ends the transaction and releases the
      // statement before the value reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfAssignEntry.release(_stmt);
    }
  }

  /**
   * Deletes the row with the given _id; an unknown id deletes nothing and reports nothing.
   */
  @Override
  public void deleteReadingById(final long readingId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReadingById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Single placeholder, the key.
      _stmt.bindLong(_argIndex, readingId);
      // Rows deleted are not reported, so a second call with the same id is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReadingById.release(_stmt);
    }
  }

  /**
   * Counts a profile's rows whose sync_state is outside the given list. The SQL is built per call
   * because the IN list needs one placeholder per element: with two states it reads profile_id = ?
   * AND sync_state not in (?,?).
   */
  @Override
  public int getReadingEntryCount(final long profileId, @NotNull final SyncState[] syncStates) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    // The profile placeholder is appended as its own piece so every builder in this class follows
    // the same shape.
    _sb.append("SELECT count(_id) FROM readings WHERE profile_id = ");
    _sb.append("?");
    // An empty syncStates array yields not in (), which SQLite accepts and treats as always true,
    // so every row of the profile is counted, including rows with NULL sync_state.
    _sb.append(" AND sync_state not in (");
    final int _inputSize = syncStates.length;
    // Appends one question mark per element, comma separated; zero elements append nothing.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // One profile argument plus one per state: two states make 3 arguments.
    final int _argCount = 1 + _inputSize;
    // Takes a pooled query object sized for _argCount arguments; it goes back to the pool in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The profile occupies index 1, so the state loop starts at 2.
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // States bind in array order at indexes 2 to 1 + S, where S is the array length.
    for (SyncState _item : syncStates) {
      // If the converter returns null for an element, NULL joins the list, and NOT IN with a NULL
      // member is never true, so the count drops to 0.
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Runs on the calling thread with no transaction opened here.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(_id) yields exactly one row, so the 0 fallback only covers a cursor that returns no
      // rows at all; count(_id) also skips rows whose _id is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal and the
      // exception path.
      _cursor.close();
      // Returns the query object to the pool; reusing it after this point is not allowed.
      _statement.release();
    }
  }

  /**
   * Returns the profile's rows, newest date first, whose sync_state is outside syncStates and
   * whose source is outside skipSources. Arguments: profile at 1, states at 2 to 1 + S, sources
   * after them; for 2 states and 3 sources there are 6 arguments and sources start at index 4.
   */
  @Override
  public List<ReadingEntryEntity> getUnassignedReadings(final long profileId,
      @NotNull final SyncState[] syncStates, @NotNull final ReadingEntrySource[] skipSources) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM readings WHERE profile_id = ");
    _sb.append("?");
    // The opening parenthesis groups the two NOT IN tests; it is closed after the source list.
    _sb.append(" AND (sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    // A row with NULL source fails this test whenever skipSources is non-empty, so it is not
    // returned.
    _sb.append(") AND source not in (");
    final int _inputSize_1 = skipSources.length;
    StringUtil.appendPlaceholders(_sb, _inputSize_1);
    // ORDER BY DATE names the date column, since SQLite identifiers ignore case; rows with NULL
    // date sort last in descending order because SQLite ranks NULL below every value.
    _sb.append(")) ORDER BY DATE DESC");
    final String _sql = _sb.toString();
    // 1 + S + R: one profile, S states, R sources.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // Each state binds at the next index; a null conversion binds NULL, which empties the result
    // as NOT IN (.., NULL) is never true.
    for (SyncState _item : syncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Set to 2 + S explicitly; after the loop it already holds that value, and the explicit form
    // keeps the source block anchored to the end of the state block.
    _argIndex = 2 + _inputSize;
    for (ReadingEntrySource _item_1 : skipSources) {
      // Sources are converted the same way as on insert, so stored and bound ids compare equal.
      final Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // The cursor holds the matching rows; it must be closed in finally even if mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the row loop; getColumnIndexOrThrow
      // throws IllegalArgumentException if any of the 26 columns is missing from the result, so a
      // schema mismatch fails here instead of returning wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      // is_processed is read for the entity even though this query does not filter on it.
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Pre-sized to the cursor's row count; no matching rows give an empty list, never null.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_2;
        final Long _tmpId;
        // Numeric getters cannot report NULL, so the isNull check keeps a NULL _id as a null Long
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        // Text columns skip the isNull check and rely on the cursor returning null for a NULL
        // column.
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        // temperature is read with getFloat, narrowing the stored double back to float, so 37.2f
        // written by insert reads back as 37.2f.
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmp;
        // The raw integer is kept nullable so fromSourceId receives null for a NULL column rather
        // than 0.
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmpSource;
        // Whatever fromSourceId returns for an id, including for null, becomes the entity's
        // source.
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmp_1;
        // sync_state is read the same way as source: nullable integer first, then the converter.
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState;
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmp_2;
        // A NULL flag is passed to fromInt as null, so the entity can tell a missing flag from 0.
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmpFlagSkipSync;
        // The Boolean converter decides what NULL, 0 and 1 become for the entity.
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_2);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmp_3;
        // reading_type is text, so the name goes straight to fromReadingTypeName, including null.
        _tmp_3 = _cursor.getString(_cursorIndexOfReadingType);
        final ReadingType _tmpReadingType;
        // fromReadingTypeName turns the stored name back into the ReadingType the fever queries
        // match by name.
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_3);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmp_4;
        // is_processed uses the same nullable read as the other flags.
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmpIsProcessed;
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_4);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsCached);
        }
        final Boolean _tmpIsCached;
        _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_5);
        // The 26 values are passed positionally in table column order; swapping two values of the
        // same type, such as latitude and longitude, would compile and silently swap the fields.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_2);
      }
      // Returned after the loop; the finally block still closes the cursor and releases the query
      // first.
      return _result;
    } finally {
      // Closing here frees the cursor window even when the mapping loop threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filters as getUnassignedReadings plus an is_processed test that treats NULL and 0 as
   * unprocessed; a row with is_processed = 1 is left out. Argument layout is identical, so 2
   * states and 1 source still need 4 arguments.
   */
  @Override
  public List<ReadingEntryEntity> getUnassignedUnprocessedReadings(final long profileId,
      @NotNull final SyncState[] syncStates, @NotNull final ReadingEntrySource[] skipSources) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM readings WHERE profile_id = ");
    _sb.append("?");
    _sb.append(" AND (sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND source not in (");
    final int _inputSize_1 = skipSources.length;
    StringUtil.appendPlaceholders(_sb, _inputSize_1);
    // The explicit is null OR = 0 is needed because is_processed = 0 alone is not true for NULL,
    // and rows inserted with a null flag would vanish.
    _sb.append(") AND (is_processed is null OR is_processed = 0)) ORDER BY DATE DESC");
    final String _sql = _sb.toString();
    // The is_processed clause adds no placeholder, so the count stays 1 + S + R.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Sources start right after the states, at 2 + S.
    _argIndex = 2 + _inputSize;
    for (ReadingEntrySource _item_1 : skipSources) {
      final Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // Query runs outside a transaction opened by this class.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per call, in the same order as in the other row queries.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // An empty list is returned when nothing matches.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_2;
        final Long _tmpId;
        // _id can only be NULL if the table allows it; the null check keeps such a value as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        // server_id stays null in the entity until setServerId has written one.
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmpSource;
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState;
        // The converter receives null for a NULL sync_state; such a row only reaches here when the
        // state list is empty.
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmpFlagSkipSync;
        // flag_skip_sync maps through fromInt like the other flags.
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_2);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfReadingType);
        final ReadingType _tmpReadingType;
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_3);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmp_4;
        // Every returned row has is_processed NULL or 0 because of the WHERE clause.
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmpIsProcessed;
        // So the entity's processed flag is whatever fromInt yields for NULL or 0.
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_4);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsCached);
        }
        final Boolean _tmpIsCached;
        _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_5);
        // Arguments follow the entity's column order, same as the insert binding order.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Cursor first, then the pooled query, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile's unassigned rows strictly newer than date, newest first. Parameters come
   * as (date, profileId), but binding is profileId at 1 and date last, matching where date > ?
   * sits at the end of the WHERE clause; 1 state and 2 sources give 5 arguments with date at index
   * 5.
   */
  @Override
  public List<ReadingEntryEntity> getUnassignedReadingsAfter(long date, long profileId,
      @NotNull final SyncState[] excludingSyncStateIds,
      @NotNull final ReadingEntrySource[] excludingReadingSources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // Parentheses group the two NOT IN tests and the date test.
    _stringBuilder.append(" AND (sync_state not in (");
    final int _inputSize = excludingSyncStateIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = excludingReadingSources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // date > ? is strict, so a reading at exactly the given date is excluded.
    _stringBuilder.append(") AND date > ");
    _stringBuilder.append("?");
    // Closing parenthesis ends the grouped conditions before ORDER BY.
    _stringBuilder.append(") ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // 1 profile + S states + R sources + 1 date.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Profile first, even though it is the second parameter.
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : excludingSyncStateIds) {
      final Integer _tmp =  __syncStateTypeConverter.syncStateToId(_item);
      if(_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Source bindings start after the S state placeholders.
    _argIndex = 2 + _inputSize;
    for (ReadingEntrySource _item_1 : excludingReadingSources) {
      final Integer _tmp_1 =  __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if(_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // Date sits after both lists, at 2 + S + R.
    _argIndex = 2 + _inputSize + _inputSize_1;
    // Bound as a long; the stored date is a double, and SQLite compares them numerically.
    _statement.bindLong(_argIndex, date);
    // Results are read lazily from this cursor inside the try.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same 26 column lookups as the other row queries; a missing column throws here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavingDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCachedReading = _cursor.getColumnIndexOrThrow("is_cached");
      // Empty result gives an empty list.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_2;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        // date itself may be NULL in a row, but such a row fails date > ? and never arrives here.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        // temperature can still be NULL in the result; this query does not filter on it.
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        }
        // Source converted after the nullable read, so a NULL source becomes fromSourceId(null).
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_2);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        // Only states outside the excluded list, or NULL with an empty list, reach this point.
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_3);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagSkipSync;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_4);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfType);
        // Reading type restored from its stored name.
        _tmpType = __readingTypeConverter.fromReadingTypeName(_tmp_5);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_6);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavingDate;
        if (_cursor.isNull(_cursorIndexOfSavingDate)) {
          _tmpSavingDate = null;
        } else {
          _tmpSavingDate = _cursor.getDouble(_cursorIndexOfSavingDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsCachedReading;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsCachedReading)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsCachedReading);
        }
        _tmpIsCachedReading = __booleanTypeConverter.fromInt(_tmp_7);
        // Constructor order matches the table's column order; the local names differ but the
        // positions are the same.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavingDate,_tmpDeviceSerialNumber,_tmpIsCachedReading);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Combines getUnassignedReadingsAfter with the unprocessed test: the profile's rows newer than
   * date, outside the excluded states and sources, with is_processed NULL or 0, newest first.
   * Parameter order is again date before profileId while binding puts profileId first.
   */
  @Override
  public List<ReadingEntryEntity> getUnassignedUnprocessedReadingsAfter(long date,
      long profileId, @NotNull final SyncState[] excludingSyncStateIds,
      @NotNull final ReadingEntrySource[] excludingReadingSources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (sync_state not in (");
    final int _inputSize = excludingSyncStateIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = excludingReadingSources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The is_processed group comes before date > ?, so the date placeholder is still the last one.
    _stringBuilder.append(") AND (is_processed is null OR is_processed = 0) AND date > ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // The processed test adds no argument: 1 + S + R + 1 in total.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : excludingSyncStateIds) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if(_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Sources begin after the profile and the S states.
    _argIndex = 2 + _inputSize;
    for (ReadingEntrySource _item_1 : excludingReadingSources) {
      final Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if(_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // Date index 2 + S + R; with no states or sources it is 2.
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, date);
    // Query runs outside any transaction started here.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavingDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCachedReading = _cursor.getColumnIndexOrThrow("is_cached");
      // Result list sized from the cursor.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingEntryEntity _item_2;
        final Long _tmpId;
        // Nullable key read, like the other row queries.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        // server_id text, null when unset.
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_2);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          // latitude and longitude are independent Doubles; either can be null on its own.
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_3);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagSkipSync;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        // flag_skip_sync has no part in this filter but is carried into the entity.
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_4);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __readingTypeConverter.fromReadingTypeName(_tmp_5);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        // Every row here has is_processed NULL or 0, so the entity flag is fromInt of one of
        // those.
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_6);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavingDate;
        if (_cursor.isNull(_cursorIndexOfSavingDate)) {
          _tmpSavingDate = null;
        } else {
          _tmpSavingDate = _cursor.getDouble(_cursorIndexOfSavingDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsCachedReading;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsCachedReading)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsCachedReading);
        }
        _tmpIsCachedReading = __booleanTypeConverter.fromInt(_tmp_7);
        // Same 26-value positional construction as elsewhere.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavingDate,_tmpDeviceSerialNumber,_tmpIsCachedReading);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the pooled query for reuse.
      _statement.release();
    }
  }

  /**
   * Narrows the unassigned filter to the given ids, newest first. For 2 states, 1 source and 3 ids
   * there are 7 arguments: profile 1, states 2 and 3, source 4, ids 5 to 7. An empty ids array
   * yields _id in (), which SQLite treats as false, so the result is empty.
   */
  @Override
  public List<ReadingEntryEntity> getAllUnassignedReadingsById(final long profileId,
      @NotNull final SyncState[] syncStates, @NotNull final ReadingEntrySource[] sources,
      @NotNull final Long[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The id list is an inclusion test inside the same parenthesised group as the two exclusions.
    _stringBuilder.append(") AND _id in (");
    final int _inputSize_2 = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // Two closing parentheses end the id list and the group.
    final String _sql = _stringBuilder.append(")) ORDER BY DATE DESC").toString();
    // Written as S + (1 + R + I), which equals 1 + S + R + I.
    final int _argCount = _inputSize + (1 + _inputSize_1 + _inputSize_2);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Source block starts after the states.
    _argIndex = 2 + _inputSize;
    for (ReadingEntrySource _item_1 : sources) {
      Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex++;
    }
    // Ids start after profile, states and sources: 2 + S + R.
    _argIndex = 2 + _inputSize + _inputSize_1;
    // Ids bind in array order; a duplicate id binds twice but the row still appears once.
    for (Long _item_2 : ids) {
      // A null element binds NULL, which _id in (...) never matches, so it adds no row while the
      // others still match.
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2);
      }
      _argIndex++;
    }
    // Query runs with all placeholders bound.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Pre-sized list; empty when no listed id passes the filters.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingEntryEntity _item_3;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        // temperature read as a nullable Float from the double column.
        final Float _tmpTemp;
        if (_cursor.isNull(_cursorIndexOfTemp)) {
          _tmpTemp = null;
        } else {
          _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        }
        // Source converted after the nullable integer read.
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_2);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        // Sync state converted from its integer, null included.
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_3);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagSkipSync;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_4);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingType);
        // Reading type converted from its stored name.
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_5);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_6);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsCached;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsCached);
        }
        _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_7);
        // Positional construction in table column order.
        _item_3 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemp,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to maxEntries of the profile's rows whose sync_state is outside the list, newest
   * first, with no source filter. A negative maxEntries means no limit in SQLite, and 0 returns an
   * empty list.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfile(final long profileId, final int maxEntries,
      @NotNull final SyncState[] syncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // No parentheses needed: both tests are joined by AND.
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIMIT takes a placeholder so the cap is bound rather than written into the SQL.
    _stringBuilder.append(") ORDER BY date DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One profile, S states and the limit: 2 + S.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The limit sits after the state block, at 2 + S.
    _argIndex = 2 + _inputSize;
    // maxEntries binds as a long at the final placeholder.
    _statement.bindLong(_argIndex, maxEntries);
    // Results come back ordered and already capped.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // The list holds at most maxEntries rows when maxEntries is not negative.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingEntryEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        // The local name differs, but it still reads the temperature column.
        final Float _tmpTemp;
        if (_cursor.isNull(_cursorIndexOfTemp)) {
          _tmpTemp = null;
        } else {
          _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_1);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        // State converted from its integer.
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagSkipSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        // Processed flag converted like the others.
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_5);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsCached;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCached);
        }
        _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_6);
        // The same 26 positions as every other row query.
        _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemp,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit of the profile's rows strictly older than maxDate, newest first. Passing
   * the oldest date of one page as maxDate returns the next older page, but rows sharing exactly
   * that date are skipped because the test is strict.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfile(long profileId, long maxDate,
      int limit, @NotNull SyncState[] skipSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // The date test comes right after the profile, so maxDate takes index 2.
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = skipSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // As in the other overload, the limit is a bound placeholder at the end.
    _stringBuilder.append(") ORDER BY date DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Profile, maxDate, S states and limit: with 2 states that is 5.
    final int _argCount = 2 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // maxDate binds as a long against the double date column.
    _statement.bindLong(_argIndex, maxDate);
    // States start at 3 because two single placeholders precede them.
    _argIndex = 3;
    for (SyncState _item : skipSyncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Limit at 2 + S + 1; for 2 states, index 5.
    _argIndex = 2 + _inputSize + 1;
    // A negative limit lifts the cap; 0 returns nothing.
    _statement.bindLong(_argIndex, limit);
    // Query runs outside any transaction of this class.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Pre-sized list; empty when no older rows exist.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingEntryEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        // date can be NULL in storage, but NULL < ? is not true, so such rows are not returned.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_1);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagSkipSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        // Flag converted from its nullable integer.
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_5);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsCached;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCached);
        }
        _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_6);
        // Positional 26-value construction in column order.
        _item = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile's rows whose _id is in readingIds and whose sync_state is outside the
   * list, newest first. Here ids come before states, the reverse of getAllUnassignedReadingsById:
   * with 3 ids and 2 states, ids take indexes 2 to 4 and states 5 and 6.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfile(long profileId,
      @NotNull Long[] readingIds, @NotNull SyncState[] skipSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // An empty readingIds array yields _id in (), which is false, so the result is empty.
    _stringBuilder.append(" AND _id in (");
    final int _inputSize = readingIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The state list follows the id list.
    _stringBuilder.append(") AND sync_state not in (");
    final int _inputSize_1 = skipSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // 1 + I + S arguments.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // Null ids bind NULL and never match, so they are harmless.
    for (Long _item : readingIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Written 1 + I + 1, the same as 2 + I.
    _argIndex = 1 + _inputSize + 1;
    for (SyncState _item_1 : skipSyncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item_1);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Query runs with the id and state lists bound.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Empty list when none of the ids belong to the profile.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingEntryEntity _item_2;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_1);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        // Sync state converted from its stored integer.
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagSkipSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_5);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsCached;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCached);
        }
        _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_6);
        // Positional construction in table column order.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Room query methods that read reading entries, either for a profile after a given date or by
   * entry id, skipping the given sync states, and map each cursor row to a ReadingEntryEntity.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfileSince(long profileId, long date,
      @NotNull SyncState[] skipSyncStates) {
    // Built per call because the state list varies in length; the shape is profile, date, then the
    // list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // date > ? is strict: a row at exactly date is left out.
    _stringBuilder.append(" AND date > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = skipSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // Profile, date and S states: 2 + S.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    // States start at 3, after the two single placeholders.
    _argIndex = 3;
    for (SyncState _item : skipSyncStates) {
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // There is no LIMIT, so every newer row is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      // Only the local name differs; the column is flag_skip_sync.
      final int _cursorIndexOfFlagNoSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfDateSaved = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsFromCache = _cursor.getColumnIndexOrThrow("is_cached");
      // Pre-sized list; empty when nothing is newer.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_1);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagNoSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFlagNoSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfFlagNoSync);
        }
        // The skip flag converts through fromInt like elsewhere.
        _tmpFlagNoSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_5);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpDateSaved;
        if (_cursor.isNull(_cursorIndexOfDateSaved)) {
          _tmpDateSaved = null;
        } else {
          _tmpDateSaved = _cursor.getDouble(_cursorIndexOfDateSaved);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsFromCache;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsFromCache)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromCache);
        }
        _tmpIsFromCache = __booleanTypeConverter.fromInt(_tmp_6);
        // Positional construction; the renamed locals still sit in table column order.
        _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagNoSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpDateSaved,_tmpDeviceSerialNumber,_tmpIsFromCache);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks rows up by _id across every profile, dropping excluded sync states, newest first.
   * Arguments: ids at 1 to I, states at I + 1 to I + S; with no ids the query returns nothing.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesById(@NotNull Long[] ids,
      @NotNull SyncState[] skipSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No profile test, unlike the other id-based queries.
    _stringBuilder.append("SELECT * FROM readings WHERE _id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync_state not in (");
    final int _inputSize_1 = skipSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // No single placeholders: just I + S.
    final int _argCount = _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids start at index 1 because nothing precedes them.
    int _argIndex = 1;
    // A null id binds NULL and matches no row.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // States follow the ids at 1 + I.
    _argIndex = 1 + _inputSize;
    for (SyncState _item_1 : skipSyncStates) {
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(_item_1);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Query runs with both lists bound.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagNoSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfDateSaved = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsFromCache = _cursor.getColumnIndexOrThrow("is_cached");
      // Pre-sized list; an unknown id simply contributes no row.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_2;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final ReadingEntrySource _tmpSource;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        // Source converted after the nullable integer read.
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_1);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpFlagNoSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFlagNoSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfFlagNoSync);
        }
        _tmpFlagNoSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Boolean _tmpIsProcessed;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_5);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpDateSaved;
        if (_cursor.isNull(_cursorIndexOfDateSaved)) {
          _tmpDateSaved = null;
        } else {
          _tmpDateSaved = _cursor.getDouble(_cursorIndexOfDateSaved);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Boolean _tmpIsFromCache;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsFromCache)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromCache);
        }
        _tmpIsFromCache = __booleanTypeConverter.fromInt(_tmp_6);
        // Positional construction in column order.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagNoSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpDateSaved,_tmpDeviceSerialNumber,_tmpIsFromCache);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single newest row of the given reading type with temperature at least threshold,
   * across all profiles, or null when none qualifies. A threshold of 37.7f widens to the same
   * double as a stored 37.7f, so such a row satisfies >=.
   */
  @Override
  public ReadingEntryEntity getMostRecentFeverEntry(@NotNull final ReadingType readingType,
      final float threshold, @NotNull final SyncState[] syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // reading_type is compared by the converter's name for readingType.
    _stringBuilder.append("SELECT * FROM readings WHERE reading_type = ");
    _stringBuilder.append("?");
    // Rows with NULL temperature fail >= and are skipped.
    _stringBuilder.append(" AND temperature >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIMIT 1 is fixed in the SQL, so at most one row is read.
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Type, threshold and S states.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // If the converter gives null, reading_type = NULL is never true and the method returns null.
    final String _tmp = __readingTypeConverter.toReadingTypeName(readingType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The float threshold is widened to double before comparison.
    _statement.bindDouble(_argIndex, threshold);
    // States start at 3, after the type and the threshold.
    _argIndex = 3;
    for (SyncState _item : syncStates) {
      final Integer _tmp_1 = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // At most one row comes back.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Stays null unless the cursor has a row.
      final ReadingEntryEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        // Temperature is non-null here because of the >= filter, yet is still read through the
        // null check.
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmp_2;
        // Source converted from its nullable integer.
        _tmp_2 = __readingEntrySourceTypeConverter.fromSourceId(_tmpSource);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmp_3;
        _tmp_3 = __syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmpFlagSkipSync;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmpFlagSkipSync = null;
        } else {
          _tmpFlagSkipSync = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmp_4;
        _tmp_4 = __booleanTypeConverter.fromInt(_tmpFlagSkipSync);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReadingType);
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_5);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmpIsProcessed;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmpIsProcessed = null;
        } else {
          _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmp_6;
        _tmp_6 = __booleanTypeConverter.fromInt(_tmpIsProcessed);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmpIsCached;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmpIsCached = null;
        } else {
          _tmpIsCached = _cursor.getInt(_cursorIndexOfIsCached);
        }
        final Boolean _tmp_7;
        _tmp_7 = __booleanTypeConverter.fromInt(_tmpIsCached);
        // The single row becomes the entity in column order.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmp_2,_tmpLatitude,_tmpLongitude,_tmp_3,_tmpSyncDate,_tmp_4,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmp_6,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmp_7);
      } else {
        // No matching row: the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the profile's rows newer than afterTs with a positive temperature, skipping excluded
   * sync states. Rows with NULL or 0 temperature are not counted, and ORDER BY has no effect on
   * the single count value.
   */
  @Override
  public int getSharableEntriesCount(final long profileId, final long afterTs,
      @NotNull final SyncState[] syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(_id) FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date > ");
    _stringBuilder.append("?");
    // temperature > 0 is fixed in the SQL, so a stored negative value is not counted either.
    _stringBuilder.append(" AND temperature > 0 AND sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting a one-row count result changes nothing.
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // Profile, afterTs and S states.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // afterTs is bound as a long against the double date column.
    _statement.bindLong(_argIndex, afterTs);
    _argIndex = 3;
    for (SyncState _item : syncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Query runs outside any transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count yields one row; 0 is the fallback if none comes back.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given _id, or null if it is missing or its sync_state is among
   * excludeStatuses.
   */
  @Override
  public ReadingEntryEntity getReading(final long id, @NotNull final SyncState[] excludeStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on the key rather than the profile.
    _stringBuilder.append("SELECT * FROM readings WHERE _id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = excludeStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ORDER BY and LIMIT 1 leave at most one row even if several rows shared the id.
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One key plus S states.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // States start at 2.
    for (SyncState _item : excludeStatuses) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // At most one row comes back.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Stays null unless a row is found.
      final ReadingEntryEntity _result;
      // An empty cursor leads to the null return below.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmp_1;
        _tmp_1 = __readingEntrySourceTypeConverter.fromSourceId(_tmpSource);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmp_2;
        _tmp_2 = __syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmpFlagSkipSync;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmpFlagSkipSync = null;
        } else {
          _tmpFlagSkipSync = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmp_3;
        _tmp_3 = __booleanTypeConverter.fromInt(_tmpFlagSkipSync);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final ReadingType _tmpReadingType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmpIsProcessed;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmpIsProcessed = null;
        } else {
          _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmp_5;
        _tmp_5 = __booleanTypeConverter.fromInt(_tmpIsProcessed);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmpIsCached;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmpIsCached = null;
        } else {
          _tmpIsCached = _cursor.getInt(_cursorIndexOfIsCached);
        }
        final Boolean _tmp_6;
        _tmp_6 = __booleanTypeConverter.fromInt(_tmpIsCached);
        // The found row is copied into the entity in column order.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmp_1,_tmpLatitude,_tmpLongitude,_tmp_2,_tmpSyncDate,_tmp_3,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmp_5,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmp_6);
      } else {
        // Absent or excluded row: null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile's newest row with a positive temperature whose sync_state is outside the
   * list, or null. It builds the same SQL as getLatestReadingEntryForProfile.
   */
  @Override
  public ReadingEntryEntity getLastTemperatureEntryForProfile(final long profileId,
      @NotNull final SyncState[] plannedToRemove) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // temperature > 0 drops rows with NULL, 0 or negative temperature.
    _stringBuilder.append(" AND temperature > 0 AND sync_state not in (");
    final int _inputSize = plannedToRemove.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One profile plus S states.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // States bind from index 2 in array order.
    for (SyncState _item : plannedToRemove) {
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // At most one row because of LIMIT 1.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCache = _cursor.getColumnIndexOrThrow("is_cached");
      // Stays null unless a row is found.
      final ReadingEntryEntity _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        // Temperature is positive here because of the filter, but the null check is kept.
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmpSource_1;
        _tmpSource_1 = __readingEntrySourceTypeConverter.fromSourceId(_tmpSource);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState_1;
        _tmpSyncState_1 = __syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmpFlagSkipSync;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmpFlagSkipSync = null;
        } else {
          _tmpFlagSkipSync = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmpFlagSkipSync_1;
        _tmpFlagSkipSync_1 = __booleanTypeConverter.fromInt(_tmpFlagSkipSync);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final ReadingType _tmpType_1;
        _tmpType_1 = __readingTypeConverter.fromReadingTypeName(_tmpType);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmpIsProcessed;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmpIsProcessed = null;
        } else {
          _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmpIsProcessed_1;
        _tmpIsProcessed_1 = __booleanTypeConverter.fromInt(_tmpIsProcessed);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmpIsCache;
        if (_cursor.isNull(_cursorIndexOfIsCache)) {
          _tmpIsCache = null;
        } else {
          _tmpIsCache = _cursor.getInt(_cursorIndexOfIsCache);
        }
        final Boolean _tmpIsCache_1;
        _tmpIsCache_1 = __booleanTypeConverter.fromInt(_tmpIsCache);
        // The single row becomes the entity in column order.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource_1,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCache_1);
      } else {
        // No qualifying row: null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest row of the given type with temperature at least temperatureFrom whose
   * source is in sources and whose sync_state is outside syncStates, across all profiles, or null.
   * Arguments: type 1, temperature 2, sources 3 to 2 + R, states after them.
   */
  @Override
  public ReadingEntryEntity getMostRecentFeverEntryFromSources(
      @NotNull final ReadingType readingType, final float temperatureFrom,
      @NotNull final ReadingEntrySource[] sources, @NotNull final SyncState[] syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE reading_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND temperature >= ");
    _stringBuilder.append("?");
    // Here the source list is an inclusion test, unlike the exclusion lists elsewhere; an empty
    // sources array makes source in () false, so the method returns null.
    _stringBuilder.append(" AND source in (");
    final int _inputSize = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The state exclusion follows the source list.
    _stringBuilder.append(") AND sync_state not in (");
    final int _inputSize_1 = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Type, temperature, R sources and S states.
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null type name makes reading_type = NULL, which matches nothing.
    final String _tmp = __readingTypeConverter.toReadingTypeName(readingType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The float bound widens to double before comparison.
    _statement.bindDouble(_argIndex, temperatureFrom);
    _argIndex = 3;
    // Sources bind from index 3; a null conversion adds NULL, which source in (...) never matches.
    for (ReadingEntrySource _item : sources) {
      final Integer _tmp_1;
      _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // States start at 3 + R, after the sources.
    _argIndex = 3 + _inputSize;
    for (SyncState _item_1 : syncStates) {
      final Integer _tmp_2;
      _tmp_2 = __syncStateTypeConverter.syncStateToId(_item_1);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_2);
      }
      _argIndex ++;
    }
    // At most one row because of LIMIT 1.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCache = _cursor.getColumnIndexOrThrow("is_cached");
      // Stays null unless a row is found.
      final ReadingEntryEntity _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmpSource_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource_1 = null;
        } else {
          _tmpSource_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmpSource;
        // Source converted from its nullable integer.
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmpSource_1);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState_1;
        _tmpSyncState_1 = __syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmpFlagSkipSync;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmpFlagSkipSync = null;
        } else {
          _tmpFlagSkipSync = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmpFlagSkipSync_1;
        _tmpFlagSkipSync_1 = __booleanTypeConverter.fromInt(_tmpFlagSkipSync);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final ReadingType _tmpType_1;
        _tmpType_1 = __readingTypeConverter.fromReadingTypeName(_tmpType);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmpIsProcessed;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmpIsProcessed = null;
        } else {
          _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmpIsProcessed_1;
        _tmpIsProcessed_1 = __booleanTypeConverter.fromInt(_tmpIsProcessed);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmpIsCache;
        if (_cursor.isNull(_cursorIndexOfIsCache)) {
          _tmpIsCache = null;
        } else {
          _tmpIsCache = _cursor.getInt(_cursorIndexOfIsCache);
        }
        final Boolean _tmpIsCache_1;
        _tmpIsCache_1 = __booleanTypeConverter.fromInt(_tmpIsCache);
        // Single row copied in column order.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCache_1);
      } else {
        // No qualifying row: null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * Returns up to limit of the profile's rows that have symptoms, newest first, skipping
     * excluded sync states. Symptoms count as present unless NULL, an empty string or the text [].
     */
    @Override
    public List<ReadingEntryEntity> getRecentSymptomEntriesForProfile(final long profileId,
            final int limit, @NotNull final SyncState[] ignoreSyncStates) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM ");
      _stringBuilder.append("readings");
      _stringBuilder.append(" WHERE profile_id = ");
      _stringBuilder.append("?");
      // Three separate tests so NULL, '' and '[]' are all excluded; symptoms <> '' alone would not
      // exclude NULL.
      _stringBuilder.append(" AND symptoms is not null AND symptoms <> '' AND symptoms <> '[]' AND sync_state not in (");
      final int _inputSize = ignoreSyncStates.length;
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append(" ORDER BY ");
      _stringBuilder.append("date");
      _stringBuilder.append(" DESC LIMIT ");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      // Profile, S states and the limit.
      final int _argCount = 1 + _inputSize + 1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, profileId);
      _argIndex = 2;
      // States start at 2.
      for (SyncState _item : ignoreSyncStates) {
        final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex ++;
      }
      // Limit at 1 + S + 1, the last placeholder.
      _argIndex = 1 + _inputSize + 1;
      // A negative limit removes the cap in SQLite; 0 returns nothing.
      _statement.bindLong(_argIndex, limit);
      // Query runs outside any transaction.
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
        final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
        final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
        final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
        final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
        final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
        final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
        final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
        final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
        final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
        final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
        final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
        final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
        final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
        final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
        final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
        final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
        final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
        final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
        final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
        final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
        final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
        final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
        final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
        final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
        // Pre-sized list; empty when no row has symptoms.
        final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ReadingEntryEntity _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final Long _tmpProfileId;
          if (_cursor.isNull(_cursorIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
          }
          final String _tmpServerId;
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
          final Double _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
          }
          final Float _tmpTemperature;
          if (_cursor.isNull(_cursorIndexOfTemperature)) {
            _tmpTemperature = null;
          } else {
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
          }
          final String _tmpSymptoms;
          // Symptoms are non-empty text here because of the filter.
          _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
          }
          final ReadingEntrySource _tmpSource;
          _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_1);
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSyncState)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
          }
          final SyncState _tmpSyncState;
          _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
          final Double _tmpSyncDate;
          if (_cursor.isNull(_cursorIndexOfSyncDate)) {
            _tmpSyncDate = null;
          } else {
            _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
          }
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
          }
          final Boolean _tmpFlagSkipSync;
          _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_3);
          final String _tmpNote;
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
          final String _tmpImagePath;
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
          final String _tmpImageThumbPath;
          _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
          final String _tmpImageCaption;
          _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
          final String _tmpMedicalCoreVersion;
          _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
          final String _tmpMedicalVersion;
          _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
          final String _tmpImageId;
          _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
          final ReadingType _tmpReadingType;
          _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
          final String _tmpDiagnosisId;
          _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsProcessed);
          }
          final Boolean _tmpIsProcessed;
          _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_5);
          final String _tmpFirmwareVersion;
          _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
          final Double _tmpSavedDate;
          if (_cursor.isNull(_cursorIndexOfSavedDate)) {
            _tmpSavedDate = null;
          } else {
            _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
          }
          final String _tmpDeviceSerialNumber;
          _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfIsCached)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCached);
          }
          final Boolean _tmpIsCached;
          _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_6);
          // Positional construction in column order.
          _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }

  /**
   * Returns up to limit rows with symptoms across all profiles, newest first, skipping excluded
   * sync states. Besides NULL, '' and [], it also skips any symptoms text containing
   * no.symptoms.item.
   */
  @Override
  public List<ReadingEntryEntity> getRecentSymptomEntries(final int limit,
      @NotNull final SyncState[] ignoreSyncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ");
    _stringBuilder.append("readings");
    // LIKE with % on both sides matches the text anywhere in symptoms, and SQLite's LIKE ignores
    // ASCII case by default.
    _stringBuilder.append(" WHERE symptoms is not null AND symptoms <> '' AND symptoms <> '[]' AND symptoms not like '%no.symptoms.item%'");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = ignoreSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY ");
    _stringBuilder.append("date");
    _stringBuilder.append(" DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // No profile argument: just S states plus the limit.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // States start at index 1 because nothing precedes them.
    int _argIndex = 1;
    for (SyncState _item : ignoreSyncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Limit at S + 1, the last placeholder.
    _argIndex = 0 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    // Query runs outside any transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Pre-sized list; empty when nothing matches.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        // Symptoms read as text; non-empty here because of the filter.
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmpSource;
        _tmpSource = __readingEntrySourceTypeConverter.fromSourceId(_tmp_1);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState;
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmpFlagSkipSync;
        _tmpFlagSkipSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReadingType);
        final ReadingType _tmpReadingType;
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_4);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmpIsProcessed;
        _tmpIsProcessed = __booleanTypeConverter.fromInt(_tmp_5);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsCached);
        }
        final Boolean _tmpIsCached;
        _tmpIsCached = __booleanTypeConverter.fromInt(_tmp_6);
        // Positional construction in column order.
        _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows getUnassignedUnprocessedReadings would return, using the same filters and
   * argument layout.
   */
  @Override
  public int getUnassignedUnprocessedReadingsCount(final long profileId,
      @NotNull final SyncState[] ignoreSyncStates,
      @NotNull final ReadingEntrySource[] ignoreReadingSources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(_id) FROM ");
    _stringBuilder.append("readings");
    _stringBuilder.append(" WHERE profile_id = ");
    _stringBuilder.append("?");
    // The opening parenthesis groups both exclusions and the processed test.
    _stringBuilder.append(" AND (sync_state not in (");
    final int _inputSize = ignoreSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = ignoreReadingSources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Two closing parentheses end the processed group and the outer group.
    _stringBuilder.append(") AND (is_processed is null OR is_processed = 0))");
    // Sorting a one-row count result changes nothing.
    _stringBuilder.append(" ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // 1 + S + R arguments, no more for the processed test.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : ignoreSyncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Written 1 + S + 1, the same as 2 + S.
    _argIndex = 1 + _inputSize + 1;
    for (ReadingEntrySource _item_1 : ignoreReadingSources) {
      final Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // Query runs outside any transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count yields one row; 0 is the fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows getUnassignedReadings would return: the profile's rows outside both exclusion
   * lists.
   */
  @Override
  public int getUnassignedReadingsCount(final long profileId,
      @NotNull final SyncState[] ignoreSyncStates,
      @NotNull final ReadingEntrySource[] ignoreReadingSources) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(_id) FROM ");
    _stringBuilder.append("readings");
    _stringBuilder.append(" WHERE profile_id = ");
    _stringBuilder.append("?");
    // No grouping parentheses, which is the same logic here because every test is joined by AND.
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = ignoreSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = ignoreReadingSources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // 1 + S + R arguments.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : ignoreSyncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Sources start at 2 + S, after the states.
    _argIndex = 1 + _inputSize + 1;
    for (ReadingEntrySource _item_1 : ignoreReadingSources) {
      final Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // One count row; 0 only if the cursor comes back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the profile's rows strictly newer than date, outside both exclusion lists, with
   * is_processed NULL or 0.
   */
  @Override
  public int getUnassignedUnprocessedReadingsCountSince(final long date, final long profileId,
      @NotNull final SyncState[] skippedSyncState,
      @NotNull final ReadingEntrySource[] skippedSource) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Date comes first in this SQL, so parameter order and binding order agree here.
    _stringBuilder.append("SELECT count(_id) FROM readings WHERE date > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (sync_state not in (");
    final int _inputSize = skippedSyncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = skippedSource.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Same processed test as the list queries: NULL and 0 both count.
    _stringBuilder.append(") AND (is_processed is null OR is_processed = 0)) ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // Date, profile, S states and R sources.
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The date takes index 1 and the profile index 2.
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 3;
    for (SyncState _item : skippedSyncState) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Sources start at 3 + S.
    _argIndex = 3 + _inputSize;
    for (ReadingEntrySource _item_1 : skippedSource) {
      final Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Returns straight from the try; the finally block still closes the cursor and releases the
      // query.
      if(_cursor.moveToFirst()) {
        final int _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns reading count which was taken after date and
   * does not have to be skipped by source param
   */
  @Override
  public int getUnassignedReadingsCountSince(final long date, final long profileId,
      @NotNull final SyncState[] skippedSyncState,
      @NotNull final ReadingEntrySource[] skippedSource) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Date comes first in this SQL, so it binds at index 1 and the profile at 2.
    _stringBuilder.append("SELECT count(_id) FROM readings WHERE date > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = skippedSyncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = skippedSource.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // Date, profile, S states and R sources.
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound as a long; date > ? is strict, so a row at exactly date is not counted.
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 3;
    for (SyncState _item : skippedSyncState) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Sources start after the two singles and the S states.
    _argIndex = 3 + _inputSize;
    for (ReadingEntrySource _item_1 : skippedSource) {
      final Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // One count row; 0 is the fallback.
      if(_cursor.moveToFirst()) {
        final int _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose date equals the given value exactly and whose temperature lies strictly
   * between minTemp and maxTemp, across all profiles. With minTemp 35 and maxTemp 42, readings of
   * 35.0 and 42.0 are not counted.
   */
  @Override
  public int readingEntriesCount(final long date, final float minTemp, final float maxTemp) {
    // Fixed SQL with no lists, so it needs no builder.
    final String _sql = "SELECT count(_id) FROM readings WHERE date = ? AND temperature > ? AND temperature < ?";
    // Three arguments: date and the two bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Equality against the double date column; 1234 matches a stored 1234.0.
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // Both bounds are widened from float before comparison, as on insert.
    _statement.bindDouble(_argIndex, minTemp);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, maxTemp);
    final Cursor _cursor = __db.query(_statement);
    try {
      // One count row; 0 is the fallback.
      if(_cursor.moveToFirst()) {
        final int _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns latest reading which has temperature
   * that was taken for user (profile)
   */
  @Override
  public ReadingEntryEntity getLatestReadingEntryForProfile(final long profileId,
      @NotNull final SyncState[] skippedSyncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // The positive-temperature test leaves out rows with NULL, 0 or negative temperature.
    _stringBuilder.append(" AND temperature > 0 AND sync_state not in (");
    final int _inputSize = skippedSyncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One profile plus S states.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : skippedSyncState) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // At most one row because of LIMIT 1.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Stays null unless a row is found.
      final ReadingEntryEntity _result;
      // An empty cursor leads to the null return.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        // Source converted from its nullable integer.
        final ReadingEntrySource _tmpSource_1 = __readingEntrySourceTypeConverter.fromSourceId(_tmpSource);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState_1 = __syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmpFlagSkipSync;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmpFlagSkipSync = null;
        } else {
          _tmpFlagSkipSync = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        final Boolean _tmpFlagSkipSync_1 = __booleanTypeConverter.fromInt(_tmpFlagSkipSync);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpReadingType;
        _tmpReadingType = _cursor.getString(_cursorIndexOfReadingType);
        final ReadingType _tmpReadingType_1 = __readingTypeConverter.fromReadingTypeName(_tmpReadingType);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmpIsProcessed;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmpIsProcessed = null;
        } else {
          _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmpIsProcessed_1 = __booleanTypeConverter.fromInt(_tmpIsProcessed);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmpIsCached;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmpIsCached = null;
        } else {
          _tmpIsCached = _cursor.getInt(_cursorIndexOfIsCached);
        }
        final Boolean _tmpIsCached_1 = __booleanTypeConverter.fromInt(_tmpIsCached);
        // Single row copied in column order.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource_1,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached_1);
      } else {
        // No qualifying row: null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile's rows outside the excluded sync states whose flag_skip_sync equals 0,
   * newest first. Rows with the flag NULL or 1 are left out, so rows inserted with a null skip
   * flag never appear here.
   */
  @Override
  public List<ReadingEntryEntity> getUnsyncedReadingEntriesForProfile(final long profileId,
      @NotNull final SyncState[] skippedSyncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = skippedSyncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // flag_skip_sync = 0 is not true for NULL, unlike the is_processed tests, which check for NULL
    // explicitly.
    _stringBuilder.append(") AND flag_skip_sync = 0 ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // One profile plus S states; the flag test adds no argument.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : skippedSyncState) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // There is no LIMIT, so every qualifying row is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfFlagSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfImageThumbPath = _cursor.getColumnIndexOrThrow("image_thumb_path");
      final int _cursorIndexOfImageCaption = _cursor.getColumnIndexOrThrow("image_caption");
      final int _cursorIndexOfMedicalCoreVersion = _cursor.getColumnIndexOrThrow("medical_core_version");
      final int _cursorIndexOfMedicalVersion = _cursor.getColumnIndexOrThrow("medical_version");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfReadingType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
      // Pre-sized list; empty when nothing qualifies.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
        final Float _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        }
        final String _tmpSymptoms;
        _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        final ReadingEntrySource _tmpSource_1 = __readingEntrySourceTypeConverter.fromSourceId(_tmpSource);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState_1 = __syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Integer _tmpFlagSkipSync;
        if (_cursor.isNull(_cursorIndexOfFlagSkipSync)) {
          _tmpFlagSkipSync = null;
        } else {
          _tmpFlagSkipSync = _cursor.getInt(_cursorIndexOfFlagSkipSync);
        }
        // Every returned row stores 0 here, so the entity gets whatever fromInt yields for 0.
        final Boolean _tmpFlagSkipSync_1 = __booleanTypeConverter.fromInt(_tmpFlagSkipSync);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpImageThumbPath;
        _tmpImageThumbPath = _cursor.getString(_cursorIndexOfImageThumbPath);
        final String _tmpImageCaption;
        _tmpImageCaption = _cursor.getString(_cursorIndexOfImageCaption);
        final String _tmpMedicalCoreVersion;
        _tmpMedicalCoreVersion = _cursor.getString(_cursorIndexOfMedicalCoreVersion);
        final String _tmpMedicalVersion;
        _tmpMedicalVersion = _cursor.getString(_cursorIndexOfMedicalVersion);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpReadingType;
        _tmpReadingType = _cursor.getString(_cursorIndexOfReadingType);
        final ReadingType _tmpReadingType_1 = __readingTypeConverter.fromReadingTypeName(_tmpReadingType);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmpIsProcessed;
        if (_cursor.isNull(_cursorIndexOfIsProcessed)) {
          _tmpIsProcessed = null;
        } else {
          _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed);
        }
        final Boolean _tmpIsProcessed_1 = __booleanTypeConverter.fromInt(_tmpIsProcessed);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        final Double _tmpSavedDate;
        if (_cursor.isNull(_cursorIndexOfSavedDate)) {
          _tmpSavedDate = null;
        } else {
          _tmpSavedDate = _cursor.getDouble(_cursorIndexOfSavedDate);
        }
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final Integer _tmpIsCached;
        if (_cursor.isNull(_cursorIndexOfIsCached)) {
          _tmpIsCached = null;
        } else {
          _tmpIsCached = _cursor.getInt(_cursorIndexOfIsCached);
        }
        final Boolean _tmpIsCached_1 = __booleanTypeConverter.fromInt(_tmpIsCached);
        // Positional construction in column order.
        _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource_1,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets is_processed to 1 on every row whose _id is among ids and returns how many rows changed.
   * Duplicate ids count once, since 3 and 3 change one row; unknown ids are not counted, and no
   * ids gives _id in (), which changes nothing and returns 0.
   */
  @Override
  public int markEntriesAsProcessed(@NotNull final long... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // A constant 1, so the Boolean converter is not used.
    _stringBuilder.append("UPDATE readings SET is_processed = 1 WHERE _id in (");
    final int _inputSize = ids.length;
    // One placeholder per id, built per call.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled afresh on each call because the placeholder count varies; no shared statement is
    // used.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind in order from index 1; a primitive long cannot be null.
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Binding happens before the transaction; only the execute runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows changed, which becomes the return value after the
      // transaction commits.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
