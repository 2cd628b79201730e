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
 * Room DAO that builds each query at run time because the IN lists take a variable number of
 * placeholders. Every method keeps the placeholder order in the SQL text and the bind order in
 * step.
 */
public class ReadingsDao_Impl extends ReadingsDao {
  private final RoomDatabase __db;

  private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

    /**
     * Newest first by date, capped at limit rows. Rows for this profile with empty symptoms or an
     * ignored sync state are left out.
     */
    @Override
    public List<ReadingEntryEntity> getRecentSymptomEntriesForProfile(final long profileId,
            final int limit, @NotNull final SyncState[] ignoreSyncStates) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM ");
      _stringBuilder.append("readings");
      _stringBuilder.append(" WHERE profile_id = ");
      _stringBuilder.append("?");
      // Empty text and an empty JSON array are treated the same as NULL symptoms.
      _stringBuilder.append(" AND symptoms is not null AND symptoms <> '' AND symptoms <> '[]' AND sync_state not in (");
      // One placeholder per ignored sync state. The bind loop below must walk the same array in
      // the same order.
      final int _inputSize = ignoreSyncStates.length;
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append(" ORDER BY ");
      _stringBuilder.append("date");
      _stringBuilder.append(" DESC LIMIT ");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      // Slots are profile id, then the sync states, then the limit. With 3 ignored states that is
      // 1 + 3 + 1 = 5 arguments.
      final int _argCount = 1 + _inputSize + 1;
      // The acquired statement is handed back to Room's pool in the finally block, so every path
      // after this line must reach that block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, profileId);
      // Sync states start at slot 2 because slot 1 holds the profile id.
      _argIndex = 2;
      for (SyncState _item : ignoreSyncStates) {
        // A state the converter maps to null is bound as SQL NULL rather than skipped, so the
        // argument count stays equal to the placeholder count.
        final Integer _tmp = __syncStateTypeConverter.syncStateToId(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex ++;
      }
      // The limit is always the last slot. With 3 states that is slot 5, matching the count above.
      _argIndex = 1 + _inputSize + 1;
      _statement.bindLong(_argIndex, limit);
      final Cursor _cursor = __db.query(_statement);
      try {
        // Every column is looked up by name once, before the loop. A column missing from the
        // readings table throws here rather than yielding wrong data.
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
        // The list is presized to the row count, so an empty result gives an empty list, never
        // null.
        final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ReadingEntryEntity _item_1;
          final Long _tmpId;
          // getLong would turn SQL NULL into 0, so the null check keeps a missing id distinct from
          // id 0. The same pattern guards every numeric column below.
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
          // getString already returns null for SQL NULL, so text columns need no isNull check.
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
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSource);
          }
          final ReadingEntrySource _tmpSource;
          // Source is stored as an integer id, and a NULL id is still passed to the converter to
          // map.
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
          // Boolean flags are stored as integers. The converter also receives null when the column
          // is NULL.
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
          // Reading type is stored by name and mapped back through the converter.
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
          // The constructor order must match the entity's field order. Adding a column means
          // adding a lookup, a read and an argument here.
          _item_1 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpReadingType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavedDate,_tmpDeviceSerialNumber,_tmpIsCached);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        // The cursor is closed before the statement is released, so the pooled statement is never
        // reused while this cursor still reads from it.
        _cursor.close();
        _statement.release();
      }
    }

  /**
   * Unlike the per-profile query, this one spans all profiles. It also drops rows whose symptoms
   * text contains the marker string in the LIKE clause.
   */
  @Override
  public List<ReadingEntryEntity> getRecentSymptomEntries(final int limit,
      @NotNull final SyncState[] ignoreSyncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ");
    _stringBuilder.append("readings");
    // NULL, empty text and an empty JSON array all count as "no symptoms" and are filtered out.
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
    // No profile slot here, so the sync states start at slot 1. With 2 ignored states the limit
    // lands in slot 0 + 2 + 1 = 3.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    _argIndex = 0 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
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
   * Counts this profile's rows whose sync state and source are both outside the ignored sets, and
   * where is_processed is NULL or 0.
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
    _stringBuilder.append(" AND (sync_state not in (");
    final int _inputSize = ignoreSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = ignoreReadingSources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // A NULL is_processed counts as unprocessed, which is why it is tested explicitly beside 0.
    _stringBuilder.append(") AND (is_processed is null OR is_processed = 0))");
    _stringBuilder.append(" ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // Slots are profile id, sync states, then sources. With 2 states and 3 sources that makes 6
    // arguments, with sources in slots 4 to 6.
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
    // Sources start right after the last sync state slot. For 2 states, 1 + 2 + 1 gives 4.
    _argIndex = 1 + _inputSize + 1;
    for (ReadingEntrySource _item_1 : ignoreReadingSources) {
      // A source that converts to null is bound as NULL so the slot count still matches.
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
      // A count query returns one row. The 0 fallback only covers a cursor with no rows.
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
   * Same count without the is_processed filter, so it is always at least the unprocessed count for
   * the same arguments.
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
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = ignoreSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND source not in (");
    final int _inputSize_1 = ignoreReadingSources.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY DATE DESC");
    final String _sql = _stringBuilder.toString();
    // The argument layout matches the unprocessed count: profile, then sync states, then sources.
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
    // Source binding begins one past the last sync state slot, so reordering the two loops would
    // misbind every value.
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
      // Column 0 is the count(_id) value, which skips rows whose _id is NULL.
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
}
