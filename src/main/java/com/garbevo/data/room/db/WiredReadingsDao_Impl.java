/*
 * Reads and writes two SQLite tables through Room: readings in unsent_readings and their
 * subreadings in subreadings, linked by the reading_id column. Each insert runs a prepared INSERT
 * OR REPLACE in its own transaction and returns the row id. Each query binds one long argument,
 * maps cursor columns by name into an entity constructor, and closes the cursor and releases the
 * pooled statement in finally. One shared type converter maps the reading's PredictorReadingModel
 * to a nullable integer on write and back on read, so the two directions must agree. Column names
 * and their order must match the tables the database class creates.
 */
package com.garbevo.data.room.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.garbevo.data.room.converters.PredictorReadingModelTypeConverter;
import com.garbevo.data.room.entities.WiredReadingEntity;
import com.garbevo.data.room.entities.WiredSubreadingEntity;
import com.garbevo.stick.PredictorReadingModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public class WiredReadingsDao_Impl implements WiredReadingsDao {
  /**
   * The database that owns the connection, the transactions and query execution; every method here
   * goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it prepares the unsent_readings INSERT and binds one
   * WiredReadingEntity per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWiredReadingEntity;

  /**
   * Built once in the constructor; it prepares the subreadings INSERT and binds one
   * WiredSubreadingEntity per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWiredSubreadingEntity;

  /**
   * One converter instance serves the reading binder and both reading queries, mapping the type
   * column in each direction.
   */
  private final PredictorReadingModelTypeConverter __predictorReadingModelTypeConverter = new PredictorReadingModelTypeConverter();

  /**
   * Builds both insertion adapters against the given database; no statement runs until an insert
   * is called.
   */
  public WiredReadingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWiredReadingEntity = new EntityInsertionAdapter<WiredReadingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a reading whose _id already exists overwrites that row instead of
        // failing. The 16 placeholders are filled by index in bind, so the column list and the
        // bind order must change together.
        return "INSERT OR REPLACE INTO `unsent_readings`(`_id`,`entry_id`,`temperature`,`reading_time`,`predictor_type`,`equilibrium_time`,`equilibrium_temperature`,`reference_resistance`,`min_signal_level`,`l_to_r_ratio`,`gain`,`lattitude`,`longitude`,`comment1`,`comment2`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiredReadingEntity value) {
        // A null id binds NULL so AUTOINCREMENT picks the key; for example, a new reading with a
        // null id inserted into an empty table gets _id 1.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // These columns are NOT NULL in the schema, so their values are bound directly with no
        // null checks.
        stmt.bindLong(2, value.getEntryId());
        stmt.bindDouble(3, value.getTemperature());
        stmt.bindDouble(4, value.getReadingTime());
        stmt.bindLong(5, value.getPredictorType());
        stmt.bindDouble(6, value.getEquilibriumTime());
        stmt.bindDouble(7, value.getEquilibriumTemperature());
        stmt.bindDouble(8, value.getReferenceResistance());
        stmt.bindDouble(9, value.getMinSignalLevel());
        stmt.bindDouble(10, value.getLRratio());
        stmt.bindDouble(11, value.getGain());
        // Latitude, longitude and the two comments go to nullable columns, so each is checked and
        // bound as NULL when absent.
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getLongitude());
        }
        if (value.getComment1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getComment1());
        }
        if (value.getComment2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getComment2());
        }
        final Integer _tmp;
        // The converter's result is a nullable Integer, and a null result is stored as NULL in the
        // nullable type column.
        _tmp = __predictorReadingModelTypeConverter.toId(value.getType());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp);
        }
      }
    };
    this.__insertionAdapterOfWiredSubreadingEntity = new EntityInsertionAdapter<WiredSubreadingEntity>(__db) {
      @Override
      public String createQuery() {
        // The same replace-on-conflict rule applies here. reading_id is a plain integer with no
        // foreign key, so a subreading can be stored without a matching reading row.
        return "INSERT OR REPLACE INTO `subreadings`(`_id`,`reading_id`,`time`,`temperature`,`reference`,`thermistor`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiredSubreadingEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getReadingId());
        stmt.bindDouble(3, value.getTime());
        stmt.bindDouble(4, value.getTemperature());
        // The entity's amplitude getters map onto the columns named reference and thermistor.
        stmt.bindDouble(5, value.getReferenceAmplitude());
        stmt.bindDouble(6, value.getThermistorAmplitude());
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the insert. setTransactionSuccessful must run before
   * endTransaction in finally, otherwise the insert is rolled back; if the insert throws, finally
   * still ends the transaction and the write is discarded.
   */
  @Override
  public long insert(@NotNull final WiredReadingEntity reading) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWiredReadingEntity.insertAndReturnId(reading);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This is the same pattern for one subreading, with the overload chosen by argument type. Each
   * call is a separate transaction, so storing a reading and then its subreadings in separate
   * calls is not atomic.
   */
  @Override
  public long insert(@NotNull final WiredSubreadingEntity subreading) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWiredSubreadingEntity.insertAndReturnId(subreading);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WiredReadingEntity getReadingById(long readingId) {
    // Because _id is the primary key, at most one row can match; LIMIT 1 keeps the query to a
    // single row.
    final String _sql = "SELECT * FROM unsent_readings WHERE _id = ? LIMIT 1";
    // Acquires a pooled statement with one argument slot; it must be released in finally so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, readingId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name before the cursor moves, so a missing column throws
      // IllegalArgumentException even when no row matches.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfReadingTime = _cursor.getColumnIndexOrThrow("reading_time");
      final int _cursorIndexOfPredictorType = _cursor.getColumnIndexOrThrow("predictor_type");
      final int _cursorIndexOfEquilibriumTime = _cursor.getColumnIndexOrThrow("equilibrium_time");
      final int _cursorIndexOfEquilibriumTemperature = _cursor.getColumnIndexOrThrow("equilibrium_temperature");
      final int _cursorIndexOfReferenceResistance = _cursor.getColumnIndexOrThrow("reference_resistance");
      final int _cursorIndexOfMinSignalLevel = _cursor.getColumnIndexOrThrow("min_signal_level");
      final int _cursorIndexOfLRratio = _cursor.getColumnIndexOrThrow("l_to_r_ratio");
      final int _cursorIndexOfGain = _cursor.getColumnIndexOrThrow("gain");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("lattitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfComment1 = _cursor.getColumnIndexOrThrow("comment1");
      final int _cursorIndexOfComment2 = _cursor.getColumnIndexOrThrow("comment2");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final WiredReadingEntity _result;
      // When no row matches, the cursor is empty, moveToFirst returns false and the method returns
      // null instead of throwing.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpEntryId;
        _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        final float _tmpReadingTime;
        _tmpReadingTime = _cursor.getFloat(_cursorIndexOfReadingTime);
        final int _tmpPredictorType;
        _tmpPredictorType = _cursor.getInt(_cursorIndexOfPredictorType);
        final float _tmpEquilibriumTime;
        _tmpEquilibriumTime = _cursor.getFloat(_cursorIndexOfEquilibriumTime);
        final float _tmpEquilibriumTemperature;
        _tmpEquilibriumTemperature = _cursor.getFloat(_cursorIndexOfEquilibriumTemperature);
        final float _tmpReferenceResistance;
        _tmpReferenceResistance = _cursor.getFloat(_cursorIndexOfReferenceResistance);
        final float _tmpMinSignalLevel;
        _tmpMinSignalLevel = _cursor.getFloat(_cursorIndexOfMinSignalLevel);
        final float _tmpLRratio;
        _tmpLRratio = _cursor.getFloat(_cursorIndexOfLRratio);
        final float _tmpGain;
        _tmpGain = _cursor.getFloat(_cursorIndexOfGain);
        final Double _tmpLatitude;
        // Nullable REAL columns are checked with isNull so that a NULL stays null in the entity
        // rather than becoming a number.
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
        final String _tmpComment1;
        _tmpComment1 = _cursor.getString(_cursorIndexOfComment1);
        final String _tmpComment2;
        _tmpComment2 = _cursor.getString(_cursorIndexOfComment2);
        final Integer _tmpType;
        // The type column is read as a nullable Integer, so fromId receives null when the stored
        // value is NULL.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final PredictorReadingModel _tmpType_1;
        _tmpType_1 = __predictorReadingModelTypeConverter.fromId(_tmpType);
        // Constructor arguments follow the same order as the column list in the INSERT statement.
        _result = new WiredReadingEntity(_tmpId,_tmpEntryId,_tmpTemperature,_tmpReadingTime,_tmpPredictorType,_tmpEquilibriumTime,_tmpEquilibriumTemperature,_tmpReferenceResistance,_tmpMinSignalLevel,_tmpLRratio,_tmpGain,_tmpLatitude,_tmpLongitude,_tmpComment1,_tmpComment2,_tmpType_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on the found, empty and exception paths
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WiredReadingEntity getReadingByEntryId(long entryId) {
    // Maps rows the same way as getReadingById but matches on entry_id. entry_id has no unique
    // constraint in the schema, so if several readings share it, LIMIT 1 returns one of them with
    // no ORDER BY deciding which.
    final String _sql = "SELECT * FROM unsent_readings WHERE entry_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfReadingTime = _cursor.getColumnIndexOrThrow("reading_time");
      final int _cursorIndexOfPredictorType = _cursor.getColumnIndexOrThrow("predictor_type");
      final int _cursorIndexOfEquilibriumTime = _cursor.getColumnIndexOrThrow("equilibrium_time");
      final int _cursorIndexOfEquilibriumTemperature = _cursor.getColumnIndexOrThrow("equilibrium_temperature");
      final int _cursorIndexOfReferenceResistance = _cursor.getColumnIndexOrThrow("reference_resistance");
      final int _cursorIndexOfMinSignalLevel = _cursor.getColumnIndexOrThrow("min_signal_level");
      final int _cursorIndexOfLRratio = _cursor.getColumnIndexOrThrow("l_to_r_ratio");
      final int _cursorIndexOfGain = _cursor.getColumnIndexOrThrow("gain");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("lattitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfComment1 = _cursor.getColumnIndexOrThrow("comment1");
      final int _cursorIndexOfComment2 = _cursor.getColumnIndexOrThrow("comment2");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final WiredReadingEntity _result;
      // Returns null when no reading has that entry id.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpEntryId;
        _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        final float _tmpReadingTime;
        _tmpReadingTime = _cursor.getFloat(_cursorIndexOfReadingTime);
        final int _tmpPredictorType;
        _tmpPredictorType = _cursor.getInt(_cursorIndexOfPredictorType);
        final float _tmpEquilibriumTime;
        _tmpEquilibriumTime = _cursor.getFloat(_cursorIndexOfEquilibriumTime);
        final float _tmpEquilibriumTemperature;
        _tmpEquilibriumTemperature = _cursor.getFloat(_cursorIndexOfEquilibriumTemperature);
        final float _tmpReferenceResistance;
        _tmpReferenceResistance = _cursor.getFloat(_cursorIndexOfReferenceResistance);
        final float _tmpMinSignalLevel;
        _tmpMinSignalLevel = _cursor.getFloat(_cursorIndexOfMinSignalLevel);
        final float _tmpLRratio;
        _tmpLRratio = _cursor.getFloat(_cursorIndexOfLRratio);
        final float _tmpGain;
        _tmpGain = _cursor.getFloat(_cursorIndexOfGain);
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
        final String _tmpComment1;
        _tmpComment1 = _cursor.getString(_cursorIndexOfComment1);
        final String _tmpComment2;
        _tmpComment2 = _cursor.getString(_cursorIndexOfComment2);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final PredictorReadingModel _tmpType_1;
        _tmpType_1 = __predictorReadingModelTypeConverter.fromId(_tmpType);
        _result = new WiredReadingEntity(_tmpId,_tmpEntryId,_tmpTemperature,_tmpReadingTime,_tmpPredictorType,_tmpEquilibriumTime,_tmpEquilibriumTemperature,_tmpReferenceResistance,_tmpMinSignalLevel,_tmpLRratio,_tmpGain,_tmpLatitude,_tmpLongitude,_tmpComment1,_tmpComment2,_tmpType_1);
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
  public List<WiredSubreadingEntity> getSubreadingsForReadingId(long readingId) {
    // There is no LIMIT or ORDER BY, so every matching subreading is returned in SQLite's scan
    // order; no match gives an empty list, not null.
    final String _sql = "SELECT * FROM subreadings WHERE reading_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, readingId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfReadingId = _cursor.getColumnIndexOrThrow("reading_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfReferenceAmplitude = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfThermistorAmplitude = _cursor.getColumnIndexOrThrow("thermistor");
      // The list is sized from getCount up front; for example, three matching rows allocate
      // capacity 3.
      final List<WiredSubreadingEntity> _result = new ArrayList<WiredSubreadingEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // ends after the last row.
      while(_cursor.moveToNext()) {
        final WiredSubreadingEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpReadingId;
        _tmpReadingId = _cursor.getLong(_cursorIndexOfReadingId);
        final float _tmpTime;
        _tmpTime = _cursor.getFloat(_cursorIndexOfTime);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        final float _tmpReferenceAmplitude;
        _tmpReferenceAmplitude = _cursor.getFloat(_cursorIndexOfReferenceAmplitude);
        final float _tmpThermistorAmplitude;
        _tmpThermistorAmplitude = _cursor.getFloat(_cursorIndexOfThermistorAmplitude);
        // Builds the entity with the same field order used when binding the subreadings insert.
        _item = new WiredSubreadingEntity(_tmpId,_tmpReadingId,_tmpTime,_tmpTemperature,_tmpReferenceAmplitude,_tmpThermistorAmplitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
