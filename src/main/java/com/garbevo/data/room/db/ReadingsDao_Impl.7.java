package com.garbevo.data.room.db;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.BooleanTypeConverter;
import com.garbevo.data.room.converters.ReadingEntrySourceTypeConverter;
import com.garbevo.data.room.converters.ReadingTypeConverter;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.entities.ReadingEntryEntity;
import com.garbevo.server_api.reading_v2.ReadingType;

import org.jetbrains.annotations.NotNull;

public class ReadingsDao_Impl extends ReadingsDao {
  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final RoomDatabase __db;

  @Override
  public ReadingEntryEntity getMostRecentFeverEntry(@NotNull final ReadingType readingType,
      final float threshold, @NotNull final SyncState[] syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE reading_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND temperature >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = syncStates.length;
    // One "?" is appended per excluded state, so the SQL text varies with the array length. This
    // is why the statement is built at call time rather than being a fixed constant.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Newest first by date, keeping only that one row, so at most one entity is returned.
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The argument count must match the placeholders in the SQL: one for reading_type, one for
    // temperature, then one per excluded sync state. With three excluded states that is 1 + 1 + 3
    // = 5 slots, bound at indexes 1 to 5.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0. Slot 1 is always the reading type and slot 2 the
    // threshold, so the sync-state values must start at 3 to line up with the placeholders
    // appended after them.
    int _argIndex = 1;
    // The reading type is stored by its converted name, so this comparison depends on the same
    // converter that decodes reading_type when rows are read back.
    final String _tmp = __readingTypeConverter.toReadingTypeName(readingType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The float threshold is widened to double for binding. Rows match when their temperature is
    // at or above it, since the SQL uses ">=".
    _statement.bindDouble(_argIndex, threshold);
    _argIndex = 3;
    // The sync states are bound in array order into consecutive slots 3, 4, 5 and so on. Since
    // they only feed a NOT IN list, their order does not change the result. A duplicate state
    // takes its own slot but excludes nothing extra.
    for (SyncState _item : syncStates) {
      final Integer _tmp_1 = __syncStateTypeConverter.syncStateToId(_item);
      // A state the converter maps to null is bound as SQL NULL. In SQL a NULL inside NOT IN makes
      // the test unknown for every row, so no row can match.
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // Everything from here on must run inside try/finally. The cursor has to be closed and the
    // pooled statement released even if column lookup or conversion throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name rather than assumed from SELECT *. A column missing
      // from the table makes getColumnIndexOrThrow throw instead of reading the wrong field.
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
      final ReadingEntryEntity _result;
      // If no row matches, null is returned rather than an empty entity, so callers must handle
      // null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // Each nullable numeric column is checked with isNull before reading. Otherwise
        // Cursor.getLong, getDouble and similar return 0 for NULL, and a missing value would
        // become a real zero.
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
        // getString already returns null for a NULL column, so text columns need no isNull check.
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
        final ReadingEntrySource _tmp_2;
        // The source column holds an integer id that the converter turns back into a
        // ReadingEntrySource. A null id is passed to the converter as is.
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
        // The sync state is stored as an integer id. It is decoded by the same converter that
        // encoded the excluded states in the WHERE clause.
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
        // Boolean flags are stored as integers and decoded by the boolean converter. A NULL column
        // reaches the converter as null.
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
        // The constructor arguments are positional. Their order must match the ReadingEntryEntity
        // constructor exactly, and several neighbouring arguments share a type, so a swap would
        // still compile.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmp_2,_tmpLatitude,_tmpLongitude,_tmp_3,_tmpSyncDate,_tmp_4,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmp_6,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmp_7);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. The released RoomSQLiteQuery may go
      // back into a shared pool and be reused by another query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSharableEntriesCount(final long profileId, final long afterTs,
      @NotNull final SyncState[] syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(_id) FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date > ");
    _stringBuilder.append("?");
    // Only rows with a temperature strictly above 0 are counted, along with a date strictly after
    // afterTs. Rows whose temperature is NULL fail the comparison and are left out.
    _stringBuilder.append(" AND temperature > 0 AND sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // Here the count is two fixed arguments (profile id and timestamp) plus one per excluded
    // state. For example, two excluded states give 2 + 2 = 4 slots.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // afterTs is bound as a long while date is read back as a double elsewhere. SQLite compares
    // the two numerically.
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count() always yields exactly one row. The fallback to 0 only covers a cursor that
      // unexpectedly has no row.
      if(_cursor.moveToFirst()) {
        // Column 0 is the count(_id) value, the only column selected. count(_id) skips rows whose
        // _id is NULL.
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

  @Override
  public ReadingEntryEntity getReading(final long id, @NotNull final SyncState[] excludeStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE _id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = excludeStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Filtering on _id should give a single row, and LIMIT 1 guarantees at most one row is mapped
    // even if more match.
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One slot is used for the id and the rest for the excluded states, so the state binding
    // starts at index 2 in this query.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    for (SyncState _item : excludeStatuses) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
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
      final ReadingEntryEntity _result;
      // Returns null when the id is absent or its row has one of the excluded sync states, so
      // callers cannot tell those two cases apart.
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
        // The argument order here must stay in step with getMostRecentFeverEntry and with the
        // entity constructor. Both methods map the same columns into the same positions.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmp_1,_tmpLatitude,_tmpLongitude,_tmp_2,_tmpSyncDate,_tmp_3,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmp_5,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmp_6);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
