/*
 * Implements the subscription DAO on a Room database. Each method builds or reuses a SQL statement
 * against the subscriptions table and binds its arguments through two converters: one turns UUIDs
 * into strings and the other turns SyncState values into integer ids. Writes (insert, delete, the
 * shared-statement deletes and the profile reassignment) each run in their own transaction, which
 * commits only if the statement finishes without throwing. Reads build their SQL at call time,
 * because the number of ? placeholders depends on the lengths of the arrays passed in. Each result
 * row is then mapped back into a GroupSubscriptionEntity through the same converters in reverse.
 * Group and program filters use LIKE with % on both sides, so they match any stored value that
 * contains the given text.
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
import com.garbevo.data.room.converters.SyncStateTypeConverter;
import com.garbevo.data.room.converters.UUIDTypeConverter;
import com.garbevo.data.room.entities.GroupSubscriptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * All shared state lives in final fields set up once: the database handle, the two entity
 * adapters, the two converters and three reusable statements. The same converter instances are
 * used when binding parameters and when reading rows. A change to either converter's mapping
 * therefore changes both what is stored and what the filters match.
 */
@SuppressWarnings({"ConstantConditions", "unchecked"})
public class GroupSubscriptionsDao_Impl implements GroupSubscriptionsDao {
    // Database every statement and query runs against; it also supplies the begin, mark-successful
    // and end transaction calls that the write methods wrap around their statements.
    private final RoomDatabase __db;

    // Adapter whose createQuery and bind below turn one entity into an INSERT OR REPLACE; insert
    // reaches it through insertAndReturnId.
    private final EntityInsertionAdapter __insertionAdapterOfGroupSubscriptionEntity;

    // Adapter that deletes one entity row matched by _id alone; the other fields of the entity
    // passed to delete play no part in the match.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupSubscriptionEntity;

    // Turns UUIDs into the strings stored in group_id and membership_id, and rebuilds them when
    // rows are read; the LIKE filters compare against whatever text toUUIDString produces.
    private final UUIDTypeConverter uuidTypeConverter = new UUIDTypeConverter();

    // Maps SyncState to the integer kept in sysnc_state and back; every sync-state filter compares
    // these integers, so the mapping must stay stable for rows already stored.
    private final SyncStateTypeConverter syncStateTypeConverter = new SyncStateTypeConverter();

    // Reusable delete keyed on a group id substring plus an exact local profile id; deleteById
    // acquires it and releases it around each call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Reusable delete that removes every row belonging to one local profile.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriptionsForProfile;

    // Reusable UPDATE that moves rows from one local profile id to another.
    private final SharedSQLiteStatement __preparedStmtOfAssignSubscriptions;

