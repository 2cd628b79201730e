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
  /**
   * Each DAO instance holds its own converter instances. They are used both to bind query
   * arguments and to decode rows.
   */
  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  private final RoomDatabase __db;

  /**
   * This returns up to limit readings for one profile dated strictly before maxDate, leaving out
   * rows whose sync state is in skipSyncStates. The result is an empty list, never null, when
   * nothing matches.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfile(long profileId, long maxDate,
      int limit, @NotNull SyncState[] skipSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = skipSyncStates.length;
    // An empty skipSyncStates array yields "not in ()". SQLite accepts an empty list, and NOT IN
    // () is true for every row, so nothing is filtered out by sync state.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come newest first, so LIMIT keeps the most recent readings before maxDate.
    _stringBuilder.append(") ORDER BY date DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize + 1;
    // Placeholders are numbered from 1 in SQL-text order: profile_id, date, then one per skip
    // state, then LIMIT. With 3 skip states the total is 2 + 3 + 1 = 6 and the limit binds at
    // index 6. Any new "?" must shift both this count and the indexes below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // maxDate is bound as an integer, while date is read back as a double. SQLite compares them
    // numerically, and the strict "<" excludes a reading stamped exactly at maxDate.
    _statement.bindLong(_argIndex, maxDate);
    _argIndex = 3;
    for (SyncState _item : skipSyncStates) {
      // The enum is bound by its numeric id, the same form sync_state is read back in below.
      final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      // A state the converter maps to null binds SQL NULL. In SQL, a NOT IN list that contains
      // NULL is never true, so no row can be returned when that happens.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // This is recomputed rather than taken from the loop, so the limit always lands on the last
    // placeholder. With 3 skip states the loop leaves the index at 6, and 2 + 3 + 1 gives the same
    // 6.
    _argIndex = 2 + _inputSize + 1;
    // In SQLite a negative LIMIT means no limit, and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once, before the row loop. getColumnIndexOrThrow throws if the
      // readings table lacks any of these columns, so a renamed column fails here instead of
      // silently reading the wrong data.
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
      // The list capacity is the cursor's row count, so adding rows does not cause resizing.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingEntryEntity _item;
        final Long _tmpId;
        // Numeric columns are checked with isNull first, because getLong, getDouble and getFloat
        // would return 0 for SQL NULL and hide the missing value.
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
        // Text columns skip the isNull check because getString already returns null for a NULL
        // column.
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
        // The stored integer (or null) is turned into the enum by the converter. How an unknown or
        // null id maps is decided there, not here.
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
        // Booleans are stored as integers. A NULL column passes null into the converter rather
        // than false.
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
        // The reading type is stored by name as text, so renaming a ReadingType constant changes
        // what stored rows convert to.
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
        // The constructor takes positional arguments. Their order must exactly match
        // ReadingEntryEntity's constructor, and several neighbours share a type (Double, String),
        // so a swap would still compile.
        _item = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. The finally block runs on both the
      // return path and on any exception from column lookup or conversion. After release the
      // statement goes back to a shared pool, so it must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This returns the given profile's readings whose _id is in readingIds and whose sync state is
   * not in skipSyncStates. Ids that belong to another profile are dropped by the profile_id test.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfile(long profileId,
      @NotNull Long[] readingIds, @NotNull SyncState[] skipSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND _id in (");
    final int _inputSize = readingIds.length;
    // This is the number of "?" marks written for the id list. It must equal the number of values
    // bound in the loop below, or binding shifts into the wrong slots.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync_state not in (");
    final int _inputSize_1 = skipSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // There is no LIMIT here, so every matching id is returned, newest first.
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // There is one placeholder for profile_id plus one per reading id and one per skip state. For
    // example, 2 ids and 3 states give 1 + 2 + 3 = 6.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (Long _item : readingIds) {
      // A null id binds SQL NULL, which never equals any _id, so that entry matches nothing. The
      // other ids still match. An empty readingIds array gives "in ()", which matches no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The skip states start right after the reading ids. With 2 ids, the profile is at 1, the ids
    // are at 2 and 3, and skip states start at 4. If the two IN lists are reordered in the SQL,
    // this base must change to match.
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
        // This uses the same positional constructor as the first query. Both call sites must be
        // kept in step with any field change.
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // This cleanup matches the first query's: close the cursor, then release the pooled
      // statement, even on failure.
      _cursor.close();
      _statement.release();
    }
  }

}
