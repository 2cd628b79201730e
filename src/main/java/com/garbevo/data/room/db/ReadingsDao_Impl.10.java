package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each query method builds its SQL, binds its arguments, runs the query and then releases both the
 * cursor and the statement in a finally block. A statement taken from RoomSQLiteQuery.acquire goes
 * back to a shared pool on release, so it must not be touched after release.
 */
public class ReadingsDao_Impl extends ReadingsDao {
  private final RoomDatabase __db;

  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  /**
   * Counts this profile's readings that are newer than date, whose sync_state and source are both
   * outside the skip lists, and whose is_processed is null or 0. Rows with a null sync_state or a
   * null source are not counted, because NOT IN yields null for them.
   */
  @Override
  public int getUnassignedUnprocessedReadingsCountSince(final long date, final long profileId,
      @NotNull final SyncState[] skippedSyncState,
      @NotNull final ReadingEntrySource[] skippedSource) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(_id) FROM readings WHERE date > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND profile_id = ");
    _stringBuilder.append("?");
    // The parenthesis opened here is closed only after the is_processed test on the closing
    // append. That keeps the OR inside it from widening the date and profile conditions.
    _stringBuilder.append(" AND (sync_state not in (");
    // The number of placeholders has to equal the array length, because the bind loops below fill
    // exactly one slot per element. An empty array gives "not in ()". SQLite treats that as an
    // empty set, so the condition holds for every row.
    final int _inputSize = skippedSyncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = skippedSource.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND (is_processed is null OR is_processed = 0)) ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // The placeholder order is date, then profile, then every skipped sync state, then every
    // skipped source. For example, 2 sync states and 3 sources give 7 arguments: sync states at 3
    // and 4, sources at 5 to 7.
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 3;
    for (SyncState _item : skippedSyncState) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      // A converter that returns null binds SQL NULL. One NULL inside a NOT IN list makes the test
      // null for every row, so the count becomes 0.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The index is reset here from the array size, not carried over from the loop. This keeps the
    // sources starting right after the last sync-state slot, at 3 plus the number of sync states.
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
      // count() always returns one row, so the 0 branch is only a guard.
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
    _stringBuilder.append("SELECT count(_id) FROM readings WHERE date > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    // An empty skip array gives "not in ()", which excludes nothing. A null produced by the
    // converter excludes every row.
    final int _inputSize = skippedSyncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = skippedSource.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
    // Sources start right after the sync-state slots, at index 3 plus the number of sync states.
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
   * Counts readings at exactly this date whose temperature lies strictly between the bounds.
   * Readings equal to either bound, or with a null temperature, are not counted.
   */
  @Override
  public int readingEntriesCount(final long date, final float minTemp, final float maxTemp) {
    final String _sql = "SELECT count(_id) FROM readings WHERE date = ? AND temperature > ? AND temperature < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // The float bounds are widened to double for binding. The comparison therefore uses the
    // float's exact value, for example 37.5f stays 37.5 but 37.1f becomes about 37.09999847.
    _statement.bindDouble(_argIndex, minTemp);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, maxTemp);
    final Cursor _cursor = __db.query(_statement);
    try {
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
    // "temperature > 0" also drops rows whose temperature is null or zero.
    _stringBuilder.append(" AND temperature > 0 AND sync_state not in (");
    final int _inputSize = skippedSyncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The profile is bound at 1 and the skipped sync states at 2 onward. This matches the 1 + size
    // argument count above.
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
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before reading rows. A missing column throws
      // here instead of reading a wrong slot.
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
      // Only the first row is read. LIMIT 1 guarantees there is at most one.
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
        // String columns are read without an isNull check, because getString returns null for a
        // NULL cell.
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        // date is read as a double, although the count queries bind it with bindLong. SQLite
        // compares integer and real values numerically, so both forms match.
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
        // Enum, boolean and reading-type columns go through their converters. What a null or
        // unknown stored value maps to is up to the converter.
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
        // The constructor arguments follow the column order read above. Reordering the entity's
        // constructor requires the same change here.
        _result = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource_1,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all of this profile's readings, newest first, whose sync state is not skipped and
   * whose flag_skip_sync is 0. Rows with a null flag_skip_sync or a null sync_state are left out.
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
    // flag_skip_sync = 0 is an explicit comparison, so NULL values do not match.
    _stringBuilder.append(") AND flag_skip_sync = 0 ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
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
      // The list is sized from the row count up front. If there are no rows, the result is an
      // empty list, never null.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited, the first one included.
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
        _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource_1,_tmpLatitude,_tmpLongitude,_tmpSyncState_1,_tmpSyncDate,_tmpFlagSkipSync_1,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType_1,_tmpDiagnosisId,_tmpIsProcessed_1,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached_1);
        // The rows keep the query's date-descending order.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets is_processed to 1 for every listed id and returns the number of rows changed. Ids that
   * are unknown or repeated are not counted twice. An empty array gives "in ()", which updates
   * nothing and returns 0.
   */
  @Override
  public int markEntriesAsProcessed(@NotNull final long... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE readings SET is_processed = 1 WHERE _id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement takes the SQL as built here. The placeholder count equals ids.length, and
    // the loop below binds each id in array order starting at 1.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The update runs in a transaction that is marked successful only after it finishes. If the
    // update throws, endTransaction rolls it back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
