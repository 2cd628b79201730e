package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.BooleanTypeConverter;
import com.garbevo.data.room.converters.ReadingEntrySourceTypeConverter;
import com.garbevo.data.room.converters.ReadingTypeConverter;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.ReadingEntryEntity;
import com.garbevo.server_api.reading_v2.ReadingType;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public class ReadingsDao_Impl extends ReadingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReadingEntryEntity;

  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadingSyncState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDiagnosisId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNote;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSymptoms;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTemperature;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadingEntry;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadingEntry_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReadingEntriesForUser;

  private final SharedSQLiteStatement __preparedStmtOfSetSkipSync;

  private final SharedSQLiteStatement __preparedStmtOfSetServerId;

  private final SharedSQLiteStatement __preparedStmtOfAssignEntries;

  private final SharedSQLiteStatement __preparedStmtOfAssignEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReadingById;

  public ReadingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadingEntryEntity = new EntityInsertionAdapter<ReadingEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose _id already exists is deleted and rewritten with
        // every column from the entity, so any column left null on the entity is cleared rather
        // than kept. The 26 placeholders follow the column list in order, and bind() below must
        // use the same positions.
        return "INSERT OR REPLACE INTO `readings`(`_id`,`profile_id`,`server_id`,`date`,`temperature`,`symptoms`,`source`,`latitude`,`longitude`,`sync_state`,`sync_date`,`flag_skip_sync`,`note`,`image_path`,`image_thumb_path`,`image_caption`,`medical_core_version`,`medical_version`,`image_id`,`reading_type`,`diagnosis_id`,`is_processed`,`firmware_version`,`saved_date`,`device_serial_number`,`is_cached`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingEntryEntity value) {
        // A null id binds NULL to _id, which lets SQLite assign a new rowid; insertReading then
        // returns that generated id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProfileId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerId());
        }
        // Dates are bound as doubles, so a date stored in a long-valued getter is widened to REAL
        // in the column.
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getDate());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getTemperature());
        }
        if (value.getSymptoms() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSymptoms());
        }
        final Integer _tmp;
        // Converted columns bind NULL whenever the converter returns null, so a null source, sync
        // state, flag or reading type is stored as NULL instead of a default value.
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
        final Integer _tmp_1;
        _tmp_1 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getSyncDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getSyncDate());
        }
        final Integer _tmp_2;
        // Booleans pass through the converter as integers here, while setSkipSync writes
        // flag_skip_sync directly as 1 or 0; both paths must agree on that encoding.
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
        if (value.getImageId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getImageId());
        }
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
        final Integer _tmp_5;
        _tmp_5 = __booleanTypeConverter.toInt(value.isCached());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_5);
        }
      }
    };
    // Each SharedSQLiteStatement compiles its SQL once and hands out the same statement through
    // acquire(); every method must call release() after use so later callers can reuse it.
    this.__preparedStmtOfUpdateReadingSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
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
        final String _query = "UPDATE readings SET temperature = ?, reading_type = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadingEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two overloads of updateReadingEntry exist. This one touches only temperature, symptoms
        // and profile_id, and leaves note and image columns unchanged.
        final String _query = "UPDATE readings SET temperature = ?, symptoms = ?, profile_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadingEntry_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is note, then image_id, then image_path. The longer
        // updateReadingEntry overload binds imageId at position 5 and image at 6 to match, so
        // reordering either side swaps the values.
        final String _query = "UPDATE readings SET temperature = ?, symptoms = ?, profile_id = ?, note = ?, image_id = ?, image_path = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReadingEntriesForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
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
        // This moves every reading from one profile to another in a single statement. The first
        // parameter is the new profile and the second the old one.
        final String _query = "UPDATE readings SET profile_id = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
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

  @Override
  public long insertReading(@NotNull final ReadingEntryEntity daoReading) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReadingEntryEntity.insertAndReturnId(daoReading);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReadingSyncState(final long id, @Nullable final SyncState syncState,
      final long syncDate) {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadingSyncState.acquire();
    __db.beginTransaction();
    try {
      // Parameters are bound by position in the UPDATE text: state, then date, then the id in the
      // WHERE clause.
      int _argIndex = 1;
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(syncState);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncDate);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      // If no row has this id, the update changes nothing and no error is raised.
      _stmt.executeUpdateDelete();
      // If this line is not reached, endTransaction rolls the update back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadingSyncState.release(_stmt);
    }
  }

  @Override
  public void updateDiagnosisId(final long id, @Nullable final String diagnosisId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDiagnosisId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (diagnosisId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, diagnosisId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDiagnosisId.release(_stmt);
    }
  }

  @Override
  public void updateNote(final long id, @Nullable final String note) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNote.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (note == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, note);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNote.release(_stmt);
    }
  }

  @Override
  public void updateImage(final long id, @Nullable final String imagePath,
      @Nullable final String imageCaption) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (imagePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imagePath);
      }
      _argIndex = 2;
      if (imageCaption == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imageCaption);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImage.release(_stmt);
    }
  }

  @Override
  public void updateSymptoms(final long id, @Nullable final String symptoms) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSymptoms.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (symptoms == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, symptoms);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSymptoms.release(_stmt);
    }
  }

  @Override
  public void updateTemperature(final long id, final float temperature,
      @Nullable final ReadingType type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemperature.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The float temperature is widened to double for binding, so the stored value carries float
      // precision only.
      _stmt.bindDouble(_argIndex, temperature);
      _argIndex = 2;
      final String _tmp;
      _tmp = __readingTypeConverter.toReadingTypeName(type);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTemperature.release(_stmt);
    }
  }

  @Override
  public void updateReadingEntry(final long id, final long profile, final float temperature,
      @Nullable final String symptoms) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadingEntry.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindDouble(_argIndex, temperature);
      _argIndex = 2;
      if (symptoms == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, symptoms);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, profile);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadingEntry.release(_stmt);
    }
  }

  @Override
  public void updateReadingEntry(final long id, final long profile, final float temperature,
      @Nullable final String symptoms, @Nullable final String note, @Nullable final String image,
      @Nullable final UUID imageId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadingEntry_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindDouble(_argIndex, temperature);
      _argIndex = 2;
      if (symptoms == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, symptoms);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, profile);
      _argIndex = 4;
      if (note == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, note);
      }
      _argIndex = 5;
      final String _tmp;
      // A null UUID stores NULL in image_id through the converter.
      _tmp = __uUIDTypeConverter.toUUIDString(imageId);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 6;
      if (image == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, image);
      }
      _argIndex = 7;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadingEntry_1.release(_stmt);
    }
  }

  @Override
  public void deleteAllReadingEntriesForUser(final long userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReadingEntriesForUser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReadingEntriesForUser.release(_stmt);
    }
  }

  @Override
  public void setSkipSync(final long id, final boolean skip) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSkipSync.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Written directly as 1 or 0, so this path never stores NULL in flag_skip_sync.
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

  @Override
  public void setServerId(final long id, @Nullable final String serverId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetServerId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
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

  @Override
  public void assignEntries(final long previousId, final long newId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignEntries.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, previousId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAssignEntries.release(_stmt);
    }
  }

  @Override
  public long assignEntry(final long entryId, final long newId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignEntry.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, entryId);
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfAssignEntry.release(_stmt);
    }
  }

  @Override
  public void deleteReadingById(final long readingId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReadingById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, readingId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReadingById.release(_stmt);
    }
  }

}
