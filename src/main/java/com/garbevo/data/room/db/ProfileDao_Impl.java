/*
 * Implements ProfileDao by running SQL against the `profiles` table of the RoomDatabase passed to
 * the constructor, and converts between table rows and UserProfileEntity objects. Full-row writes
 * go through an insertion adapter and an update adapter that bind all ten columns in a fixed
 * order. Targeted updates and the delete reuse prepared statements held as fields. Every write
 * runs in its own transaction, which commits only if setTransactionSuccessful is reached. Reads
 * open a cursor, find column positions by name and rebuild entities row by row. Gender, sync state
 * and the skip flag pass through the same three converter fields on both the write and the read
 * path, so the integers they store must convert back to the same values.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.BooleanTypeConverter;
import com.garbevo.data.room.converters.GenderTypeConverter;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.entities.UserProfileEntity;
import com.garbevo.server_api.profile_v2.Gender;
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

/**
 * Each public method acquires its statement or query, runs it and releases it within the same
 * call, so no cursor or statement outlives a method. Callers receive only plain entities, lists or
 * counts.
 */
@SuppressWarnings("unchecked")
public class ProfileDao_Impl implements ProfileDao {
  /**
   * Database that every adapter and statement below is bound to. It also supplies the transaction
   * calls and the query execution used by every method.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole UserProfileEntity as a new row and reports its row id. It is built once in the
   * constructor and reused by insertProfile.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserProfileEntity;

  /**
   * Converts between Gender and the integer kept in the `male` column. The same instance serves
   * writes (genderToGenderId) and reads (fromGenderId), so the two directions must agree.
   */
  private final GenderTypeConverter __genderTypeConverter = new GenderTypeConverter();

  /**
   * Maps SyncState to and from the integer in `sync_state`. The filtering queries also use it to
   * bind their excluded states, so those states are compared against the same stored integers.
   */
  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  /**
   * Turns the Boolean skip flag into the integer stored in `flag_skip_sync`, and turns it back
   * when rows are read.
   */
  private final BooleanTypeConverter __booleanTypeConverter = new BooleanTypeConverter();

