/*
 * Stores event records in the `events` table and tracks their upload state. Rows are written whole
 * by insert, then changed column by column by updateServerId, updateSkipSync and updateSyncState,
 * each reusing a prepared statement built once in the constructor. getEventsToSend reads back
 * every row whose sync_state is outside a caller-given list and whose skip flag is unset or zero,
 * rebuilding each as a MasterEventEntity. SyncState values and Boolean flags cross the database
 * boundary as integers through SyncStateTypeConverter and BooleanTypeConverter, so reads and
 * writes must use the same mapping.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.BooleanTypeConverter;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.entities.MasterEventEntity;
import java.lang.Boolean;
import java.lang.Double;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MasterEventsDao_Impl implements MasterEventsDao {
  private final RoomDatabase __db;

  /**
   * Compiled INSERT for MasterEventEntity; its bind step below fills the twelve placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMasterEventEntity;

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  /**
   * Each SharedSQLiteStatement compiles its UPDATE once and hands it out through acquire; every
   * acquire must be followed by release so the statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateServerId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSkipSync;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  public MasterEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterEventEntity = new EntityInsertionAdapter<MasterEventEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert with an existing `_id` into a full overwrite of that row,
        // including its sync columns.
        return "INSERT OR REPLACE INTO `events`(`_id`,`event`,`deviceId`,`profileId`,`latitude`,`longitude`,`userTimestamp`,`parameters`,`server_id`,`sync_state`,`sync_date`,`flag_skip_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterEventEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvent());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProfileId());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLongitude());
        }
        if (value.getUserTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          // userTimestamp is bound as a floating-point value.
          stmt.bindDouble(7, value.getUserTimestamp());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParameters());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getServerId());
        }
        final Integer _tmp;
        // SyncState is stored as the converter's integer id; a null id is stored as NULL.
        _tmp = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getSyncDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getSyncDate());
        }
        final Integer _tmp_1;
        // The Boolean skip flag is stored as the converter's integer; a null result stores NULL,
        // which getEventsToSend treats as not skipped.
        _tmp_1 = __booleanTypeConverter.toInt(value.getSkipSync());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
      }
    };
    // Sets server_id on one row by `_id`; an unknown id matches nothing and changes nothing.
    this.__preparedStmtOfUpdateServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE events SET server_id = ? WHERE _id = ?";
        return _query;
      }
    };
    // Writes the skip flag on one row by `_id`.
    this.__preparedStmtOfUpdateSkipSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE events SET flag_skip_sync = ? WHERE _id = ?";
        return _query;
      }
    };
    // Changes the state and the date in one statement, so both change together.
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE events SET sync_state = ?, sync_date = ? WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(MasterEventEntity event) {
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned or replaced.
      long _result = __insertionAdapterOfMasterEventEntity.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServerId(long entryId, String serverId) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null serverId clears the column.
      if (serverId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serverId);
      }
      // Arguments bind by position: 1 is the new value, 2 the `_id` in the WHERE clause.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, entryId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateServerId.release(_stmt);
    }
  }

  @Override
  public void updateSkipSync(long entryId, boolean skipSync) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSkipSync.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Binds 1 or 0 directly: true becomes 1, and false gives 0, which the `flag_skip_sync = 0`
      // test in getEventsToSend accepts as not skipped.
      _tmp = skipSync ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, entryId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSkipSync.release(_stmt);
    }
  }

  @Override
  public void updateSyncState(long entryId, SyncState syncState, long syncDate) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      // Uses the same converter as insert so reads decode the same SyncState; a null id binds
      // NULL.
      _tmp = __syncStateTypeConverter.syncStateToId(syncState);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      // Position 2 is sync_date and position 3 the `_id` in the WHERE clause.
      _stmt.bindLong(_argIndex, syncDate);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, entryId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncState.release(_stmt);
    }
  }

  @Override
  public List<MasterEventEntity> getEventsToSend(SyncState[] excludedSyncStates) {
    // The SQL is built per call because the NOT IN list needs one placeholder per excluded state;
    // for example, two states give `sync_state not in (?,?)` with an argument count of 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With a non-empty list, rows whose sync_state is NULL are not returned, because NOT IN on
    // NULL yields NULL, not true.
    _stringBuilder.append("SELECT * FROM events WHERE sync_state not in (");
    final int _inputSize = excludedSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // NULL or 0 in flag_skip_sync both count as not skipped; any other value, such as 1, drops the
    // row.
    _stringBuilder.append(") AND (flag_skip_sync is null OR flag_skip_sync = 0)");
    final String _sql = _stringBuilder.toString();
    // Bind positions start at 1, and the loop below advances _argIndex once per element, so
    // positions run from 1 to the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each state is turned into its integer id by the same converter used when writing, so the
    // comparison matches stored values.
    for (SyncState _item : excludedSyncStates) {
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are found by name once before the loop; a renamed column throws
      // IllegalArgumentException here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfEvent = _cursor.getColumnIndexOrThrow("event");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfUserTimestamp = _cursor.getColumnIndexOrThrow("userTimestamp");
      final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("parameters");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      // Presized with the row count; no match yields an empty list, never null.
      final List<MasterEventEntity> _result = new ArrayList<MasterEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MasterEventEntity _item_1;
        final Long _tmpId;
        // NULL checks come before each numeric read so missing values stay null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpEvent;
        _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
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
        final Double _tmpUserTimestamp;
        if (_cursor.isNull(_cursorIndexOfUserTimestamp)) {
          _tmpUserTimestamp = null;
        } else {
          _tmpUserTimestamp = _cursor.getDouble(_cursorIndexOfUserTimestamp);
        }
        final String _tmpParameters;
        _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final SyncState _tmpSyncState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        // The stored integer, or null, is decoded by the same converter that encoded it on insert.
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        final Boolean _tmpSkipSync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSkipSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSkipSync);
        }
        // The flag is decoded by BooleanTypeConverter, the reverse of the toInt step used on
        // insert.
        _tmpSkipSync = __booleanTypeConverter.fromInt(_tmp_2);
        _item_1 = new MasterEventEntity(_tmpId,_tmpEvent,_tmpDeviceId,_tmpProfileId,_tmpLatitude,_tmpLongitude,_tmpUserTimestamp,_tmpParameters,_tmpServerId,_tmpSyncState,_tmpSyncDate,_tmpSkipSync);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }
}
