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

  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

  /**
   * Returns readings of one profile whose _id is in ids, excluding the given sync states and
   * sources, newest first. Any of the three arrays may be empty; see the placeholder notes below
   * for what that does.
   */
  @Override
  public List<ReadingEntryEntity> getAllUnassignedReadingsById(final long profileId,
      @NotNull final SyncState[] syncStates, @NotNull final ReadingEntrySource[] sources,
      @NotNull final Long[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    // The outer parenthesis opened here is closed only by the "))" at the end, so all three
    // conditions sit inside one group joined by AND.
    _stringBuilder.append(" AND (sync_state not in (");
    final int _inputSize = syncStates.length;
    // One "?" is emitted per array element, so an empty array yields "not in ()" or "in ()"; with
    // an empty ids array no row can match.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = sources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND _id in (");
    final int _inputSize_2 = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // Ordering is by the date column, newest first; the keyword case differs from the other query
    // but SQLite treats column names case-insensitively.
    final String _sql = _stringBuilder.append(")) ORDER BY DATE DESC").toString();
    // Argument count is one profile id plus one slot per element of each array; e.g. 2 sync
    // states, 3 sources and 4 ids give 2 + (1 + 3 + 4) = 10 placeholders, matching the SQL built
    // above.
    final int _argCount = _inputSize + (1 + _inputSize_1 + _inputSize_2);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      // A sync state the converter maps to null is bound as SQL NULL, and NULL inside "not in"
      // makes the comparison unknown, so no row passes that condition.
      Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Sources start right after the profile id and all sync states; e.g. with 2 sync states the
    // first source binds at index 4. Resetting here keeps the index correct even if the loop above
    // changes.
    _argIndex = 2 + _inputSize;
    for (ReadingEntrySource _item_1 : sources) {
      // As with sync states, a null source id binds SQL NULL, which makes the "not in" test
      // unknown for every row and empties the result.
      Integer _tmp_1 = __readingEntrySourceTypeConverter.toSourceId(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex++;
    }
    // Ids start after the profile id, every sync state and every source; e.g. 2 sync states and 3
    // sources put the first id at index 7.
    _argIndex = 2 + _inputSize + _inputSize_1;
    for (Long _item_2 : ids) {
      // Null elements in ids bind SQL NULL, which never equals any _id, so they simply match
      // nothing.
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2);
      }
      _argIndex++;
    }
    // The cursor is obtained before the try block; if the query itself throws, neither close nor
    // release below runs.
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
      // The list is presized to the cursor's row count, so growth is not needed while reading
      // rows.
      final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadingEntryEntity _item_3;
        final Long _tmpId;
        // Every nullable numeric column is checked with isNull first, because getLong, getDouble,
        // getInt and getFloat return 0 for NULL, which would be indistinguishable from a stored
        // zero.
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
        // String columns need no null check; getString returns null for a NULL cell.
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Double _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getDouble(_cursorIndexOfDate);
        }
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
        // The source converter receives the raw integer, possibly null, and decides what a missing
        // id becomes.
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
        // Boolean flags are stored as integers and passed, possibly null, to the converter, so a
        // NULL column can become a null Boolean rather than false.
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
        // Reading type is stored by name, not by number, unlike source and sync state.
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
        // Constructor arguments follow the entity's constructor order exactly; adding or moving a
        // column requires updating both this call and the column index lookups above.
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
   * Returns at most maxEntries readings of one profile, excluding the given sync states, newest
   * first.
   */
  @Override
  public List<ReadingEntryEntity> getReadingEntriesForProfile(final long profileId, final int maxEntries,
      @NotNull final SyncState[] syncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIMIT is bound as a parameter rather than concatenated, so it always occupies the last
    // placeholder.
    _stringBuilder.append(") ORDER BY date DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One profile id, one slot per sync state and one for the limit; e.g. 3 sync states give 2 + 3
    // = 5 arguments.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      // A null converter result binds SQL NULL, which makes "not in" unknown for every row and
      // returns nothing.
      Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The limit binds after the profile id and every sync state; e.g. with 3 sync states it goes
    // to index 5.
    _argIndex = 2 + _inputSize;
    // A negative maxEntries makes SQLite apply no limit, and 0 returns an empty list.
    _statement.bindLong(_argIndex, maxEntries);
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
        _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemp,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
