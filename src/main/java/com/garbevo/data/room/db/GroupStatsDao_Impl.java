/*
 * Room DAO for group_stats. insert stores a GroupStatsEntity with INSERT OR REPLACE inside a
 * transaction and returns the row id, and getStats returns the first row whose group_id text
 * contains the given UUID, or null. UUIDs cross the database as strings through one
 * UUIDTypeConverter, and each nullable entity field maps to SQL NULL and back.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.GroupStatsEntity;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class GroupStatsDao_Impl implements GroupStatsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroupStatsEntity;

  /**
   * One converter instance serves both the binding in insert and the reading in getStats.
   */
  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  public GroupStatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once here and reused for every insert.
    this.__insertionAdapterOfGroupStatsEntity = new EntityInsertionAdapter<GroupStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE acts only on a conflict over _id, since the table has no unique index on
        // group_id; a second entity for the same group with a null id adds another row.
        return "INSERT OR REPLACE INTO `group_stats`(`_id`,`group_id`,`members_count`,`threshold`,`reports_count`,`status`,`since`,`common_symptoms_json`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupStatsEntity value) {
        // A null id binds NULL, so AUTOINCREMENT assigns a new _id; a set id replaces that row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final String _tmp;
        // If the converter yields null, the column is stored as NULL.
        _tmp = __uUIDTypeConverter.toUUIDString(value.getGroupId());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Placeholders 1 to 8 follow the column list in createQuery, so a column added to one must
        // be added to the other in the same position.
        if (value.getMembersCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMembersCount());
        }
        if (value.getThreshold() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getThreshold());
        }
        if (value.getReportsCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getReportsCount());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getSince() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSince());
        }
        if (value.getCommonSymptomsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCommonSymptomsJson());
        }
      }
    };
  }

  @Override
  public long insert(GroupStatsEntity stats) {
    __db.beginTransaction();
    try {
      // For this table the returned row id is the _id value, whether new or replaced.
      long _result = __insertionAdapterOfGroupStatsEntity.insertAndReturnId(stats);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Rolls back unless setTransactionSuccessful was reached, such as when binding throws.
      __db.endTransaction();
    }
  }

  @Override
  public GroupStatsEntity getStats(UUID groupId) {
    // LIKE with % on both sides matches the UUID text anywhere in group_id, and SQLite's LIKE
    // ignores ASCII case, so a UUID stored in upper case still matches. A null argument makes the
    // pattern NULL, which matches nothing, so the result is null. Without ORDER BY, which of
    // several matching rows comes first is unspecified.
    final String _sql = "SELECT * FROM group_stats WHERE group_id like '%'||?||'%' LIMIT 1";
    // Taken from a pool with room for one argument, and returned by release() in the finally
    // block.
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
      // Throws IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfMembersCount = _cursor.getColumnIndexOrThrow("members_count");
      final int _cursorIndexOfThreshold = _cursor.getColumnIndexOrThrow("threshold");
      final int _cursorIndexOfReportsCount = _cursor.getColumnIndexOrThrow("reports_count");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSince = _cursor.getColumnIndexOrThrow("since");
      final int _cursorIndexOfCommonSymptomsJson = _cursor.getColumnIndexOrThrow("common_symptoms_json");
      final GroupStatsEntity _result;
      // An empty result leaves _result null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // Checking isNull first keeps a NULL _id as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final UUID _tmpGroupId;
        final String _tmp_1;
        // getString gives null for a NULL column, which then goes to fromString as is.
        _tmp_1 = _cursor.getString(_cursorIndexOfGroupId);
        _tmpGroupId = __uUIDTypeConverter.fromString(_tmp_1);
        final Integer _tmpMembersCount;
        if (_cursor.isNull(_cursorIndexOfMembersCount)) {
          _tmpMembersCount = null;
        } else {
          _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        }
        final Integer _tmpThreshold;
        if (_cursor.isNull(_cursorIndexOfThreshold)) {
          _tmpThreshold = null;
        } else {
          _tmpThreshold = _cursor.getInt(_cursorIndexOfThreshold);
        }
        final Integer _tmpReportsCount;
        if (_cursor.isNull(_cursorIndexOfReportsCount)) {
          _tmpReportsCount = null;
        } else {
          _tmpReportsCount = _cursor.getInt(_cursorIndexOfReportsCount);
        }
        final String _tmpStatus;
        // Text columns pass through unchanged, with NULL staying null.
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpSince;
        _tmpSince = _cursor.getString(_cursorIndexOfSince);
        final String _tmpCommonSymptomsJson;
        _tmpCommonSymptomsJson = _cursor.getString(_cursorIndexOfCommonSymptomsJson);
        _result = new GroupStatsEntity(_tmpId,_tmpGroupId,_tmpMembersCount,_tmpThreshold,_tmpReportsCount,_tmpStatus,_tmpSince,_tmpCommonSymptomsJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if reading throws, so the cursor is always closed and the statement goes back to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
