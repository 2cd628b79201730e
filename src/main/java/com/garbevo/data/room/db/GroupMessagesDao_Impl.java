/*
 * Reads and writes rows of the messages table for GroupMessageEntity on a shared RoomDatabase.
 * Inserts pass through an insertion adapter that binds twelve columns, turning UUIDs, message
 * types, booleans and sync states into SQL values with the converter fields. The delete and
 * sync-update methods borrow pooled statements, bind arguments, run them inside their own
 * transaction and give the statement back in finally. The read methods bind pooled queries and map
 * each cursor row back into an entity with the reverse conversions. Most filters on group, message
 * id and type use LIKE with wildcards on both sides, so they match substrings rather than exact
 * values.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.garbevo.data.entries.MessageType;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.BooleanTypeConverter;
import com.garbevo.data.room.converters.MessageTypeConverter;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.GroupMessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public class GroupMessagesDao_Impl implements GroupMessagesDao {
  /**
   * Shared database used for every transaction and query here; the pooled statements below are
   * tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds each entity's fields into it on every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupMessageEntity;

  /**
   * Converter instances are reused by both the binding code and the row mapping, so stored and
   * read values go through the same conversion pair.
   */
  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  /**
   * Pooled statement for the three-argument deleteMessage; acquire hands it out and release
   * returns it for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  /**
   * Pooled statement for deleteMessage by _id, kept apart from the first because its SQL differs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageSyncState;

  public GroupMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMessageEntity = new EntityInsertionAdapter<GroupMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row with the same _id, or any other unique conflict, is removed and
        // the new row inserted; a null _id makes SQLite assign the next rowid.
        return "INSERT OR REPLACE INTO `messages`(`_id`,`sender`,`message`,`identifier`,`sender_identifier`,`group_identifier`,`created_timestamp`,`message_action`,`message_likes`,`message_self_likes`,`sync_state`,`sync_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEntity value) {
        // Column positions 1 to 12 follow the column list in createQuery, so adding a column means
        // changing both the list and these indexes.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSender());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        final String _tmp;
        // A converter that yields null is bound as SQL NULL, so a missing UUID is stored as NULL
        // rather than as text.
        _tmp = __uUIDTypeConverter.toUUIDString(value.getMessageId());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __uUIDTypeConverter.toUUIDString(value.getSenderId());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __uUIDTypeConverter.toUUIDString(value.getGroupId());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getCreatedTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCreatedTimestamp());
        }
        final String _tmp_3;
        _tmp_3 = __messageTypeConverter.toStringValue(value.getAction());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getLikes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLikes());
        }
        final Integer _tmp_4;
        // The Boolean is stored as an integer through the converter; a null result leaves the
        // column NULL.
        _tmp_4 = __booleanTypeConverter.toInt(value.getMessageSelfLikes());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getSyncDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSyncDate());
        }
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each argument is wrapped in % wildcards, so a row matches when its column contains the
        // bound text anywhere; a NULL argument makes the LIKE NULL, and then no row is deleted.
        final String _query = "DELETE FROM messages WHERE identifier like '%'||?||'%' AND group_identifier like '%'||?||'%' AND message_action like '%'||?||'%'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET sync_state = ?, sync_timestamp = ? WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(@NotNull final GroupMessageEntity message) {
    // Runs the insert in its own transaction; when the caller already holds one, this becomes a
    // nested part of it.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned or kept for the row, which is the _id value.
      long _result = __insertionAdapterOfGroupMessageEntity.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessage(@NotNull final UUID messageUid, @NotNull final UUID groupUid,
      @NotNull final MessageType messageType) {
    // The statement is acquired before the transaction starts and released after it ends, so it is
    // returned even when binding or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    __db.beginTransaction();
    try {
      final String _tmp;
      _tmp = __uUIDTypeConverter.toUUIDString(messageUid);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      final String _tmp_1;
      _tmp_1 = __uUIDTypeConverter.toUUIDString(groupUid);
      if (_tmp_1 == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, _tmp_1);
      }
      final String _tmp_2;
      _tmp_2 = __messageTypeConverter.toStringValue(messageType);
      if (_tmp_2 == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, _tmp_2);
      }
      // The number of affected rows is discarded; matching no row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(final long mUid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, mUid);
      // Deletes at most one row because _id is the primary key.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage_1.release(_stmt);
    }
  }

  @Override
  public void updateMessageSyncState(final long mUid, @NotNull final SyncState syncState,
      final long syncDate) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageSyncState.acquire();
    __db.beginTransaction();
    try {
      final Integer _tmp;
      // A null from the sync-state converter sets sync_state to NULL instead of throwing.
      _tmp = __syncStateTypeConverter.syncStateToId(syncState);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, _tmp);
      }
      // Bind order follows the SQL: sync_state is 1, sync_timestamp is 2 and the _id filter is 3.
      _stmt.bindLong(2, syncDate);
      _stmt.bindLong(3, mUid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageSyncState.release(_stmt);
    }
  }

  @Override
  public List<GroupMessageEntity> getMessagesWithAction(@NotNull final MessageType messageType) {
    // Unlike the other type filters, this one uses exact equality, so only rows whose stored type
    // string matches exactly are returned.
    final String _sql = "SELECT * FROM messages WHERE message_action = ?";
    // Takes a pooled query object sized for one argument; release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __messageTypeConverter.toStringValue(messageType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per query; the lookup throws if the table lacks a named
      // column, which fails the query before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("sender_identifier");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_identifier");
      final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("message_action");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("message_likes");
      final int _cursorIndexOfMessageSelfLikes = _cursor.getColumnIndexOrThrow("message_self_likes");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_timestamp");
      // The list is sized from the row count so adding rows does not trigger resizing.
      final List<GroupMessageEntity> _result = new ArrayList<GroupMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMessageEntity _item;
        final Long _tmpId;
        // isNull is checked before getLong because a NULL read as a primitive would turn into a
        // number instead of staying null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpSender;
        // getString returns null for a NULL column, so text fields need no separate check.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final UUID _tmpMessageId;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIdentifier);
        // The raw string, which may be null, goes straight to the converter, which decides what a
        // NULL or malformed identifier becomes.
        _tmpMessageId = __uUIDTypeConverter.fromString(_tmp_1);
        final UUID _tmpSenderId;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSenderId);
        _tmpSenderId = __uUIDTypeConverter.fromString(_tmp_2);
        final UUID _tmpGroupId;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfGroupId);
        _tmpGroupId = __uUIDTypeConverter.fromString(_tmp_3);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        final MessageType _tmpAction;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAction);
        _tmpAction = __messageTypeConverter.fromString(_tmp_4);
        final Integer _tmpLikes;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmpLikes = null;
        } else {
          _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        }
        final Boolean _tmpMessageSelfLikes;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfMessageSelfLikes)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfMessageSelfLikes);
        }
        // A NULL column reaches the converter as a null Integer; 0 and 1 arrive as stored.
        _tmpMessageSelfLikes = __booleanTypeConverter.fromInt(_tmp_5);
        final SyncState _tmpSyncState;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_6);
        final Long _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
        }
        // Constructor arguments follow the entity's field order, which differs from the cursor
        // lookup order only in names, not positions.
        _item = new GroupMessageEntity(_tmpId,_tmpSender,_tmpMessage,_tmpMessageId,_tmpSenderId,_tmpGroupId,_tmpCreatedTimestamp,_tmpAction,_tmpLikes,_tmpMessageSelfLikes,_tmpSyncState,_tmpSyncDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen on every exit path,
      // including a failed conversion.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupMessageEntity> getMessagesWithAction(@NotNull final UUID groupUid,
      @NotNull final MessageType messageType) {
    // With wildcards on both sides, a group_identifier that contains the group's UUID text
    // matches, and a type filter also matches any stored type string that contains the bound one.
    final String _sql = "SELECT * FROM messages WHERE group_identifier like '%'||?||'%' AND message_action like '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __uUIDTypeConverter.toUUIDString(groupUid);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The index moves to 2 for the type argument, following the order of the placeholders in the
    // SQL.
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __messageTypeConverter.toStringValue(messageType);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("sender_identifier");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_identifier");
      final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("message_action");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("message_likes");
      final int _cursorIndexOfMessageSelfLikes = _cursor.getColumnIndexOrThrow("message_self_likes");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_timestamp");
      // Rows are built exactly as in the single-argument variant; only the WHERE clause and its
      // bindings differ.
      final List<GroupMessageEntity> _result = new ArrayList<GroupMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMessageEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final UUID _tmpMessageId;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfIdentifier);
        _tmpMessageId = __uUIDTypeConverter.fromString(_tmp_2);
        final UUID _tmpSenderId;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSenderId);
        _tmpSenderId = __uUIDTypeConverter.fromString(_tmp_3);
        final UUID _tmpGroupId;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfGroupId);
        _tmpGroupId = __uUIDTypeConverter.fromString(_tmp_4);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        final MessageType _tmpAction;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAction);
        _tmpAction = __messageTypeConverter.fromString(_tmp_5);
        final Integer _tmpLikes;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmpLikes = null;
        } else {
          _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        }
        final Boolean _tmpMessageSelfLikes;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMessageSelfLikes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfMessageSelfLikes);
        }
        _tmpMessageSelfLikes = __booleanTypeConverter.fromInt(_tmp_6);
        final SyncState _tmpSyncState;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_7);
        final Long _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
        }
        _item = new GroupMessageEntity(_tmpId,_tmpSender,_tmpMessage,_tmpMessageId,_tmpSenderId,_tmpGroupId,_tmpCreatedTimestamp,_tmpAction,_tmpLikes,_tmpMessageSelfLikes,_tmpSyncState,_tmpSyncDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int messageCount(@NotNull final UUID groupUid) {
    // count(_id) counts rows whose _id is not NULL and uses the same substring match on
    // group_identifier as the queries above.
    final String _sql = "SELECT count(_id) FROM messages WHERE group_identifier like '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __uUIDTypeConverter.toUUIDString(groupUid);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always yields one row, so the 0 fallback only covers a cursor with no
      // rows.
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
