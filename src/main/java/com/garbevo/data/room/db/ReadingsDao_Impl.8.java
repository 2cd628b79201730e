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

/**
 * Room DAO implementation for the readings table. Each query binds its arguments in placeholder
 * order, maps at most one row, and releases the cursor and statement before returning.
 */
public class ReadingsDao_Impl extends ReadingsDao {
  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  private final RoomDatabase __db;

  /**
   * Returns the newest reading for profileId with a positive temperature whose sync state is not
   * in plannedToRemove, or null if none matches.
   */
  @Override
  public ReadingEntryEntity getLastTemperatureEntryForProfile(final long profileId,
      @NotNull final SyncState[] plannedToRemove) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // Only rows with a positive temperature qualify. Rows whose temperature is NULL or 0 are
    // skipped.
    _stringBuilder.append(" AND temperature > 0 AND sync_state not in (");
    // An empty plannedToRemove renders "sync_state not in ()". SQLite treats this as true, so no
    // state is excluded.
    final int _inputSize = plannedToRemove.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Newest by date first, and only one row. Ties on date leave which row is picked up to SQLite.
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One fixed argument (profileId) plus one per excluded state. For example, 3 states give 4
    // bound arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : plannedToRemove) {
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(_item);
      // A null id is bound as SQL NULL. "NOT IN" with a NULL in the list is never true, so any
      // null id here makes the query return no row at all.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The cursor and the pooled statement must both be released on every path, including
    // exceptions thrown while mapping columns. The finally block below does this.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name. getColumnIndexOrThrow fails if the readings table
      // lacks any of these columns, so a schema rename must be mirrored here.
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
      final ReadingEntryEntity _result;
      // At most one row, because of LIMIT 1. With no matching row the method returns null instead
      // of throwing.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // Nullable numeric columns are checked with isNull first, because getLong, getDouble and
        // getInt return 0 for NULL and would lose the difference between 0 and absent.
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
        // getString already yields null for a NULL column, so string fields need no isNull check.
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
        final ReadingEntrySource _tmpSource_1;
        // The raw integer, which may be null, is passed to the converter as is. Which enum value,
        // if any, a null or unknown id maps to is decided there.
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
        // The argument order must match the ReadingEntryEntity constructor parameter order
        // exactly. Several neighbours share a type (Double, String, Boolean), so a swap would
        // compile silently.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource_1,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCache_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool, where it may be
      // reused by another query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest reading of readingType with temperature at least temperatureFrom, from one
   * of the given sources, and whose sync state is not in syncStates, or null if none matches.
   */
  @Override
  public ReadingEntryEntity getMostRecentFeverEntryFromSources(
      @NotNull final ReadingType readingType, final float temperatureFrom,
      @NotNull final ReadingEntrySource[] sources, @NotNull final SyncState[] syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on reading type, temperature, source and sync state only, with no profile condition,
    // so a matching entry from any profile can be returned.
    _stringBuilder.append("SELECT * FROM readings WHERE reading_type = ");
    _stringBuilder.append("?");
    // The lower bound is inclusive: a reading exactly at temperatureFrom counts.
    _stringBuilder.append(" AND temperature >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND source in (");
    // An empty sources array renders "source in ()". SQLite treats this as false, so the query
    // returns no row and the method returns null.
    final int _inputSize = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync_state not in (");
    // An empty syncStates array renders "sync_state not in ()". SQLite treats this as true for
    // every row, so no row is excluded.
    final int _inputSize_1 = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The count must equal the placeholders in _sql: two fixed ones plus one per source and one
    // per sync state. For example, 2 sources and 3 states give 2 + 2 + 3 = 7. A mismatch leaves
    // arguments unbound or out of range.
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final String _tmp = __readingTypeConverter.toReadingTypeName(readingType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindDouble(_argIndex, temperatureFrom);
    _argIndex = 3;
    for (ReadingEntrySource _item : sources) {
      final Integer _tmp_1;
      _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item);
      // A null from toSourceId is bound as SQL NULL, and "source IN (..., NULL)" never matches a
      // NULL source, so such an entry adds no rows; it only occupies its placeholder slot.
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // The sync-state placeholders start after the two fixed arguments and every source
    // placeholder. With 2 sources they occupy indexes 5 onward. Resetting here keeps the numbering
    // right even if the source loop above changes.
    _argIndex = 3 + _inputSize;
    for (SyncState _item_1 : syncStates) {
      final Integer _tmp_2;
      _tmp_2 = __syncStateTypeConverter.syncStateToId(_item_1);
      // As with sources, a null id becomes SQL NULL. In "NOT IN" that makes the condition never
      // true, so the method returns null.
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_2);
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
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("reading_type");
      final int _cursorIndexOfDiagnosisId = _cursor.getColumnIndexOrThrow("diagnosis_id");
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCache = _cursor.getColumnIndexOrThrow("is_cached");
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
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCache_1);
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
