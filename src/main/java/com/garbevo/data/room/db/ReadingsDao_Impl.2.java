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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReadingsDao_Impl extends ReadingsDao {
  private final RoomDatabase __db;

  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter =
      new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  /**
   * Counts this profile's readings whose sync_state is not in syncStates. Bind indexes are
   * 1-based, with profile_id at 1 and the states from 2 upward.
   */
  @Override
  public int getReadingEntryCount(final long profileId, @NotNull final SyncState[] syncStates) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT count(_id) FROM readings WHERE profile_id = ");
    _sb.append("?");
    // An empty syncStates array gives "not in ()". SQLite accepts this and it is true for every
    // row, so only the profile filter applies.
    _sb.append(" AND sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      // A state the converter maps to null is bound as SQL NULL. Under NOT IN, a NULL in the list
      // makes the test NULL rather than true for every row it does not match, so those rows are
      // left out.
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
      // A count query yields one row, so the 0 branch only covers an empty cursor.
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
   * Returns this profile's readings whose sync_state is not in syncStates and whose source is not
   * in skipSources, newest first. Either array may be empty, and an empty array removes that
   * filter.
   */
  @Override
  public List<ReadingEntryEntity> getUnassignedReadings(final long profileId,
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
    // Descending date puts the newest reading first. Rows with the same date come back in no fixed
    // order.
    _sb.append(")) ORDER BY DATE DESC");
    final String _sql = _sb.toString();
    // The placeholder count must equal the number of values bound. Otherwise indexes past the end
    // fail to bind, or placeholders stay unbound and act as NULL.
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
    // Restarts the index after the sync-state block so the source ids land on their own
    // placeholders. With 3 states and 2 sources, profile_id is ?1, the states are ?2 to ?4, the
    // sources are ?5 and ?6, and _argCount is 6.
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
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the row loop. A renamed or dropped
      // column throws IllegalArgumentException here instead of reading the wrong field.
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
      // The list is sized from the cursor's row count. moveToNext starts before the first row, so
      // every row is visited exactly once.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_2;
        final Long _tmpId;
        // Cursor numeric getters return 0 for SQL NULL. The isNull check keeps an absent value as
        // null, separate from a stored 0.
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
        // getString already returns null for a NULL column, so text fields skip the isNull check.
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
        // The source is stored as an integer id and passed to the converter as a nullable Integer,
        // so a NULL source reaches it as null.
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
        // sync_state is decoded from its integer id. This is the same mapping used to bind the
        // filter values above.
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
        // flag_skip_sync, is_processed and is_cached are stored as integers and turned into
        // Boolean by the converter. NULL reaches it as null.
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
        // reading_type is stored as a name string, unlike source and sync_state, which are stored
        // as integers.
        _tmpReadingType = __readingTypeConverter.fromReadingTypeName(_tmp_3);
        final String _tmpDiagnosisId;
        _tmpDiagnosisId = _cursor.getString(_cursorIndexOfDiagnosisId);
        final Integer _tmp_4;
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
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // values of the same type, such as latitude and longitude or two Double dates, still
        // compiles but stores the wrong data.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as getUnassignedReadings, but it also keeps only rows not yet processed. A NULL
   * is_processed counts as unprocessed.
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
    // The extra "is null" test is needed because "is_processed = 0" alone is NULL for a NULL
    // column, which would drop never-set rows.
    _sb.append(") AND (is_processed is null OR is_processed = 0)) ORDER BY DATE DESC");
    final String _sql = _sb.toString();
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
    // Source ids start after the sync-state values. The full layout is profile_id at 1, then
    // syncStates.length states, then skipSources.length sources.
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
      // is_processed is read back as well, so callers see null where the column was never set.
      // That is the same null the query treats as unprocessed.
      final int _cursorIndexOfIsProcessed = _cursor.getColumnIndexOrThrow("is_processed");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmware_version");
      final int _cursorIndexOfSavedDate = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsCached = _cursor.getColumnIndexOrThrow("is_cached");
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
        // Field order must match the ReadingEntryEntity constructor, exactly as in
        // getUnassignedReadings.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
