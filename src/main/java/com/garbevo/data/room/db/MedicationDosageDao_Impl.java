/*
 * Stores and looks up MedicationDosageEntity rows in the `profile_dosage` table. The constructor
 * builds an insertion adapter that maps the entity's eight fields onto an INSERT OR REPLACE
 * statement. insert runs that adapter inside a transaction on the owning database. getDosage
 * fetches at most one row by medication_entry_id, converting columns back through the same UUID
 * and SyncState converters used when writing.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import com.garbevo.data.entries.SyncState;
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.MedicationDosageEntity;
import java.lang.Double;
import java.lang.Float;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class MedicationDosageDao_Impl implements MedicationDosageDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT and binds each entity into it. It belongs to __db and is used only
   * from insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMedicationDosageEntity;

  /**
   * Converters turn the entity's UUID server id into a string column and its SyncState into an
   * integer column on write, and back on read.
   */
  private final UUIDTypeConverter __uUIDTypeConverter = new UUIDTypeConverter();

  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  public MedicationDosageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedicationDosageEntity = new EntityInsertionAdapter<MedicationDosageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes bind positions 1 to 8 below. With OR REPLACE, an entity whose
        // `_id` already exists replaces that row. A null `_id` lets AUTOINCREMENT assign a new
        // one.
        return "INSERT OR REPLACE INTO `profile_dosage`(`_id`,`medication_name`,`medication_entry_id`,`dosage`,`unit`,`server_id`,`sync_state`,`sync_date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedicationDosageEntity value) {
        // Every boxed field that is null is bound as SQL NULL; no column has a NOT NULL
        // constraint.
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
        if (value.getEntryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEntryId());
        }
        if (value.getDosage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getDosage());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
        // The server id is stored as the converter's string form. If the converter yields null,
        // column 6 is NULL.
        final String _tmp;
        _tmp = __uUIDTypeConverter.toUUIDString(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // The sync state is stored as the converter's integer id in column 7.
        final Integer _tmp_1;
        _tmp_1 = __syncStateTypeConverter.syncStateToId(value.getSyncState());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getSyncDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getSyncDate());
        }
      }
    };
  }

  @Override
  public long insert(MedicationDosageEntity dosage) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    // The returned value is the row id of the inserted or replacing row.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMedicationDosageEntity.insertAndReturnId(dosage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MedicationDosageEntity getDosage(long entryId) {
    // If several rows share the entry id, LIMIT 1 without ORDER BY returns one of them, with no
    // promise about which.
    final String _sql = "SELECT * FROM profile_dosage WHERE medication_entry_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("medication_name");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("medication_entry_id");
      final int _cursorIndexOfDosage = _cursor.getColumnIndexOrThrow("dosage");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("server_id");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sync_state");
      final int _cursorIndexOfSyncDate = _cursor.getColumnIndexOrThrow("sync_date");
      final MedicationDosageEntity _result;
      // No matching row leaves the cursor empty, and the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Long _tmpEntryId;
        if (_cursor.isNull(_cursorIndexOfEntryId)) {
          _tmpEntryId = null;
        } else {
          _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        }
        final Float _tmpDosage;
        if (_cursor.isNull(_cursorIndexOfDosage)) {
          _tmpDosage = null;
        } else {
          // The REAL column is read with getFloat to fill the entity's Float field.
          _tmpDosage = _cursor.getFloat(_cursorIndexOfDosage);
        }
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        final UUID _tmpServerId;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerId);
        // A NULL server_id comes back from getString as null, and what that maps to is left to the
        // converter.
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
        _result = new MedicationDosageEntity(_tmpId,_tmpName,_tmpEntryId,_tmpDosage,_tmpUnit,_tmpServerId,_tmpSyncState,_tmpSyncDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both are freed
      // even when a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
