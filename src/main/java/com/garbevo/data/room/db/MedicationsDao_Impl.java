/*
 * Reads and writes MedicationEntity rows in the `entries` table. Every write runs inside a
 * transaction on the owning RoomDatabase, so a throwing statement rolls back. Reads use pooled
 * RoomSQLiteQuery objects whose cursors are closed and released in finally. Updates with a fixed
 * shape reuse SharedSQLiteStatement objects built once in the constructor. Methods that take
 * arrays build their SQL on each call, with one placeholder per element. UUID server ids and
 * SyncState values pass through two converters on the way in and out, so their stored forms are a
 * string and an integer id.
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
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.MedicationEntity;
import java.lang.Double;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class MedicationsDao_Impl implements MedicationsDao {
  /**
   * The database that owns this DAO. All statements, queries and transactions go through it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE for `entries`, used only by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMedicationEntity;

  /**
   * Shared by every bind and read in this class. Stored server ids are the strings this converter
   * produces.
   */
  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  /**
   * Update without a server id, used by the three-argument setMedicationSyncState. Every acquire
   * must be paired with a release so later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetMedicationSyncState;

  /**
   * Same update but also writing server_id, used by the four-argument overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetMedicationSyncState_1;

  /**
   * Moves every entry from one profile id to another. It is used only by assignEntries.
   */
  private final SharedSQLiteStatement __preparedStmtOfAssignEntries;

  public MedicationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedicationEntity = new EntityInsertionAdapter<MedicationEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes bind positions 1 to 12 in bind below. An entity whose `_id`
        // matches an existing row replaces it. A null `_id` makes AUTOINCREMENT assign a new id.
        return "INSERT OR REPLACE INTO `entries`(`_id`,`name`,`type`,`notes`,`start_timestamp`,`repeat_interval`,`repeat_count`,`max_repeat_count`,`profile_id`,`server_id`,`sync_state`,`sync_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedicationEntity value) {
        // Each boxed field that is null becomes SQL NULL; otherwise it is bound at its column's
        // position with the matching type.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotes());
        }
        if (value.getStartTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStartTimestamp());
        }
        if (value.getRepeatInterval() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRepeatInterval());
        }
        if (value.getRepeatCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRepeatCount());
        }
        if (value.getMaxRepeatCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMaxRepeatCount());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getProfileId());
        }
        // The UUID is bound as the converter's string. A null result from the converter leaves
        // column 10 NULL.
        final String _tmp;
        _tmp = __uUIDTypeConverter.toUUIDString(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // SyncState goes in as the converter's integer id. A null id becomes NULL in column 11.
        final Integer _tmp_1;
        _tmp_1 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getSyncDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getSyncDate());
        }
      }
    };
    this.__preparedStmtOfSetMedicationSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE entries SET sync_state = ?, sync_date = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMedicationSyncState_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE entries SET sync_state = ?, sync_date = ?, server_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE entries SET profile_id = ? WHERE profile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(MedicationEntity medication) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMedicationEntity.insertAndReturnId(medication);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setMedicationSyncState(long entryId, SyncState syncState, long syncDate) {
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so it is held for the whole update.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMedicationSyncState.acquire();
    __db.beginTransaction();
    try {
      // Positions follow the SQL: 1 is sync_state, 2 is sync_date and 3 is the row id. syncDate is
      // a long bound into a REAL column, and reads return it as a Double.
      int _argIndex = 1;
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(syncState);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncDate);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, entryId);
      // An entryId with no row updates nothing and raises no error. The affected-row count is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMedicationSyncState.release(_stmt);
    }
  }

  @Override
  public void setMedicationSyncState(long entryId, SyncState syncState, UUID serverId,
      long syncDate) {
    // Same flow as the overload above, with the server id inserted at position 3, so the row id
    // moves to position 4.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMedicationSyncState_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(syncState);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncDate);
      _argIndex = 3;
      final String _tmp_1;
      // A null serverId, or a null from the converter, clears server_id to NULL instead of leaving
      // it untouched.
      _tmp_1 = __uUIDTypeConverter.toUUIDString(serverId);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, entryId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMedicationSyncState_1.release(_stmt);
    }
  }

  @Override
  public void assignEntries(long fromProfileId, long toProfileId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignEntries.acquire();
    __db.beginTransaction();
    try {
      // SET comes before WHERE in the SQL, so toProfileId is bound at position 1 and fromProfileId
      // at 2. For example, assignEntries(3, 8) rewrites every row with profile_id 3 to 8. Equal
      // ids change nothing.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, toProfileId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fromProfileId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAssignEntries.release(_stmt);
    }
  }

  @Override
  public MedicationEntity getMedication(long id) {
    // `_id` is the primary key, so at most one row can match, and LIMIT 1 only states that.
    final String _sql = "SELECT * FROM entries WHERE _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before reading any row. A missing column throws
      // IllegalArgumentException, and the finally block still releases the cursor and query.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("start_timestamp");
      final int _cursorIndexOfRepeatInterval = _cursor.getColumnIndexOrThrow("repeat_interval");
      final int _cursorIndexOfRepeatCount = _cursor.getColumnIndexOrThrow("repeat_count");
      final int _cursorIndexOfMaxRepeatCount = _cursor.getColumnIndexOrThrow("max_repeat_count");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final MedicationEntity _result;
      // An empty cursor returns null instead of throwing, so callers must check for a missing id.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        final Long _tmpRepeatInterval;
        if (_cursor.isNull(_cursorIndexOfRepeatInterval)) {
          _tmpRepeatInterval = null;
        } else {
          _tmpRepeatInterval = _cursor.getLong(_cursorIndexOfRepeatInterval);
        }
        final Integer _tmpRepeatCount;
        if (_cursor.isNull(_cursorIndexOfRepeatCount)) {
          _tmpRepeatCount = null;
        } else {
          _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        }
        final Integer _tmpMaxRepeatCount;
        if (_cursor.isNull(_cursorIndexOfMaxRepeatCount)) {
          _tmpMaxRepeatCount = null;
        } else {
          _tmpMaxRepeatCount = _cursor.getInt(_cursorIndexOfMaxRepeatCount);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        // A NULL server_id is read as a null string. The converter decides what UUID, if any, that
        // becomes.
        final UUID _tmpServerId;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerId);
        _tmpServerId = __uUIDTypeConverter.fromString(_tmp);
        final SyncState _tmpSyncState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        // An unknown or NULL sync_state id is passed to the converter as is, and its mapping
        // decides the resulting SyncState.
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        _result = new MedicationEntity(_tmpId,_tmpName,_tmpType,_tmpNotes,_tmpStartTimestamp,_tmpRepeatInterval,_tmpRepeatCount,_tmpMaxRepeatCount,_tmpProfileId,_tmpServerId,_tmpSyncState,_tmpSyncDate);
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
  public List<MedicationEntity> getMedicationsForProfiles(Long[] profileIds) {
    // Builds one placeholder per array element. For [5, 7] the SQL becomes `... profile_id in
    // (?,?)`, with 2 arguments bound at positions 1 and 2. An empty array gives an empty IN list,
    // which SQLite treats as matching no rows.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM entries WHERE profile_id in (");
    final int _inputSize = profileIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The zero stands for the query's fixed arguments, of which there are none, so the argument
    // count is just the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : profileIds) {
      // A null element is bound as NULL. `profile_id in (NULL)` is never true, so that element
      // matches nothing, not even rows with a NULL profile_id.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("start_timestamp");
      final int _cursorIndexOfRepeatInterval = _cursor.getColumnIndexOrThrow("repeat_interval");
      final int _cursorIndexOfRepeatCount = _cursor.getColumnIndexOrThrow("repeat_count");
      final int _cursorIndexOfMaxRepeatCount = _cursor.getColumnIndexOrThrow("max_repeat_count");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      // The list is presized from the cursor's row count. Rows are added in whatever order SQLite
      // returns them, since the query has no ORDER BY.
      final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedicationEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        final Long _tmpRepeatInterval;
        if (_cursor.isNull(_cursorIndexOfRepeatInterval)) {
          _tmpRepeatInterval = null;
        } else {
          _tmpRepeatInterval = _cursor.getLong(_cursorIndexOfRepeatInterval);
        }
        final Integer _tmpRepeatCount;
        if (_cursor.isNull(_cursorIndexOfRepeatCount)) {
          _tmpRepeatCount = null;
        } else {
          _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        }
        final Integer _tmpMaxRepeatCount;
        if (_cursor.isNull(_cursorIndexOfMaxRepeatCount)) {
          _tmpMaxRepeatCount = null;
        } else {
          _tmpMaxRepeatCount = _cursor.getInt(_cursorIndexOfMaxRepeatCount);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final UUID _tmpServerId;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerId);
        _tmpServerId = __uUIDTypeConverter.fromString(_tmp);
        final SyncState _tmpSyncState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        _item_1 = new MedicationEntity(_tmpId,_tmpName,_tmpType,_tmpNotes,_tmpStartTimestamp,_tmpRepeatInterval,_tmpRepeatCount,_tmpMaxRepeatCount,_tmpProfileId,_tmpServerId,_tmpSyncState,_tmpSyncDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedicationEntity> getMedicationsForProfile(long profileId, String medicationName,
      long sinceTimestamp) {
    // Only entries started strictly after sinceTimestamp are returned, newest first. A null
    // medicationName is bound as NULL, and `name = NULL` is never true, so it returns an empty
    // list.
    final String _sql = "SELECT * FROM entries WHERE profile_id = ? AND name = ? AND start_timestamp > ? ORDER BY start_timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    if (medicationName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medicationName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, sinceTimestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("start_timestamp");
      final int _cursorIndexOfRepeatInterval = _cursor.getColumnIndexOrThrow("repeat_interval");
      final int _cursorIndexOfRepeatCount = _cursor.getColumnIndexOrThrow("repeat_count");
      final int _cursorIndexOfMaxRepeatCount = _cursor.getColumnIndexOrThrow("max_repeat_count");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedicationEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        final Long _tmpRepeatInterval;
        if (_cursor.isNull(_cursorIndexOfRepeatInterval)) {
          _tmpRepeatInterval = null;
        } else {
          _tmpRepeatInterval = _cursor.getLong(_cursorIndexOfRepeatInterval);
        }
        final Integer _tmpRepeatCount;
        if (_cursor.isNull(_cursorIndexOfRepeatCount)) {
          _tmpRepeatCount = null;
        } else {
          _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        }
        final Integer _tmpMaxRepeatCount;
        if (_cursor.isNull(_cursorIndexOfMaxRepeatCount)) {
          _tmpMaxRepeatCount = null;
        } else {
          _tmpMaxRepeatCount = _cursor.getInt(_cursorIndexOfMaxRepeatCount);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final UUID _tmpServerId;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerId);
        _tmpServerId = __uUIDTypeConverter.fromString(_tmp);
        final SyncState _tmpSyncState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getDouble(_cursorIndexOfSyncDate);
        }
        _item = new MedicationEntity(_tmpId,_tmpName,_tmpType,_tmpNotes,_tmpStartTimestamp,_tmpRepeatInterval,_tmpRepeatCount,_tmpMaxRepeatCount,_tmpProfileId,_tmpServerId,_tmpSyncState,_tmpSyncDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedicationEntity> getUnsyncedMedicationEntries(long profileId,
      SyncState[] excludedSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The profile id takes position 1, and the excluded states follow from position 2. With two
    // excluded states the argument count is 1 + 2 = 3, and the states sit at positions 2 and 3.
    _stringBuilder.append("SELECT * FROM entries WHERE profile_id = ");
    _stringBuilder.append("?");
    // Rows whose sync_state is NULL are never returned when the list is non-empty, because `NULL
    // not in (...)` yields NULL. With an empty array the list is empty and every row of the
    // profile qualifies.
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = excludedSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY start_timestamp DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (SyncState _item : excludedSyncStates) {
      final Integer _tmp;
      // Each SyncState is converted to its stored id before binding. A state the converter maps to
      // null is bound as NULL, which makes the NOT IN test NULL for every row, so nothing is
      // returned.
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
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("start_timestamp");
      final int _cursorIndexOfRepeatInterval = _cursor.getColumnIndexOrThrow("repeat_interval");
      final int _cursorIndexOfRepeatCount = _cursor.getColumnIndexOrThrow("repeat_count");
      final int _cursorIndexOfMaxRepeatCount = _cursor.getColumnIndexOrThrow("max_repeat_count");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedicationEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        final Long _tmpRepeatInterval;
        if (_cursor.isNull(_cursorIndexOfRepeatInterval)) {
          _tmpRepeatInterval = null;
        } else {
          _tmpRepeatInterval = _cursor.getLong(_cursorIndexOfRepeatInterval);
        }
        final Integer _tmpRepeatCount;
        if (_cursor.isNull(_cursorIndexOfRepeatCount)) {
          _tmpRepeatCount = null;
        } else {
          _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        }
        final Integer _tmpMaxRepeatCount;
        if (_cursor.isNull(_cursorIndexOfMaxRepeatCount)) {
          _tmpMaxRepeatCount = null;
        } else {
          _tmpMaxRepeatCount = _cursor.getInt(_cursorIndexOfMaxRepeatCount);
        }
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final UUID _tmpServerId;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerId);
        _tmpServerId = __uUIDTypeConverter.fromString(_tmp_1);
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
        _item_1 = new MedicationEntity(_tmpId,_tmpName,_tmpType,_tmpNotes,_tmpStartTimestamp,_tmpRepeatInterval,_tmpRepeatCount,_tmpMaxRepeatCount,_tmpProfileId,_tmpServerId,_tmpSyncState,_tmpSyncDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(Long[] entryIds) {
    // The DELETE is compiled on each call because its placeholder count depends on the array
    // length. Null ids bind as NULL and match no row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM entries WHERE _id in (");
    final int _inputSize = entryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entryIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution runs inside the transaction. Building and binding the statement happen
    // before it starts.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProfileId(Long[] profileIds) {
    // Removes every entry of any listed profile in a single statement. An empty array produces an
    // empty IN list, so nothing is deleted.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM entries where profile_id in (");
    final int _inputSize = profileIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : profileIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncState(SyncState syncState, long syncDate, Long[] entryIds) {
    // The two fixed arguments come first. For entryIds [4, 9] the SQL is `UPDATE entries SET
    // sync_state = ?, sync_date = ? WHERE _id in (?,?)`, with the state at 1, the date at 2, and
    // the ids at 3 and 4.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE entries SET sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync_date = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE _id in (");
    final int _inputSize = entryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final Integer _tmp;
    // The converted state id is bound once and applies to every listed row. A null from the
    // converter writes NULL into sync_state.
    _tmp = __syncStateTypeConverter.syncStateToId(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncDate);
    _argIndex = 3;
    for (Long _item : entryIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProfileId(long profileId, Long[] entryIds) {
    // The new profile id is bound at position 1, and the entry ids fill positions from 2 upward.
    // Ids with no matching row are ignored, and an empty array updates nothing.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE entries SET profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE _id in (");
    final int _inputSize = entryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (Long _item : entryIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