    // Wires every adapter and shared statement to the database handle passed in, which must be the
    // database that holds the subscriptions table.
    public GroupSubscriptionsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGroupSubscriptionEntity = new EntityInsertionAdapter<GroupSubscriptionEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides with an existing one on a unique
                // constraint, such as the same _id, removes the old row before this one is
                // written, so insert also acts as an overwrite. The eight placeholders are filled
                // in column order by bind below: position 1 is _id and position 8 is program_name.
                return "INSERT OR REPLACE INTO `subscriptions`(`_id`,`group_id`,`local_profile_id`,`membership_id`,`sysnc_state`,`sysnc_timestamp`,`program_id`,`program_name`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupSubscriptionEntity value) {
                // Each nullable field is bound as SQL NULL when absent, because bindLong and
                // bindString take non-null values; the same pattern repeats for every column
                // below.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // The group UUID goes through the converter first; a null result is stored as
                // NULL, otherwise the string is bound at position 2.
                final String _tmp = uuidTypeConverter.toUUIDString(value.getGroupId());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getProfileId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getProfileId());
                }
                final String _tmp_1 = uuidTypeConverter.toUUIDString(value.getMembershipId());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                // The sync state is stored as the converter's integer id rather than the enum
                // itself, so every query that filters on sysnc_state must bind ids from the same
                // converter.
                final Integer _tmp_2 = syncStateTypeConverter.syncStateToId(value.getSyncState());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_2);
                }
                if (value.getSyncTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSyncTimestamp());
                }
                if (value.getProgramId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProgramId());
                }
                if (value.getProgramName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProgramName());
                }
            }
        };
        // Used only by delete; its bind fills just the single _id placeholder.
        this.__deletionAdapterOfGroupSubscriptionEntity = new EntityDeletionOrUpdateAdapter<GroupSubscriptionEntity>(__db) {
            @Override
            public String createQuery() {
                // An entity whose id is null binds NULL here, and _id = NULL is never true in SQL,
                // so such a delete removes nothing.
                return "DELETE FROM `subscriptions` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupSubscriptionEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The group string is wrapped in % on both sides, so any group_id containing it
                // matches, and local_profile_id must also be equal. Argument 1 is the group string
                // and argument 2 the profile id, which is the order deleteById binds them in.
                final String _query = "DELETE FROM subscriptions WHERE group_id like '%'||?||'%' AND local_profile_id = ?";
                return _query;
            }
        };
        // Takes one argument, the local profile id; rows of other profiles are left untouched.
        this.__preparedStmtOfDeleteSubscriptionsForProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM subscriptions WHERE local_profile_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfAssignSubscriptions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new profile id and placeholder 2 the old one, the reverse
                // of the parameter order of assignSubscriptions, which binds them accordingly.
                final String _query = "UPDATE subscriptions SET local_profile_id = ? WHERE local_profile_id = ?";
                return _query;
            }
        };
    }

    // Writes the entity and returns the row id reported by the insertion adapter; the write runs
    // inside its own transaction.
    @Override
    public long insert(@NotNull final GroupSubscriptionEntity entity) {
        __db.beginTransaction();
        try {
            // If insertAndReturnId throws, setTransactionSuccessful is skipped, so endTransaction
            // rolls the write back and no partial row stays behind.
            long _result = __insertionAdapterOfGroupSubscriptionEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction must run on every path or the transaction would stay open; it commits
            // only when setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    // Removes the row whose _id equals the entity's id, inside its own transaction.
    @Override
    public void delete(@NotNull final GroupSubscriptionEntity entity) {
        __db.beginTransaction();
        try {
            // handle binds the id and runs the delete; zero matching rows is not treated as an
            // error.
            __deletionAdapterOfGroupSubscriptionEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes the rows of one profile whose group_id contains the given group UUID string. The
    // statement is shared, so it is acquired before the transaction and released in finally.
    @Override
    public void deleteById(@NotNull final UUID groupId, final long profileId) {
        // acquire hands out the shared compiled statement; it must be paired with the release in
        // finally so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null converter result binds NULL; '%'||NULL||'%' is NULL in SQL, so LIKE never
            // matches and nothing is deleted.
            final String _tmp = uuidTypeConverter.toUUIDString(groupId);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            // The profile id is a primitive long, so it cannot be null and is bound directly.
            _stmt.bindLong(_argIndex, profileId);
            // executeUpdateDelete returns the number of affected rows, which this method ignores;
            // deleting nothing completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, on every path including a throw, so
            // the next caller gets it back in a usable state.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Deletes every subscription row whose local_profile_id equals profileId, in one transaction;
    // a profile with no rows leaves the table unchanged.
    @Override
    public void deleteSubscriptionsForProfile(final long profileId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriptionsForProfile.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The only placeholder is the profile id at position 1.
            _stmt.bindLong(_argIndex, profileId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSubscriptionsForProfile.release(_stmt);
        }
    }

    // Reassigns every row owned by fromLocalProfileId to toLocalProfileId in one UPDATE. Example:
    // moving from 5 to 9 binds 9 at position 1 and 5 at position 2. Rows with local_profile_id 5
    // then become 9, and rows already at 9 stay as they are. Passing equal ids changes no values.
    @Override
    public void assignSubscriptions(final long fromLocalProfileId, final long toLocalProfileId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfAssignSubscriptions.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Binding order follows the SQL, not the parameter list: the target id fills the SET
            // placeholder first.
            _stmt.bindLong(_argIndex, toLocalProfileId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, fromLocalProfileId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfAssignSubscriptions.release(_stmt);
        }
    }

    // Returns rows whose group_id contains the group UUID string and whose sync state is not in
    // syncStates. The SQL is rebuilt on every call because the number of placeholders in the NOT
    // IN list equals the array length.
    @Override
    public List<GroupSubscriptionEntity> getGroupSubscriptions(@NotNull final UUID groupId,
                                                               @NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The wildcards are concatenated in SQL, so the bound value is the plain UUID text and the
        // database adds the % around it.
        _stringBuilder.append("SELECT * FROM subscriptions WHERE group_id like '%'||");
        _stringBuilder.append("?");
        // A row whose sysnc_state is NULL makes NOT IN evaluate to NULL for a non-empty list, so
        // such rows are not returned unless syncStates is empty.
        _stringBuilder.append("||'%' AND sysnc_state not in (");
        final int _inputSize = syncStates.length;
        // appendPlaceholders writes one ? per element, separated by commas, so two states give
        // (?,?). An empty array gives (), which SQLite accepts; NOT IN () is true for every row,
        // so then no row is excluded by state.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // One slot for the group id plus one per sync state; with two states the query has three
        // arguments, bound at positions 1, 2 and 3.
        final int _argCount = 1 + _inputSize;
        // RoomSQLiteQuery.acquire takes a pooled query object sized for the argument count; the
        // release in the finally below hands it back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        final String _tmp = uuidTypeConverter.toUUIDString(groupId);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // States bind from position 2 in array order. If the converter returns null for an entry,
        // that slot is NULL, and x NOT IN (..., NULL) is never true for an unlisted value, so such
        // a call returns no rows.
        for (SyncState _item : syncStates) {
            final Integer _tmp_1 = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp_1);
            }
            _argIndex++;
        }
        // The read runs without an explicit transaction. The finally below closes the cursor and
        // releases the query object even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // fails at once if the result lacks any of the eight columns.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            // The list is presized to the cursor's row count.
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            // Rows come back in whatever order SQLite returns them, since the query has no ORDER
            // BY.
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_1;
                final Long _tmpId;
                // Numeric columns are checked with isNull first because getLong would read NULL as
                // 0; the nullable Long keeps the two apart.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                // String columns are read as stored, null included, and handed to the converter to
                // rebuild the UUID.
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                // The stored integer is mapped back to a SyncState through the same converter used
                // for binding, so what is read matches what the filters compared against.
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                // Constructor arguments follow the table's column order, from _id through
                // program_name.
                _item_1 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Both resources are freed on every path: first the cursor, then the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    // Works like the group query above but also limits rows to those whose local_profile_id is one
    // of localProfileIds. Arguments come in three fixed groups: the group string, then the profile
    // ids, then the sync states.
    @Override
    public List<GroupSubscriptionEntity> getGroupSubscriptionsByProfileId(
            @NotNull final UUID groupId, @NotNull final Long[] localProfileIds,
            @NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM subscriptions WHERE group_id like '%'||");
        _stringBuilder.append("?");
        _stringBuilder.append("||'%' AND local_profile_id in (");
        final int _inputSize = localProfileIds.length;
        // An empty localProfileIds produces in (), which matches no row, so the result is then
        // empty whatever the other filters say.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sysnc_state not in (");
        final int _inputSize_1 = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        // Example: 3 profile ids and 2 states give 1 + 3 + 2 = 6 arguments, with the group at 1,
        // profiles at 2 to 4 and states at 5 and 6.
        final int _argCount = 1 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        final String _tmp = uuidTypeConverter.toUUIDString(groupId);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (Long _item : localProfileIds) {
            // A null element binds NULL; local_profile_id IN (..., NULL) never matches on that
            // entry, but the other entries still select their rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // After the profile loop the index already equals 2 + inputSize; setting it again ties the
        // state bindings to the layout computed for the SQL.
        _argIndex = 2 + _inputSize;
        for (SyncState _item_1 : syncStates) {
            final Integer _tmp_1 = syncStateTypeConverter.syncStateToId(_item_1);
            if (_tmp_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp_1);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // The row mapping here matches getGroupSubscriptions; a change to the entity's columns
            // has to be repeated in every copy of this block.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_2;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                _item_2 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row whose sync state is outside syncStates, across all groups and profiles.
    // With no leading fixed argument, state binding starts at position 1.
    @Override
    public List<GroupSubscriptionEntity> getGroupSubscriptions(
            @NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM subscriptions WHERE sysnc_state not in (");
        final int _inputSize = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // Zero fixed arguments plus one per state, so two states give an argument count of 2.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (SyncState _item : syncStates) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Same eight-column mapping as the other entity reads; a missing column throws here
            // before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_1;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                _item_1 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows of the listed profiles whose sync state is not excluded, across all groups.
    // Profile ids take positions 1 to n and the states follow them.
    @Override
    public List<GroupSubscriptionEntity> getGroupSubscriptionsByProfileId(
            @NotNull final Long[] localProfileIds, @NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM subscriptions WHERE local_profile_id in (");
        final int _inputSize = localProfileIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sysnc_state not in (");
        final int _inputSize_1 = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (Long _item : localProfileIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // States start right after the profiles: with 2 profile ids the first state is bound at
        // position 3.
        _argIndex = 1 + _inputSize;
        for (SyncState _item_1 : syncStates) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item_1);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_2;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                _item_2 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Works like the profile query but filters on program_name containing programName instead of
    // group_id containing a group UUID. The text is bound as given, so any % or _ inside
    // programName also acts as a LIKE wildcard. SQLite's LIKE ignores ASCII case by default.
    @Override
    public List<GroupSubscriptionEntity> getGroupSubscriptionsByProfileId(
            @NotNull final String programName, @NotNull final Long[] localProfileIds,
            @NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM subscriptions WHERE program_name like '%'||");
        _stringBuilder.append("?");
        _stringBuilder.append("||'%' AND local_profile_id in (");
        final int _inputSize = localProfileIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sysnc_state not in (");
        final int _inputSize_1 = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final int _argCount = 1 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        // programName is bound directly without a converter; a null value binds NULL, and the LIKE
        // then matches nothing.
        if (programName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programName);
        }
        _argIndex = 2;
        for (Long _item : localProfileIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Same layout as the group variant: the name at 1, profiles from 2, and states from 2 plus
        // the number of profiles.
        _argIndex = 2 + _inputSize;
        for (SyncState _item_1 : syncStates) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item_1);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_2;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                _item_2 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Uses the same SQL and mapping as getGroupSubscriptions(SyncState[]) and returns all rows
    // whose state is not in the excluded set.
    @Override
    public List<GroupSubscriptionEntity> getSubscriptions(@NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM subscriptions WHERE sysnc_state not in (");
        final int _inputSize = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (SyncState _item : syncStates) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_1;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                _item_1 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts rows whose sync state is not in syncStates over the whole table, reading a single
    // column instead of mapping entities.
    @Override
    public int getSubscriptionCount(@NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) FROM subscriptions WHERE sysnc_state not in (");
        final int _inputSize = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (SyncState _item : syncStates) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // count(*) returns one row, so the 0 fallback only covers an empty cursor; the value
            // is read from column 0 as an int.
            if (_cursor.moveToFirst()) {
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

    // Counts the rows of one local profile whose state is not excluded; the profile id is a
    // primitive bound at position 1, with states from position 2.
    @Override
    public int getSubscriptionCount(final long localProfileId,
                                    @NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) FROM subscriptions WHERE local_profile_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sysnc_state not in (");
        final int _inputSize = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localProfileId);
        _argIndex = 2;
        for (SyncState _item : syncStates) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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

    // Counts rows whose group_id contains the group UUID string and whose state is not excluded,
    // using the same substring match and argument layout as the group list query.
    @Override
    public int getSubscriptionCount(@NotNull final UUID groupId,
                                    @NotNull final SyncState[] syncStates) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) FROM subscriptions WHERE group_id like '%'||");
        _stringBuilder.append("?");
        _stringBuilder.append("||'%' AND sysnc_state not in (");
        final int _inputSize = syncStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        final String _tmp = uuidTypeConverter.toUUIDString(groupId);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (SyncState _item : syncStates) {
            final Integer _tmp_1 = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp_1);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // Returns 0 when the cursor has no first row; otherwise the single count value.
            if (_cursor.moveToFirst()) {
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

    // Returns rows with no membership id, stored either as NULL or as an empty string, whose state
    // is not in syncState. Both checks are in the SQL, so either form counts as missing.
    @Override
    public List<GroupSubscriptionEntity> getSubscriptionsWithoutMembershipId(
            @NotNull final SyncState[] syncState) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The OR has its own parentheses so the sync-state test applies to both cases; without
        // them AND would bind tighter and the state test would apply only to the empty-string
        // case.
        _stringBuilder.append("SELECT * FROM subscriptions WHERE ((membership_id is null OR membership_id = '') AND sysnc_state not in (");
        final int _inputSize = syncState.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Two closing parentheses: one ends the NOT IN list and the other ends the outer group
        // opened after WHERE.
        _stringBuilder.append("))");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (SyncState _item : syncState) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Rows found here have a null or blank membership column; the value is still passed
            // through the converter like every other read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_1;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                _item_1 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Unlike the other reads, this one selects rows whose state is in syncState rather than
    // outside it. An empty array gives in (), which matches no row, so the result is then empty.
    @Override
    public List<GroupSubscriptionEntity> getSubscriptionsToLeave(@NotNull final SyncState[] syncState) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Plain IN means a null converter result in the list matches nothing, while the listed
        // states still match normally.
        _stringBuilder.append("SELECT * FROM subscriptions WHERE sysnc_state in (");
        final int _inputSize = syncState.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (SyncState _item : syncState) {
            final Integer _tmp = syncStateTypeConverter.syncStateToId(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
            final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("local_profile_id");
            final int _cursorIndexOfMembershipId = _cursor.getColumnIndexOrThrow("membership_id");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("sysnc_state");
            final int _cursorIndexOfSyncTimestamp = _cursor.getColumnIndexOrThrow("sysnc_timestamp");
            final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
            final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("program_name");
            final ArrayList<GroupSubscriptionEntity> _result = new ArrayList<GroupSubscriptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupSubscriptionEntity _item_1;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                final UUID _tmpGroupId_1;
                _tmpGroupId_1 = uuidTypeConverter.fromString(_tmpGroupId);
                final Long _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                }
                final String _tmpMembershipId;
                _tmpMembershipId = _cursor.getString(_cursorIndexOfMembershipId);
                final UUID _tmpMembershipId_1;
                _tmpMembershipId_1 = uuidTypeConverter.fromString(_tmpMembershipId);
                final Integer _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState_1;
                _tmpSyncState_1 = syncStateTypeConverter.fromSyncStateId(_tmpSyncState);
                final Long _tmpSyncTimestamp;
                if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                    _tmpSyncTimestamp = null;
                } else {
                    _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final String _tmpProgramName;
                _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
                // The entity is built the same way as in every other read, so callers get
                // identical objects whichever query found them.
                _item_1 = new GroupSubscriptionEntity(_tmpId,_tmpGroupId_1,_tmpProfileId,_tmpMembershipId_1,_tmpSyncState_1,_tmpSyncTimestamp,_tmpProgramId,_tmpProgramName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
