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

/**
 * Room query methods that read reading entries, either for a profile after a given date or by
 * entry id, skipping the given sync states, and map each cursor row to a ReadingEntryEntity.
 */
public class ReadingsDao_Impl extends ReadingsDao {
  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  private final RoomDatabase __db;

  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfileSince(long profileId, long date,
      @NotNull SyncState[] skipSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    // The number of "?" placeholders in the NOT IN list must equal skipSyncStates.length, and
    // _argCount below must match; e.g. two skip states give "not in (?,?)" and _argCount 4. An
    // empty array yields "not in ()", which SQLite accepts as matching every row, so no sync state
    // is skipped.
    final int _inputSize = skipSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments (profile id and date) come first, so the skip states bind starting at
    // index 3; changing the WHERE order means changing these indexes too.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes are 1-based, so the first "?" is index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    _argIndex = 3;
    for (SyncState _item : skipSyncStates) {
      final Integer _tmp;
      // A state the converter maps to null is bound as SQL NULL; "sync_state not in (..., NULL)"
      // then never evaluates true, so such a state empties the whole result rather than just being
      // ignored.
      _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The statement must stay acquired until the cursor is closed; both are released in the
    // finally block, so a failure while mapping rows still frees them.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name instead of by position, so this works with
      // "SELECT *" whatever the table's column order is; a renamed or missing column throws
      // IllegalArgumentException here before any row is read.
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
      // The entity field is named FlagNoSync but the column is flag_skip_sync; keep both names
      // when renaming either.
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
      // The entity field DateSaved reads from column saved_date, and IsFromCache below reads from
      // is_cached.
      final int _cursorIndexOfDateSaved = _cursor.getColumnIndexOrThrow("saved_date");
      final int _cursorIndexOfDeviceSerialNumber = _cursor.getColumnIndexOrThrow("device_serial_number");
      final int _cursorIndexOfIsFromCache = _cursor.getColumnIndexOrThrow("is_cached");
      // Sized from the row count so the list does not grow while rows are added; with no matching
      // rows the method returns an empty list, never null.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingEntryEntity _item_1;
        final Long _tmpId;
        // Nullable numeric columns are checked with isNull first, because getLong, getDouble and
        // getFloat return 0 for a NULL value and that would be indistinguishable from a real zero.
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
        // String columns need no isNull check: getString returns null for a NULL value.
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          // Dates are stored and read as doubles, not longs, while the WHERE clause binds the date
          // argument with bindLong; SQLite compares the two numerically.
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
        // The raw source id, possibly null, is handed to the converter, which decides what a null
        // or unknown id becomes.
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
        // Boolean columns are stored as integers; a NULL column reaches the converter as null
        // rather than as 0, so it can tell "unset" from false.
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
        // Reading type is stored by name, not by id, so renaming a ReadingType constant changes
        // how existing rows decode.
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
        // Constructor arguments are positional and follow the entity's field order; adding or
        // reordering a column requires updating this call in both query methods.
        _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagNoSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpDateSaved,_tmpDeviceSerialNumber,_tmpIsFromCache);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, since the cursor was created from
      // it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReadingEntryEntity> getReadingEntriesById(@NotNull Long[] ids,
      @NotNull SyncState[] skipSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ids come first in the argument list, skip states after; with ids {5, 9} and one skip state
    // the SQL is "_id in (?,?) AND sync_state not in (?)" and _argCount is 3. An empty ids array
    // gives "in ()", which matches nothing, so the result is empty.
    _stringBuilder.append("SELECT * FROM readings WHERE _id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync_state not in (");
    final int _inputSize_1 = skipSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments here, unlike the profile query, so the total is only the two list
    // lengths.
    final int _argCount = _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element of ids is bound as SQL NULL, which "_id in (...)" never matches, so it
      // contributes no row rather than failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Resets to just past the id placeholders; the loop above already ends there, but setting it
    // explicitly keeps the skip states aligned with the second IN list.
    _argIndex = 1 + _inputSize;
    for (SyncState _item_1 : skipSyncStates) {
      final Integer _tmp;
      // Same rule as the profile query: a state that converts to null binds NULL and makes the NOT
      // IN test match no row.
      _tmp = __syncStateTypeConverter.syncStateToId(_item_1);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Rows come back ordered by date, newest first, not in the order of the ids passed in;
    // duplicate ids still return each row only once.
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
        _item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagNoSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpDateSaved,_tmpDeviceSerialNumber,_tmpIsFromCache);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
