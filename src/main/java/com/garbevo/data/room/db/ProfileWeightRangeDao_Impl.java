/*
 * Saves and fetches weight-range rows for user profiles in the weights table. An insertion adapter
 * built once in the constructor binds an entity's five fields in column order and upserts the row
 * inside a transaction. The lookup returns the newest row for one profile by its created value,
 * turning NULL columns into null wrappers and closing its cursor and query in a finally block.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.garbevo.data.room.entities.UserProfileWeightEntity;

import org.jetbrains.annotations.NotNull;

public class ProfileWeightRangeDao_Impl implements ProfileWeightRangeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserProfileWeightEntity;

  public ProfileWeightRangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfileWeightEntity = new EntityInsertionAdapter<UserProfileWeightEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides on a unique key is replaced instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `weights`(`_id`,`profile_id`,`created`,`weight_min`,`weight_max`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileWeightEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProfileId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          // created is written as a double, so the newest-first ordering in
          // getRecentWeightEntryFor compares numbers rather than text.
          stmt.bindDouble(3, value.getCreatedAt());
        }
        if (value.getWeightMinPounds() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getWeightMinPounds());
        }
        if (value.getWeightMaxPounds() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getWeightMaxPounds());
        }
      }
    };
  }

  @Override
  public long insertWeightRange(@NotNull final UserProfileWeightEntity weight) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserProfileWeightEntity.insertAndReturnId(weight);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserProfileWeightEntity getRecentWeightEntryFor(long pid) {
    final String _sql = "SELECT * FROM weights WHERE profile_id = ? ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfWeightMin = _cursor.getColumnIndexOrThrow("weight_min");
      final int _cursorIndexOfWeightMax = _cursor.getColumnIndexOrThrow("weight_max");
      final UserProfileWeightEntity _result;
      if (_cursor.moveToFirst()) {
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
        final Double _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getDouble(_cursorIndexOfCreated);
        }
        final Float _tmpWeightMinPounds;
        if (_cursor.isNull(_cursorIndexOfWeightMin)) {
          _tmpWeightMinPounds = null;
        } else {
          // Weights are bound with bindDouble but read with getFloat, so a stored 150.123456789
          // comes back rounded to float precision.
          _tmpWeightMinPounds = _cursor.getFloat(_cursorIndexOfWeightMin);
        }
        final Float _tmpWeightMaxPounds;
        if (_cursor.isNull(_cursorIndexOfWeightMax)) {
          _tmpWeightMaxPounds = null;
        } else {
          _tmpWeightMaxPounds = _cursor.getFloat(_cursorIndexOfWeightMax);
        }
        _result = new UserProfileWeightEntity(_tmpId,_tmpProfileId,_tmpCreatedAt,_tmpWeightMinPounds,_tmpWeightMaxPounds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing here covers both the found and the empty result as well as any exception thrown
      // while mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
