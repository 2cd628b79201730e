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
 * Room-style implementation of ReadingsDao. Each query builds its SQL at run time because the two
 * exclusion arrays can have any length, so the number of `?` placeholders is only known per call.
 */
public class ReadingsDao_Impl extends ReadingsDao {
	private final ReadingEntrySourceTypeConverter __readingEntrySourceTypeConverter = new ReadingEntrySourceTypeConverter();

	private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

	private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

	private final ReadingTypeConverter __readingTypeConverter = new ReadingTypeConverter();

	private final RoomDatabase __db;

	@Override
	public List<ReadingEntryEntity> getUnassignedReadingsAfter(long date, long profileId,
			@NotNull final SyncState[] excludingSyncStateIds,
			@NotNull final ReadingEntrySource[] excludingReadingSources) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
		_stringBuilder.append("?");
		// A row whose sync_state or source column is NULL makes its NOT IN test NULL rather than
		// true, so that row is left out of the result.
		_stringBuilder.append(" AND (sync_state not in (");
		final int _inputSize = excludingSyncStateIds.length;
		// An empty array appends no placeholders and yields `not in ()`. SQLite accepts an empty
		// list, and NOT IN over it is true for every row, so nothing is excluded on that
		// condition.
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(") AND source not in (");
		final int _inputSize_1 = excludingReadingSources.length;
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
		// The date comparison is strict, so a reading whose date equals the argument is not
		// returned.
		_stringBuilder.append(") AND date > ");
		_stringBuilder.append("?");
		_stringBuilder.append(") ORDER BY DATE DESC");
		final String _sql = _stringBuilder.toString();
		// Parameter slots are 1-based and filled in the same order as the placeholders appear:
		// profile id, then every sync state, then every source, then date. For example, 2 sync
		// states and 3 sources give 1 + 2 + 3 + 1 = 7 slots, and date goes into slot 7.
		final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, profileId);
		_argIndex = 2;
		for (SyncState _item : excludingSyncStateIds) {
			final Integer _tmp =  __syncStateTypeConverter.syncStateToId(_item);
			// A converter result of null is bound as SQL NULL. Under SQL rules, NOT IN over a list
			// holding NULL is never true for a value that doesn't match, so such an entry makes
			// the query return no rows through this condition.
			if(_tmp == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindLong(_argIndex, _tmp);
			}
			_argIndex ++;
		}
		// This resets the index to the first source slot from the array length rather than
		// trusting the loop counter, so the sources always start right after the last sync-state
		// slot.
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
		// The date slot is the last one, at 2 + both array lengths. Any change to the SQL text
		// that adds or reorders a `?` must also change these offsets and _argCount.
		_argIndex = 2 + _inputSize + _inputSize_1;
		_statement.bindLong(_argIndex, date);
		final Cursor _cursor = __db.query(_statement);
		try {
			// getColumnIndexOrThrow throws if the table lacks a column, so a schema missing any of
			// these names fails here before any row is read.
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
			// The list is presized to the row count, so the loop only appends.
			final List<ReadingEntryEntity> _result = new ArrayList<ReadingEntryEntity>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final ReadingEntryEntity _item_2;
				final Long _tmpId;
				// The isNull check is required for numeric columns because Cursor.getLong and
				// getDouble return 0 for NULL. Without it, a missing value would turn into a real
				// 0 in the entity.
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
				// String columns need no isNull check, since getString itself gives null for a
				// NULL cell.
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
				// The source column is read as a nullable Integer, so the converter receives null
				// for a NULL cell and decides what enum, if any, that maps to.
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
				// Boolean columns are stored as integers and go through the converter with null
				// preserved, which keeps a NULL cell distinct from false.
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
				// The reading type is stored by name as text, not by number, so renaming a
				// ReadingType constant changes how existing rows map.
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
				// Arguments are positional and must stay in the constructor's declared order.
				// Several neighbours share a type, such as the Double dates and coordinates or the
				// many Strings, so a swap would compile and silently mix up fields.
				_item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavingDate,_tmpDeviceSerialNumber,_tmpIsCachedReading);
				_result.add(_item_2);
			}
			return _result;
		} finally {
			// The cursor is closed before the statement is released because the cursor was
			// produced from that statement.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<ReadingEntryEntity> getUnassignedUnprocessedReadingsAfter(long date,
			long profileId, @NotNull final SyncState[] excludingSyncStateIds,
			@NotNull final ReadingEntrySource[] excludingReadingSources) {
		// Same query as getUnassignedReadingsAfter, with one extra condition that keeps only rows
		// not marked processed. The binding offsets are identical because the extra condition adds
		// no placeholder.
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT * FROM readings WHERE profile_id = ");
		_stringBuilder.append("?");
		_stringBuilder.append(" AND (sync_state not in (");
		final int _inputSize = excludingSyncStateIds.length;
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(") AND source not in (");
		final int _inputSize_1 = excludingReadingSources.length;
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
		// A NULL is_processed counts as not processed here, the same as 0. Rows with any other
		// value are filtered out.
		_stringBuilder.append(") AND (is_processed is null OR is_processed = 0) AND date > ");
		_stringBuilder.append("?");
		_stringBuilder.append(") ORDER BY DATE DESC");
		final String _sql = _stringBuilder.toString();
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
		_argIndex = 2 + _inputSize + _inputSize_1;
		_statement.bindLong(_argIndex, date);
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
				_item_2 = new ReadingEntryEntity(_tmpId,_tmpProfileId,_tmpServerId,_tmpDate,_tmpTemperature,_tmpSymptoms,_tmpSource,_tmpLatitude,_tmpLongitude,_tmpSyncState,_tmpSyncDate,_tmpFlagSkipSync,_tmpNote,_tmpImagePath,_tmpImageThumbPath,_tmpImageCaption,_tmpMedicalCoreVersion,_tmpMedicalVersion,_tmpImageId,_tmpType,_tmpDiagnosisId,_tmpIsProcessed,_tmpFirmwareVersion,_tmpSavingDate,_tmpDeviceSerialNumber,_tmpIsCachedReading);
				_result.add(_item_2);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