  /**
   * Rewrites every column of an existing row, which it finds by the entity's id. Only update uses
   * it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserProfileEntity;

  /**
   * Each SharedSQLiteStatement holds a compiled statement. acquire hands it out and release hands
   * it back, so later calls can reuse it instead of compiling the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileSkipSync;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileServerId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  /**
   * Only builds the adapters and statements and stores the database. No SQL runs here.
   */
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfileEntity = new EntityInsertionAdapter<UserProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder numbers in bind follow this column list from left to right. Adding,
        // removing or reordering a column here means renumbering every bind call below. OR ABORT
        // makes a constraint violation abort the statement, and the error surfaces as an
        // exception.
        return "INSERT OR ABORT INTO `profiles`(`_id`,`name`,`color`,`server_id`,`male`,`dob`,`sync_state`,`sync_date`,`flag_skip_sync`,`icon_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileEntity value) {
        // Each nullable property is checked first because the bind calls take primitives. A null
        // is written as SQL NULL; unboxing it would throw a NullPointerException.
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
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getColor());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerId());
        }
        final Integer _tmp;
        // Gender is stored in the `male` column as whatever integer the converter returns. A null
        // result becomes NULL in the row.
        _tmp = __genderTypeConverter.genderToGenderId(value.getGender());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDobTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          // Timestamps are held as Double on the entity and bound with bindDouble, so both
          // full-row writers store them as floating-point values.
          stmt.bindDouble(6, value.getDobTimestamp());
        }
        final Integer _tmp_1;
        _tmp_1 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getSyncTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getSyncTimestamp());
        }
        final Integer _tmp_2;
        // The skip flag is stored as the converter's integer. A null result is stored as NULL,
        // which reads back through fromInt with a null argument.
        _tmp_2 = __booleanTypeConverter.toInt(value.getSkipSync());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getIconName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconName());
        }
      }
    };
    this.__updateAdapterOfUserProfileEntity = new EntityDeletionOrUpdateAdapter<UserProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 set the new values, including `_id` itself, and placeholder 11
        // selects the row. Both come from the same getId, so the id is rewritten with its own
        // value.
        return "UPDATE OR ABORT `profiles` SET `_id` = ?,`name` = ?,`color` = ?,`server_id` = ?,`male` = ?,`dob` = ?,`sync_state` = ?,`sync_date` = ?,`flag_skip_sync` = ?,`icon_name` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileEntity value) {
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
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getColor());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerId());
        }
        final Integer _tmp;
        _tmp = __genderTypeConverter.genderToGenderId(value.getGender());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDobTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getDobTimestamp());
        }
        final Integer _tmp_1;
        _tmp_1 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getSyncTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getSyncTimestamp());
        }
        final Integer _tmp_2;
        _tmp_2 = __booleanTypeConverter.toInt(value.getSkipSync());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getIconName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconName());
        }
        // Binds the WHERE id. If the entity's id is null, `_id = NULL` is never true in SQL, so no
        // row is updated and handle reports 0.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateProfileSkipSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds the flag at position 1 and the row id at position 2, as updateProfileSkipSync
        // does.
        final String _query = "UPDATE profiles SET flag_skip_sync = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only name, dob, gender (`male`) and icon_name. Color, server_id and the sync
        // columns keep their stored values.
        final String _query = "UPDATE profiles SET name = ?, dob = ?, male = ?, icon_name = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profiles SET server_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // State and date are written in one statement, so the two columns change together.
        final String _query = "UPDATE profiles SET sync_state = ?, sync_date = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profiles WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction. If insertAndReturnId throws, setTransactionSuccessful
   * is skipped, and endTransaction in finally rolls the insert back before the exception reaches
   * the caller.
   */
  @Override
  public long insertProfile(UserProfileEntity profile) {
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigns to the new row.
      long _result = __insertionAdapterOfUserProfileEntity.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed. The count is 0 when no row has the entity's id; adding to
   * `_total` starting from 0 just passes on the single handle result.
   */
  @Override
  public int update(UserProfileEntity profile) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfUserProfileEntity.handle(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProfileSkipSync(long profileId, boolean skipSync) {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, in the finally block. It is therefore handed back even when binding or
    // execution throws; without release, later calls could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileSkipSync.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean becomes 1 or 0 inline here, not through the BooleanTypeConverter used by the
      // full-row writes, yet reads pass this value through that converter's fromInt.
      _tmp = skipSync ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, profileId);
      // If no row has profileId, nothing changes and no error is raised. The affected-row count is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfileSkipSync.release(_stmt);
    }
  }

  @Override
  public void updateProfile(long profileId, String name, long dobTimestamp, Gender gender,
      String iconName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfile.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      // Here dob is bound as an integer, while the full-row writes bind it as a double. Reads use
      // getDouble in both cases, so a stored 1000 comes back as 1000.0.
      _stmt.bindLong(_argIndex, dobTimestamp);
      _argIndex = 3;
      final Integer _tmp;
      // Uses the same converter as the insert path, so a null converter result leaves `male` as
      // NULL.
      _tmp = __genderTypeConverter.genderToGenderId(gender);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 4;
      if (iconName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, iconName);
      }
      _argIndex = 5;
      // profileId goes last to match the WHERE placeholder at position 5.
      _stmt.bindLong(_argIndex, profileId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfile.release(_stmt);
    }
  }

  @Override
  public void updateProfileServerId(long profileId, String serverProfileId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileServerId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null serverProfileId clears server_id to NULL instead of throwing.
      if (serverProfileId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serverProfileId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, profileId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfileServerId.release(_stmt);
    }
  }

  @Override
  public void updateSyncState(long profileId, SyncState syncState, long syncDate) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      // A null result from the converter is bound as NULL, which clears sync_state.
      _tmp = __syncStateTypeConverter.syncStateToId(syncState);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      // syncDate is bound as an integer here, whereas the insert and update adapters write
      // sync_date as a double.
      _stmt.bindLong(_argIndex, syncDate);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, profileId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncState.release(_stmt);
    }
  }

  @Override
  public void deleteProfile(long profileId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Deleting an id that has no row changes nothing and raises no error.
      _stmt.bindLong(_argIndex, profileId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  @Override
  public List<UserProfileEntity> getProfiles() {
    // Returns every row with no ORDER BY, so the list comes in whatever order SQLite yields.
    final String _sql = "SELECT * FROM profiles";
    // The query object is sized for 0 arguments. It is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The returned cursor belongs to this method and must be closed here.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * may return the
      // columns in any order. If a column is missing, getColumnIndexOrThrow throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("male");
      final int _cursorIndexOfDobTimestamp = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfIconName = _cursor.getColumnIndexOrThrow("icon_name");
      // The list is sized from the cursor's row count so it never has to grow. An empty table
      // yields an empty list, never null.
      final List<UserProfileEntity> _result = new ArrayList<UserProfileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProfileEntity _item;
        final Long _tmpId;
        // Numeric columns are checked with isNull first because getLong and getInt return 0 for
        // NULL. Without the check, a missing value would look the same as a real 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        // Text columns need no check because getString returns null for a NULL column.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          // Color is read with getInt into an Integer, the same type the write path binds with
          // bindLong.
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Gender _tmpGender;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfGender);
        }
        // A NULL `male` column is passed on as a null id. Which Gender, if any, that yields is
        // decided by fromGenderId.
        _tmpGender = __genderTypeConverter.fromGenderId(_tmp);
        final Double _tmpDobTimestamp;
        if (_cursor.isNull(_cursorIndexOfDobTimestamp)) {
          _tmpDobTimestamp = null;
        } else {
          // dob is always read as a double, whether a full-row write or updateProfile stored it.
          _tmpDobTimestamp = _cursor.getDouble(_cursorIndexOfDobTimestamp);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncTimestamp;
        if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
          _tmpSyncTimestamp = null;
        } else {
          _tmpSyncTimestamp = _cursor.getDouble(_cursorIndexOfSyncTimestamp);
        }
        final Boolean _tmpSkipSync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSkipSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSkipSync);
        }
        _tmpSkipSync = __booleanTypeConverter.fromInt(_tmp_2);
        final String _tmpIconName;
        _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        // The constructor arguments follow the same column order as the insert. Keep them matched
        // if the entity changes.
        _item = new UserProfileEntity(_tmpId,_tmpName,_tmpColor,_tmpServerId,_tmpGender,_tmpDobTimestamp,_tmpSyncState,_tmpSyncTimestamp,_tmpSkipSync,_tmpIconName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the query object, and does both even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserProfileEntity getProfileById(long id) {
    // A single placeholder for the id; acquire is sized to 1 argument to match.
    final String _sql = "SELECT * FROM profiles WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("male");
      final int _cursorIndexOfDobTimestamp = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfIconName = _cursor.getColumnIndexOrThrow("icon_name");
      final UserProfileEntity _result;
      // Only the first matching row is read. With no match the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Gender _tmpGender;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfGender);
        }
        _tmpGender = __genderTypeConverter.fromGenderId(_tmp);
        final Double _tmpDobTimestamp;
        if (_cursor.isNull(_cursorIndexOfDobTimestamp)) {
          _tmpDobTimestamp = null;
        } else {
          _tmpDobTimestamp = _cursor.getDouble(_cursorIndexOfDobTimestamp);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncTimestamp;
        if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
          _tmpSyncTimestamp = null;
        } else {
          _tmpSyncTimestamp = _cursor.getDouble(_cursorIndexOfSyncTimestamp);
        }
        final Boolean _tmpSkipSync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSkipSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSkipSync);
        }
        _tmpSkipSync = __booleanTypeConverter.fromInt(_tmp_2);
        final String _tmpIconName;
        _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        _result = new UserProfileEntity(_tmpId,_tmpName,_tmpColor,_tmpServerId,_tmpGender,_tmpDobTimestamp,_tmpSyncState,_tmpSyncTimestamp,_tmpSkipSync,_tmpIconName);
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
  public UserProfileEntity getProfileByServerId(String serverId) {
    // server_id is matched as a substring because `'%'||?||'%'` wraps the argument in LIKE
    // wildcards. A serverId of "ab" matches stored values "ab" and "xaby". SQLite's LIKE ignores
    // ASCII case by default, and any % or _ inside serverId also acts as a wildcard.
    final String _sql = "SELECT * FROM profiles WHERE server_id like '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null serverId the concatenation becomes NULL. LIKE NULL is never true, so the method
    // returns null.
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("male");
      final int _cursorIndexOfDobTimestamp = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfIconName = _cursor.getColumnIndexOrThrow("icon_name");
      final UserProfileEntity _result;
      // When several rows match, only the first one the cursor yields is returned; no ORDER BY
      // decides which.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Gender _tmpGender;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfGender);
        }
        _tmpGender = __genderTypeConverter.fromGenderId(_tmp);
        final Double _tmpDobTimestamp;
        if (_cursor.isNull(_cursorIndexOfDobTimestamp)) {
          _tmpDobTimestamp = null;
        } else {
          _tmpDobTimestamp = _cursor.getDouble(_cursorIndexOfDobTimestamp);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_1);
        final Double _tmpSyncTimestamp;
        if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
          _tmpSyncTimestamp = null;
        } else {
          _tmpSyncTimestamp = _cursor.getDouble(_cursorIndexOfSyncTimestamp);
        }
        final Boolean _tmpSkipSync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSkipSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSkipSync);
        }
        _tmpSkipSync = __booleanTypeConverter.fromInt(_tmp_2);
        final String _tmpIconName;
        _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        _result = new UserProfileEntity(_tmpId,_tmpName,_tmpColor,_tmpServerId,_tmpGender,_tmpDobTimestamp,_tmpSyncState,_tmpSyncTimestamp,_tmpSkipSync,_tmpIconName);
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
  public List<UserProfileEntity> getActiveProfiles(SyncState[] excludedSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows whose sync_state is NULL never pass a non-empty NOT IN list, because comparing NULL
    // gives NULL. With an empty array SQLite treats NOT IN () as true, and every row is returned.
    _stringBuilder.append("SELECT * FROM profiles WHERE sync_state not in (");
    // The number of `?` placeholders comes from the array length at call time, and a null array
    // throws NullPointerException here. For example, two states build "not in (?,?)" with an
    // argument count of 2.
    final int _inputSize = excludedSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (SyncState _item : excludedSyncStates) {
      final Integer _tmp;
      _tmp = __syncStateTypeConverter.syncStateToId(_item);
      // A state that converts to null is bound as NULL. In SQL `x NOT IN (..., NULL)` is never
      // true, so the query then returns no rows.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // All arguments are bound before the query runs. The row mapping below matches getProfiles.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("male");
      final int _cursorIndexOfDobTimestamp = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfIconName = _cursor.getColumnIndexOrThrow("icon_name");
      final List<UserProfileEntity> _result = new ArrayList<UserProfileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProfileEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Gender _tmpGender;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGender);
        }
        _tmpGender = __genderTypeConverter.fromGenderId(_tmp_1);
        final Double _tmpDobTimestamp;
        if (_cursor.isNull(_cursorIndexOfDobTimestamp)) {
          _tmpDobTimestamp = null;
        } else {
          _tmpDobTimestamp = _cursor.getDouble(_cursorIndexOfDobTimestamp);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncTimestamp;
        if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
          _tmpSyncTimestamp = null;
        } else {
          _tmpSyncTimestamp = _cursor.getDouble(_cursorIndexOfSyncTimestamp);
        }
        final Boolean _tmpSkipSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSkipSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSkipSync);
        }
        _tmpSkipSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpIconName;
        _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        _item_1 = new UserProfileEntity(_tmpId,_tmpName,_tmpColor,_tmpServerId,_tmpGender,_tmpDobTimestamp,_tmpSyncState,_tmpSyncTimestamp,_tmpSkipSync,_tmpIconName);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserProfileEntity> getActiveProfiles(SyncState[] excludedSyncStates, Long[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM profiles WHERE sync_state not in (");
    final int _inputSize = excludedSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The ids form a second placeholder list after the states, and a row must pass both filters.
    // An empty ids array makes `_id in ()` false, so the result is an empty list.
    _stringBuilder.append(") AND _id in (");
    final int _inputSize_1 = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Worked example: 2 excluded states and 3 ids build "not in (?,?) AND _id in (?,?,?)" with 5
    // arguments. The states bind at positions 1 and 2, the ids at 3 to 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
    // Sets the index to just past the state placeholders. It already holds that value after the
    // first loop, so the ids always start at position 1 plus the number of states.
    _argIndex = 1 + _inputSize;
    for (Long _item_1 : ids) {
      // A null id is bound as NULL. That entry matches no row, but the other ids still match.
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("male");
      final int _cursorIndexOfDobTimestamp = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sync_date");
      final int _cursorIndexOfSkipSync = _cursor.getColumnIndexOrThrow("flag_skip_sync");
      final int _cursorIndexOfIconName = _cursor.getColumnIndexOrThrow("icon_name");
      final List<UserProfileEntity> _result = new ArrayList<UserProfileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProfileEntity _item_2;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final Gender _tmpGender;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGender);
        }
        _tmpGender = __genderTypeConverter.fromGenderId(_tmp_1);
        final Double _tmpDobTimestamp;
        if (_cursor.isNull(_cursorIndexOfDobTimestamp)) {
          _tmpDobTimestamp = null;
        } else {
          _tmpDobTimestamp = _cursor.getDouble(_cursorIndexOfDobTimestamp);
        }
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = __syncStateTypeConverter.fromSyncStateId(_tmp_2);
        final Double _tmpSyncTimestamp;
        if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
          _tmpSyncTimestamp = null;
        } else {
          _tmpSyncTimestamp = _cursor.getDouble(_cursorIndexOfSyncTimestamp);
        }
        final Boolean _tmpSkipSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSkipSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSkipSync);
        }
        _tmpSkipSync = __booleanTypeConverter.fromInt(_tmp_3);
        final String _tmpIconName;
        _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        _item_2 = new UserProfileEntity(_tmpId,_tmpName,_tmpColor,_tmpServerId,_tmpGender,_tmpDobTimestamp,_tmpSyncState,_tmpSyncTimestamp,_tmpSkipSync,_tmpIconName);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getProfileCount(long id, SyncState[] excludedSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Counts rows that have this id and whose sync_state is not excluded. The id is the first
    // placeholder and the states follow it.
    _stringBuilder.append("SELECT count(_id) FROM profiles WHERE _id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state not in (");
    final int _inputSize = excludedSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for the id plus one per state. Three excluded states give 4 arguments: the id
    // at position 1 and the states at 2 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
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
      final int _result;
      // A COUNT query without GROUP BY yields one row, so the 0 fallback applies only to an empty
      // cursor. The count is in column 0, the only column selected.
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

  @Override
  public int getActiveProfilesCount(SyncState[] excludedSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Applies the same NOT IN rules as getActiveProfiles. For the same array and unchanged table
    // contents, the count equals the size of the list that method returns.
    _stringBuilder.append("SELECT COUNT(_id) FROM profiles WHERE sync_state not in (");
    final int _inputSize = excludedSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
      final int _result;
      // Reads the single count from column 0. The else branch returns 0 only if the cursor is
      // empty.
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
