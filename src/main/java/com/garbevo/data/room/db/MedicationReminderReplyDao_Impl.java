/*
 * Stores and reads medication reminder replies in the replies table through a shared Room database
 * handle. Writes go through one insertion adapter that binds an entity's eight fields in column
 * order and upserts the row. Reads bind their query arguments, map cursor columns by name back
 * into entities, and close the cursor and release the query in a finally block. Nullable wrapper
 * fields become SQL NULL, did_take is stored as 1 or 0, the server id passes through a UUID
 * converter and the sync state through an id converter. Inserts and deletes each run in their own
 * transaction.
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
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.MedicationReminderReplyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class MedicationReminderReplyDao_Impl implements MedicationReminderReplyDao {
  private final RoomDatabase __db;

  /**
   * Both converters are created once per DAO and used by the insert binding and by both read
   * methods, so writes and reads map server_id and sync_state through the same instances.
   */
  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  private final EntityInsertionAdapter __insertionAdapterOfMedicationReminderReplyEntity;

  public MedicationReminderReplyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once in the constructor and reused for every insert; INSERT OR REPLACE
    // means a row that collides on a unique key is replaced rather than raising a constraint
    // error.
    this.__insertionAdapterOfMedicationReminderReplyEntity = new EntityInsertionAdapter<MedicationReminderReplyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `replies`(`_id`,`entry_id`,`did_take`,`trigger_timestamp`,`reply_timestamp`,`server_id`,`sync_state`,`sync_date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedicationReminderReplyEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEntryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getEntryId());
        }
        final Integer _tmp;
        // Three-way mapping: null stays null, true becomes 1 and false becomes 0, so an unset
        // value stays distinct from false in the stored row.
        _tmp = value.getDidTake() == null ? null : value.getDidTake() ? 1 : 0;
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getTriggerTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTriggerTimestamp());
        }
        if (value.getReplyTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getReplyTimestamp());
        }
        // The converter's result, not the raw UUID, decides whether position 6 gets NULL or a
        // string.
        final String _tmp_1 = __uUIDTypeConverter.toUUIDString(value.getServerId());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final Integer _tmp_2 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getSyncDate() == null) {
          stmt.bindNull(8);
        } else {
          // sync_date is bound as a floating-point value, matching the getDouble used when reading
          // it back.
          stmt.bindDouble(8, value.getSyncDate());
        }
      }
    };
  }

  @Override
  public long insert(@NotNull final MedicationReminderReplyEntity reply) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMedicationReminderReplyEntity.insertAndReturnId(reply);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MedicationReminderReplyEntity getReply(long entryId, long triggerTimestamp) {
    final String _sql = "SELECT * FROM replies WHERE entry_id = ? AND trigger_timestamp = ? LIMIT 1";
    // The acquired query is sized for 2 arguments, matching the two placeholders, which are bound
    // by 1-based index in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, triggerTimestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before any row is read; getColumnIndexOrThrow
      // raises if the result set lacks a column, so a table missing one fails here rather than
      // returning a partial entity.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfDidTake = _cursor.getColumnIndexOrThrow("did_take");
      final int _cursorIndexOfTriggerTimestamp = _cursor.getColumnIndexOrThrow("trigger_timestamp");
      final int _cursorIndexOfReplyTimestamp = _cursor.getColumnIndexOrThrow("reply_timestamp");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final MedicationReminderReplyEntity _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpEntryId;
        if (_cursor.isNull(_cursorIndexOfEntryId)) {
          _tmpEntryId = null;
        } else {
          _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        }
        final Boolean _tmpDidTake;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDidTake)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDidTake);
        }
        // Any nonzero stored integer reads as true: 1 or 2 gives true, 0 gives false and NULL
        // gives null.
        _tmpDidTake = _tmp == null ? null : _tmp != 0;
        final Long _tmpTriggerTimestamp;
        if (_cursor.isNull(_cursorIndexOfTriggerTimestamp)) {
          _tmpTriggerTimestamp = null;
        } else {
          _tmpTriggerTimestamp = _cursor.getLong(_cursorIndexOfTriggerTimestamp);
        }
        final Long _tmpReplyTimestamp;
        if (_cursor.isNull(_cursorIndexOfReplyTimestamp)) {
          _tmpReplyTimestamp = null;
        } else {
          _tmpReplyTimestamp = _cursor.getLong(_cursorIndexOfReplyTimestamp);
        }
        // server_id has no isNull check; whatever getString returns, including null for a NULL
        // column, goes straight to the converter.
        final String _tmp_1 = _cursor.getString(_cursorIndexOfServerId);
        final UUID _tmpServerId;
        _tmpServerId = __uUIDTypeConverter.fromString(_tmp_1);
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
        _result = new MedicationReminderReplyEntity(_tmpId,_tmpEntryId,_tmpDidTake,_tmpTriggerTimestamp,_tmpReplyTimestamp,_tmpServerId,_tmpSyncState,_tmpSyncDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here covers the found, not-found and exception
      // paths alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedicationReminderReplyEntity> getReplies(long entryId) {
    final String _sql = "SELECT * FROM replies WHERE entry_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfDidTake = _cursor.getColumnIndexOrThrow("did_take");
      final int _cursorIndexOfTriggerTimestamp = _cursor.getColumnIndexOrThrow("trigger_timestamp");
      final int _cursorIndexOfReplyTimestamp = _cursor.getColumnIndexOrThrow("reply_timestamp");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      // Presizing the list to the cursor's row count avoids regrowth while the loop below adds
      // exactly one entity per row.
      final List<MedicationReminderReplyEntity> _result = new ArrayList<MedicationReminderReplyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedicationReminderReplyEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpEntryId;
        if (_cursor.isNull(_cursorIndexOfEntryId)) {
          _tmpEntryId = null;
        } else {
          _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        }
        final Boolean _tmpDidTake;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDidTake)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDidTake);
        }
        _tmpDidTake = _tmp == null ? null : _tmp != 0;
        final Long _tmpTriggerTimestamp;
        if (_cursor.isNull(_cursorIndexOfTriggerTimestamp)) {
          _tmpTriggerTimestamp = null;
        } else {
          _tmpTriggerTimestamp = _cursor.getLong(_cursorIndexOfTriggerTimestamp);
        }
        final Long _tmpReplyTimestamp;
        if (_cursor.isNull(_cursorIndexOfReplyTimestamp)) {
          _tmpReplyTimestamp = null;
        } else {
          _tmpReplyTimestamp = _cursor.getLong(_cursorIndexOfReplyTimestamp);
        }
        final String _tmp_1 = _cursor.getString(_cursorIndexOfServerId);
        final UUID _tmpServerId;
        _tmpServerId = __uUIDTypeConverter.fromString(_tmp_1);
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
        _item = new MedicationReminderReplyEntity(_tmpId,_tmpEntryId,_tmpDidTake,_tmpTriggerTimestamp,_tmpReplyTimestamp,_tmpServerId,_tmpSyncState,_tmpSyncDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByEntryId(@NotNull final Long[] entryIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM replies WHERE entry_id in (");
    final int _inputSize = entryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entryIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction opens, and only the execution
    // runs inside it, so a bind failure leaves no transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
