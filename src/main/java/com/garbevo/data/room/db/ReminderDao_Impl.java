/*
 * Reads, inserts and deletes reminder rows in the entries table through the RoomDatabase passed to
 * the constructor. Queries acquire a pooled RoomSQLiteQuery and bind arguments by position,
 * starting at 1. Each cursor row is then mapped column by column into a ReminderEntity, and the
 * cursor and statement are released in finally blocks. Writes run inside a transaction on the same
 * database. Inserts go through one EntityInsertionAdapter whose binding order must match its
 * INSERT column list. tried_medication is stored as an integer, turned into a nullable Boolean on
 * read and back into an integer on write.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.garbevo.data.room.entities.ReminderEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReminderDao_Impl implements ReminderDao {
   private final RoomDatabase __db;
   /**
    * Built once in the constructor and reused for every insert, so its compiled INSERT statement
    * is shared.
    */
   private final EntityInsertionAdapter __insertionAdapterOfReminderEntity;

   @Override
   public List<ReminderEntity> getReminders(@NotNull Long[] profileIds) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM entries WHERE profile_id in (");
      int _inputSize = profileIds.length;
      // Adds one placeholder per id, so three ids give "IN (?,?,?)" and the query is acquired with
      // three arguments.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;

      for(Long _item : profileIds) {
         // A null element binds SQL NULL, which no profile_id compares equal to, so it adds no
         // rows to the result.
         if(_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item.longValue());
         }

         ++_argIndex;
      }

      Cursor _cursor = this.__db.query(_statement);
      List<ReminderEntity> _result;

      try {
         // Column positions are looked up by name once, before the loop. A missing column throws
         // IllegalArgumentException instead of reading the wrong field.
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
         int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
         int _cursorIndexOfReadingId = _cursor.getColumnIndexOrThrow("reading_id");
         int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("delay");
         int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
         int _cursorIndexOfTriggerTimestamp = _cursor.getColumnIndexOrThrow("trigger_timestamp");
         int _cursorIndexOfTriedMedication = _cursor.getColumnIndexOrThrow("tried_medication");
         // Presized to the row count, since each row yields exactly one entity.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            // Each nullable column is checked with isNull first, because getLong and getInt return
            // 0 for NULL and a stored NULL must stay null in the entity.
            Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
            Long _tmpProfileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfProfileId));
            Long _tmpReadingId = _cursor.isNull(_cursorIndexOfReadingId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadingId));
            Integer _tmpDelay = _cursor.isNull(_cursorIndexOfDelay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDelay));
            Integer _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfType));
            Long _tmpTriggerTimestamp = _cursor.isNull(_cursorIndexOfTriggerTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTriggerTimestamp));
            Integer _tmp;
            if(_cursor.isNull(_cursorIndexOfTriedMedication)) {
               _tmp = null;
            } else {
               _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfTriedMedication));
            }

            Boolean _tmpTriedMedication;
            // Any nonzero stored value reads as true: 1 or 2 give TRUE, 0 gives FALSE, and NULL
            // stays null.
            if(_tmp == null) {
               _tmpTriedMedication = null;
            } else {
               _tmpTriedMedication = Boolean.valueOf(_tmp.intValue() != 0);
            }

            _result.add(new ReminderEntity(_tmpId, _tmpProfileId, _tmpReadingId, _tmpDelay, _tmpType, _tmpTriggerTimestamp, _tmpTriedMedication));
         }
      } finally {
         // Runs even when mapping throws, so the cursor is always closed and the pooled query
         // object is handed back.
         _cursor.close();
         _statement.release();
      }
      return _result;
   }

   @Override
   public ReminderEntity getReminder(long reminderId) {
      // The lookup is by _id with LIMIT 1, so at most one row comes back.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM entries WHERE _id = ? LIMIT 1", 1);
      _statement.bindLong(1, reminderId);
      Cursor _cursor = this.__db.query(_statement);
      ReminderEntity _result;

      try {
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
         int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
         int _cursorIndexOfReadingId = _cursor.getColumnIndexOrThrow("reading_id");
         int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("delay");
         int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
         int _cursorIndexOfTriggerTimestamp = _cursor.getColumnIndexOrThrow("trigger_timestamp");
         int _cursorIndexOfTriedMedication = _cursor.getColumnIndexOrThrow("tried_medication");
         // moveToFirst is false on an empty result, so an unknown id returns null rather than
         // throwing.
         if(_cursor.moveToFirst()) {
            Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
            Long _tmpProfileId = _cursor.isNull(_cursorIndexOfProfileId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfProfileId));
            Long _tmpReadingId = _cursor.isNull(_cursorIndexOfReadingId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReadingId));
            Integer _tmpDelay = _cursor.isNull(_cursorIndexOfDelay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDelay));
            Integer _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfType));
            Long _tmpTriggerTimestamp = _cursor.isNull(_cursorIndexOfTriggerTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTriggerTimestamp));
            Integer _tmp;
            if(_cursor.isNull(_cursorIndexOfTriedMedication)) {
               _tmp = null;
            } else {
               _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfTriedMedication));
            }

            Boolean _tmpTriedMedication;
            if(_tmp == null) {
               _tmpTriedMedication = null;
            } else {
               _tmpTriedMedication = Boolean.valueOf(_tmp.intValue() != 0);
            }

            _result = new ReminderEntity(_tmpId, _tmpProfileId, _tmpReadingId, _tmpDelay, _tmpType, _tmpTriggerTimestamp, _tmpTriedMedication);
         } else {
            _result = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }
      return _result;
   }

   @Override
   public void deleteReminders(@NotNull Long[] profileIds) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM entries WHERE profile_id in (");
      // Same placeholder expansion as getReminders: n ids give n question marks, which are bound
      // in array order below.
      StringUtil.appendPlaceholders(_stringBuilder, profileIds.length);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;

      for(Long _item : profileIds) {
         if(_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item.longValue());
         }

         ++_argIndex;
      }

      // Binding happens before the transaction begins; only the delete runs inside it. The
      // transaction commits only if setTransactionSuccessful is reached without an exception.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public long insert(@NotNull ReminderEntity reminder) {
      this.__db.beginTransaction();

      long _result;
      try {
         // Returns the row id of the inserted row. With a null id SQLite assigns the next
         // AUTOINCREMENT value, and an existing row with the same _id is replaced because the
         // statement uses INSERT OR REPLACE.
         _result = this.__insertionAdapterOfReminderEntity.insertAndReturnId(reminder);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   public ReminderDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfReminderEntity = new EntityInsertionAdapter<ReminderEntity>(__db) {
         @Override
         public String createQuery() {
            // The column order here fixes the placeholder positions used by bind: _id is 1 and
            // tried_medication is 7.
            return "INSERT OR REPLACE INTO `entries`(`_id`,`profile_id`,`reading_id`,`delay`,`type`,`trigger_timestamp`,`tried_medication`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ReminderEntity value) {
            // Each boxed field binds NULL when absent, because unboxing a null would throw. delay
            // and type are Integers widened to long for binding.
            if(value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindLong(1, value.getId());
            }

            if(value.getProfileId() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindLong(2, value.getProfileId());
            }

            if(value.getReadingId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, value.getReadingId());
            }

            if(value.getDelay() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, value.getDelay().intValue());
            }

            if(value.getType() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindLong(5, value.getType().intValue());
            }

            if(value.getTriggerTimestamp() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, value.getTriggerTimestamp());
            }

            // Booleans are stored as 0/1 integers
            Integer _tmp;
            if(value.getTriedMedication() == null) {
               _tmp = null;
            } else {
               _tmp = value.getTriedMedication().booleanValue() ? 1 : 0;
            }

            if(_tmp == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindLong(7, _tmp.intValue());
            }
         }
      };
   }
}
