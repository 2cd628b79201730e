/*
 * Reads and writes group rows in the `info` table. The constructor prepares one insertion adapter
 * whose bind step maps each GroupEntity getter to a numbered placeholder, with the UUID group id
 * passed through UUIDTypeConverter both when written and when read back. insertGroup runs that
 * adapter inside a transaction. getGroup builds a one-argument query, maps the first matching row
 * back into a GroupEntity and returns null when none match. Both methods share the same database
 * and converter instance.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.GroupEntity;
import java.lang.Double;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class GroupsDao_Impl implements GroupsDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement for GroupEntity and fills it through bind below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupEntity;

  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  public GroupsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupEntity = new EntityInsertionAdapter<GroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row whose `_id` already exists is deleted and the new one written, so
        // inserting a group with a known id updates it; a null id lets SQLite pick a new one.
        return "INSERT OR REPLACE INTO `info`(`_id`,`group_id`,`name`,`address`,`place`,`latitude`,`longitude`,`members_count`,`promo_text`,`promo_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final String _tmp;
        // The UUID is stored as text through the converter; a null result is written as NULL.
        _tmp = __uUIDTypeConverter.toUUIDString(value.getGroupId());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlace());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLongitude());
        }
        if (value.getMembersCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMembersCount());
        }
        if (value.getPromoText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPromoText());
        }
        if (value.getPromoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPromoId());
        }
      }
    };
  }

  @Override
  public long insertGroup(GroupEntity group) {
    // The transaction wraps the single insert; if insertAndReturnId throws,
    // setTransactionSuccessful is never reached and endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; for example, an entity with id 7 comes back as 7
      // after replacing.
      long _result = __insertionAdapterOfGroupEntity.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GroupEntity getGroup(UUID groupId) {
    // Matches any row whose group_id contains the bound text, since `%` is added on both sides,
    // and LIMIT 1 keeps one row when several match. A NULL argument makes LIKE evaluate to NULL,
    // so no row is returned and the method yields null.
    final String _sql = "SELECT * FROM info WHERE group_id like '%'||?||'%' LIMIT 1";
    // Pooled query sized for one argument; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __uUIDTypeConverter.toUUIDString(groupId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, so the SELECT * column order does not matter;
      // a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfPlace = _cursor.getColumnIndexOrThrow("place");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfMembersCount = _cursor.getColumnIndexOrThrow("members_count");
      final int _cursorIndexOfPromoText = _cursor.getColumnIndexOrThrow("promo_text");
      final int _cursorIndexOfPromoId = _cursor.getColumnIndexOrThrow("promo_id");
      final GroupEntity _result;
      // Only the first row is read; an empty result gives null instead of throwing.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // Numeric columns are checked for NULL first because getLong returns 0 for NULL, which
        // would make a missing id look like 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final UUID _tmpGroupId;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfGroupId);
        // Text read back from `group_id` goes through the same converter used on insert to rebuild
        // the UUID.
        _tmpGroupId = __uUIDTypeConverter.fromString(_tmp_1);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPlace;
        _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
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
        final Integer _tmpMembersCount;
        if (_cursor.isNull(_cursorIndexOfMembersCount)) {
          _tmpMembersCount = null;
        } else {
          _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        }
        final String _tmpPromoText;
        _tmpPromoText = _cursor.getString(_cursorIndexOfPromoText);
        final String _tmpPromoId;
        _tmpPromoId = _cursor.getString(_cursorIndexOfPromoId);
        _result = new GroupEntity(_tmpId,_tmpGroupId,_tmpName,_tmpAddress,_tmpPlace,_tmpLatitude,_tmpLongitude,_tmpMembersCount,_tmpPromoText,_tmpPromoId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
