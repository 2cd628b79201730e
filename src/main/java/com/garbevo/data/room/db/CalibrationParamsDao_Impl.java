/*
 * Reads and writes the calibration_params table through the Room runtime. It inserts rows with an
 * INSERT OR REPLACE adapter, lists rows whose sync state is not in a given set, fetches the single
 * newest row by createdTimestamp, and changes the sync state of a batch of rows by id. One
 * SyncStateTypeConverter turns SyncState into an integer id when binding values and turns the id
 * back into a SyncState when reading, so both directions have to agree. The read methods acquire a
 * pooled query, bind it, map cursor columns by name, then close the cursor and release the query
 * in a finally block. The write methods run inside a database transaction.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.entities.CalibrationParamsEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every method uses the RoomDatabase passed to the constructor; the class opens no connections of
 * its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class CalibrationParamsDao_Impl implements CalibrationParamsDao {
  private final RoomDatabase db;

  // Built once in the constructor and reused for every insert; it pairs the SQL below with the
  // bind() logic that fills its placeholders.
  private final EntityInsertionAdapter insertionAdapterOfCalibrationParamsEntity;

  // Shared by bind(), getParams(), getLatestParams() and updateSyncState(), so a stored syncState
  // integer is only meaningful through this converter's mapping.
  private final SyncStateTypeConverter syncStateTypeConverter = new SyncStateTypeConverter();

  public CalibrationParamsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfCalibrationParamsEntity = new EntityInsertionAdapter<CalibrationParamsEntity>(db) {
      @Override
      public String createQuery() {
        // The 18 column names must stay in the same order as the 18 placeholders and the bind
        // indices 1 to 18 below. OR REPLACE means a row whose key conflicts with an existing row
        // replaces that row rather than making the insert fail.
        return "INSERT OR REPLACE INTO `calibration_params`(`_id`,`gain`,`silent`,`ltorRatio`,`left`,`right`,`referenceAmplitude`,`rmsMax`,`rmsOptimal`,`linearBottom`,`linearTop`,`appVersion`,`osVersion`,`stickSdkVersion`,`stickCoreVersion`,`syncState`,`syncStateChangeTimestamp`,`createdTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          CalibrationParamsEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getGain());
        }
        if (value.getSilent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getSilent());
        }
        if (value.getLtorRatio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLtorRatio());
        }
        if (value.getLeft() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLeft());
        }
        if (value.getRight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getRight());
        }
        if (value.getReferenceAmplitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getReferenceAmplitude());
        }
        if (value.getRmsMax() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getRmsMax());
        }
        if (value.getRmsOptimal() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getRmsOptimal());
        }
        if (value.getLinearBottom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLinearBottom());
        }
        if (value.getLinearTop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLinearTop());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppVersion());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOsVersion());
        }
        if (value.getStickSdkVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStickSdkVersion());
        }
        if (value.getStickCoreVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStickCoreVersion());
        }
        final Integer _tmp;
        // The enum is stored as the converter's integer id. If the converter returns null, the
        // column gets NULL rather than a default state.
        _tmp = syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp);
        }
        // The entity's sync timestamp is written to the column syncStateChangeTimestamp, the 17th
        // column in the insert list.
        if (value.getSyncTimestamp() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSyncTimestamp());
        }
        if (value.getCreatedTimestamp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCreatedTimestamp());
        }
      }
    };
  }

  @Override
  public long insert(@NotNull CalibrationParamsEntity params) {
    db.beginTransaction();
    try {
      long _result = insertionAdapterOfCalibrationParamsEntity.insertAndReturnId(params);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<CalibrationParamsEntity> getParams(@NotNull SyncState[] ignoreSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM calibration_params WHERE syncState not in (");
    final int _inputSize = ignoreSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // No fixed arguments come before the IN list, so the argument count equals the array length.
    final int _argCount = 0 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1, not 0.
    int _argIndex = 1;
    for (SyncState _item : ignoreSyncStates) {
      final Integer _tmp;
      _tmp = syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // This read runs outside any transaction.
    Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the code does not depend
      // on the table's physical column order. If a column is missing, getColumnIndexOrThrow
      // throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGain = _cursor.getColumnIndexOrThrow("gain");
      final int _cursorIndexOfSilent = _cursor.getColumnIndexOrThrow("silent");
      final int _cursorIndexOfLtorRatio = _cursor.getColumnIndexOrThrow("ltorRatio");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfReferenceAmplitude = _cursor.getColumnIndexOrThrow("referenceAmplitude");
      final int _cursorIndexOfRmsMax = _cursor.getColumnIndexOrThrow("rmsMax");
      final int _cursorIndexOfRmsOptimal = _cursor.getColumnIndexOrThrow("rmsOptimal");
      final int _cursorIndexOfLinearBottom = _cursor.getColumnIndexOrThrow("linearBottom");
      final int _cursorIndexOfLinearTop = _cursor.getColumnIndexOrThrow("linearTop");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final int _cursorIndexOfStickSdkVersion = _cursor.getColumnIndexOrThrow("stickSdkVersion");
      final int _cursorIndexOfStickCoreVersion = _cursor.getColumnIndexOrThrow("stickCoreVersion");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final int _cursorIndexOfSyncStateChangeTimestamp = _cursor.getColumnIndexOrThrow("syncStateChangeTimestamp");
      final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("createdTimestamp");
      // The list is presized to the cursor's row count.
      final List<CalibrationParamsEntity> _result = new ArrayList<CalibrationParamsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalibrationParamsEntity _item_1;
        final Long _tmpId;
        // Checking isNull first keeps a SQL NULL as a Java null; otherwise getLong would return 0
        // for it.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Float _tmpGain;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmpGain = null;
        } else {
          _tmpGain = _cursor.getFloat(_cursorIndexOfGain);
        }
        final Float _tmpSilent;
        if (_cursor.isNull(_cursorIndexOfSilent)) {
          _tmpSilent = null;
        } else {
          _tmpSilent = _cursor.getFloat(_cursorIndexOfSilent);
        }
        final Float _tmpLtorRatio;
        if (_cursor.isNull(_cursorIndexOfLtorRatio)) {
          _tmpLtorRatio = null;
        } else {
          _tmpLtorRatio = _cursor.getFloat(_cursorIndexOfLtorRatio);
        }
        final Float _tmpLeft;
        if (_cursor.isNull(_cursorIndexOfLeft)) {
          _tmpLeft = null;
        } else {
          _tmpLeft = _cursor.getFloat(_cursorIndexOfLeft);
        }
        final Float _tmpRight;
        if (_cursor.isNull(_cursorIndexOfRight)) {
          _tmpRight = null;
        } else {
          _tmpRight = _cursor.getFloat(_cursorIndexOfRight);
        }
        final Float _tmpReferenceAmplitude;
        if (_cursor.isNull(_cursorIndexOfReferenceAmplitude)) {
          _tmpReferenceAmplitude = null;
        } else {
          _tmpReferenceAmplitude = _cursor.getFloat(_cursorIndexOfReferenceAmplitude);
        }
        final Float _tmpRmsMax;
        if (_cursor.isNull(_cursorIndexOfRmsMax)) {
          _tmpRmsMax = null;
        } else {
          _tmpRmsMax = _cursor.getFloat(_cursorIndexOfRmsMax);
        }
        final Float _tmpRmsOptimal;
        if (_cursor.isNull(_cursorIndexOfRmsOptimal)) {
          _tmpRmsOptimal = null;
        } else {
          _tmpRmsOptimal = _cursor.getFloat(_cursorIndexOfRmsOptimal);
        }
        final Float _tmpLinearBottom;
        if (_cursor.isNull(_cursorIndexOfLinearBottom)) {
          _tmpLinearBottom = null;
        } else {
          _tmpLinearBottom = _cursor.getFloat(_cursorIndexOfLinearBottom);
        }
        final Float _tmpLinearTop;
        if (_cursor.isNull(_cursorIndexOfLinearTop)) {
          _tmpLinearTop = null;
        } else {
          _tmpLinearTop = _cursor.getFloat(_cursorIndexOfLinearTop);
        }
        final String _tmpAppVersion;
        // The string columns are read without an isNull check because getString returns null for a
        // NULL column.
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpStickSdkVersion;
        _tmpStickSdkVersion = _cursor.getString(_cursorIndexOfStickSdkVersion);
        final String _tmpStickCoreVersion;
        _tmpStickCoreVersion = _cursor.getString(_cursorIndexOfStickCoreVersion);
        final Integer _tmp;
        // The raw integer, or null, is read first and then passed to the converter, which decides
        // which SyncState a missing value becomes.
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState;
        _tmpSyncState = syncStateTypeConverter.fromSyncStateId(_tmp);
        final Long _tmpSyncTimestamp;
        if (_cursor.isNull(_cursorIndexOfSyncStateChangeTimestamp)) {
          _tmpSyncTimestamp = null;
        } else {
          _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncStateChangeTimestamp);
        }
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        // The constructor takes its arguments by position, in the same order as the insert's
        // column list.
        _item_1 = new CalibrationParamsEntity(_tmpId,_tmpGain,_tmpSilent,_tmpLtorRatio,_tmpLeft,_tmpRight,_tmpReferenceAmplitude,_tmpRmsMax,_tmpRmsOptimal,_tmpLinearBottom,_tmpLinearTop,_tmpAppVersion,_tmpOsVersion,_tmpStickSdkVersion,_tmpStickCoreVersion,_tmpSyncState,_tmpSyncTimestamp,_tmpCreatedTimestamp);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the pooled query is always
      // returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CalibrationParamsEntity getLatestParams() {
    // SQLite sorts NULL as the smallest value, so in descending order rows with a NULL
    // createdTimestamp come last and are returned only if no row has a timestamp. If two rows
    // share the top timestamp, which one is returned is not defined.
    final String _sql = "SELECT * FROM calibration_params ORDER BY createdTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGain = _cursor.getColumnIndexOrThrow("gain");
      final int _cursorIndexOfSilent = _cursor.getColumnIndexOrThrow("silent");
      final int _cursorIndexOfLtorRatio = _cursor.getColumnIndexOrThrow("ltorRatio");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
      final int _cursorIndexOfReferenceAmplitude = _cursor.getColumnIndexOrThrow("referenceAmplitude");
      final int _cursorIndexOfRmsMax = _cursor.getColumnIndexOrThrow("rmsMax");
      final int _cursorIndexOfRmsOptimal = _cursor.getColumnIndexOrThrow("rmsOptimal");
      final int _cursorIndexOfLinearBottom = _cursor.getColumnIndexOrThrow("linearBottom");
      final int _cursorIndexOfLinearTop = _cursor.getColumnIndexOrThrow("linearTop");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final int _cursorIndexOfStickSdkVersion = _cursor.getColumnIndexOrThrow("stickSdkVersion");
      final int _cursorIndexOfStickCoreVersion = _cursor.getColumnIndexOrThrow("stickCoreVersion");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final int _cursorIndexOfSyncStateChangeTimestamp = _cursor.getColumnIndexOrThrow("syncStateChangeTimestamp");
      final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("createdTimestamp");
      final CalibrationParamsEntity _result;
      // moveToFirst returns false when there are no rows, which leads to the null result.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Float _tmpGain;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmpGain = null;
        } else {
          _tmpGain = _cursor.getFloat(_cursorIndexOfGain);
        }
        final Float _tmpSilent;
        if (_cursor.isNull(_cursorIndexOfSilent)) {
          _tmpSilent = null;
        } else {
          _tmpSilent = _cursor.getFloat(_cursorIndexOfSilent);
        }
        final Float _tmpLtorRatio;
        if (_cursor.isNull(_cursorIndexOfLtorRatio)) {
          _tmpLtorRatio = null;
        } else {
          _tmpLtorRatio = _cursor.getFloat(_cursorIndexOfLtorRatio);
        }
        final Float _tmpLeft;
        if (_cursor.isNull(_cursorIndexOfLeft)) {
          _tmpLeft = null;
        } else {
          _tmpLeft = _cursor.getFloat(_cursorIndexOfLeft);
        }
        final Float _tmpRight;
        if (_cursor.isNull(_cursorIndexOfRight)) {
          _tmpRight = null;
        } else {
          _tmpRight = _cursor.getFloat(_cursorIndexOfRight);
        }
        final Float _tmpReferenceAmplitude;
        if (_cursor.isNull(_cursorIndexOfReferenceAmplitude)) {
          _tmpReferenceAmplitude = null;
        } else {
          _tmpReferenceAmplitude = _cursor.getFloat(_cursorIndexOfReferenceAmplitude);
        }
        final Float _tmpRmsMax;
        if (_cursor.isNull(_cursorIndexOfRmsMax)) {
          _tmpRmsMax = null;
        } else {
          _tmpRmsMax = _cursor.getFloat(_cursorIndexOfRmsMax);
        }
        final Float _tmpRmsOptimal;
        if (_cursor.isNull(_cursorIndexOfRmsOptimal)) {
          _tmpRmsOptimal = null;
        } else {
          _tmpRmsOptimal = _cursor.getFloat(_cursorIndexOfRmsOptimal);
        }
        final Float _tmpLinearBottom;
        if (_cursor.isNull(_cursorIndexOfLinearBottom)) {
          _tmpLinearBottom = null;
        } else {
          _tmpLinearBottom = _cursor.getFloat(_cursorIndexOfLinearBottom);
        }
        final Float _tmpLinearTop;
        if (_cursor.isNull(_cursorIndexOfLinearTop)) {
          _tmpLinearTop = null;
        } else {
          _tmpLinearTop = _cursor.getFloat(_cursorIndexOfLinearTop);
        }
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpStickSdkVersion;
        _tmpStickSdkVersion = _cursor.getString(_cursorIndexOfStickSdkVersion);
        final String _tmpStickCoreVersion;
        _tmpStickCoreVersion = _cursor.getString(_cursorIndexOfStickCoreVersion);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSyncState);
        }
        final SyncState _tmpSyncState;
        _tmpSyncState = syncStateTypeConverter.fromSyncStateId(_tmp);
        final Long _tmpSyncTimestamp;
        if (_cursor.isNull(_cursorIndexOfSyncStateChangeTimestamp)) {
          _tmpSyncTimestamp = null;
        } else {
          _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncStateChangeTimestamp);
        }
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _result = new CalibrationParamsEntity(_tmpId,_tmpGain,_tmpSilent,_tmpLtorRatio,_tmpLeft,_tmpRight,_tmpReferenceAmplitude,_tmpRmsMax,_tmpRmsOptimal,_tmpLinearBottom,_tmpLinearTop,_tmpAppVersion,_tmpOsVersion,_tmpStickSdkVersion,_tmpStickCoreVersion,_tmpSyncState,_tmpSyncTimestamp,_tmpCreatedTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSyncState(@NotNull SyncState syncState, long syncTimestamp,
      @NotNull Long[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE calibration_params SET syncState = "); _stringBuilder.append("?");_stringBuilder.append(", syncStateChangeTimestamp = "); _stringBuilder.append("?");_stringBuilder.append(" WHERE _id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because the number of IN placeholders changes with
    // the length of ids.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = syncStateTypeConverter.syncStateToId(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // Indices 1 and 2 are fixed for the two SET values, so the id list always starts binding at
    // index 3.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncTimestamp);
    _argIndex = 3;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction; the binding above happens before it begins,
    // so a binding failure never opens one.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
