/*
 * Supplies the app's persistence objects through Dagger. One RoomDataStore is bound as the
 * singleton DataStore. Each narrower store interface is obtained by casting that same object, so
 * all of them share one instance. Each Room database is also a singleton. Most are built straight
 * from the Context, while the readings and wired-readings databases are built in two steps from a
 * separately provided builder. Several providers are open, so a subclass of the module can replace
 * them.
 */
package com.garbevo.data

import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.garbevo.data.room.RoomDataStore
import com.garbevo.data.room.db.CalibrationParamsDatabase
import com.garbevo.data.room.db.GroupMessagesDatabase
import com.garbevo.data.room.db.GroupStatsDatabase
import com.garbevo.data.room.db.GroupSubscriptionsDatabase
import com.garbevo.data.room.db.GroupsDatabase
import com.garbevo.data.room.db.MasterEventsDatabase
import com.garbevo.data.room.db.MedicationDatabase
import com.garbevo.data.room.db.ProfilesDatabase
import com.garbevo.data.room.db.ReadingsDatabase
import com.garbevo.data.room.db.RemindersDatabase
import com.garbevo.data.room.db.WiredReadingsDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class DataStoreModule {

    @Singleton
    @Provides
    open fun provideDataStore(dataStore: RoomDataStore): DataStore {
        return dataStore
    }

    /**
     * These providers are unscoped, but they return the singleton DataStore, so repeated
     * injections still get one object. The cast throws ClassCastException at injection time if the
     * bound DataStore lacks the requested interface.
     */
    @Provides
    open fun provideGroupsDataStore(store: DataStore): GroupsDataStore {
        return store as GroupsDataStore
    }

    @Provides
    open fun provideMedicationDataStore(store: DataStore): MedicationDataStore {
        return store as MedicationDataStore
    }

    @Provides
    fun provideReminderDataStore(store: DataStore): RemindersDataStore {
        return store as RemindersDataStore
    }

    @Provides
    fun provideProfileDataStore(store: DataStore): ProfilesDataStore {
        return store as ProfilesDataStore
    }

    @Provides
    fun provideMasterEventsDataStore(store: DataStore): MasterEventsDataStore {
        return store as MasterEventsDataStore
    }

    @Provides
    fun provideWiredReadingsDataStore(store: DataStore): WiredReadingsDataStore {
        return store as WiredReadingsDataStore
    }

    @Provides
    fun provideCalibrationParamsDataStore(store: DataStore): CalibrationParamsDataStore {
        return store as CalibrationParamsDataStore
    }

    @Provides
    fun provideGroupMessagesDataStore(store: DataStore): GroupMessagesDataStore {
        return store as GroupMessagesDataStore
    }

    @Singleton
    @Provides
    fun provideProfilesDatabase(context: Context): ProfilesDatabase {
        return ProfilesDatabase.build(context)
    }

    /**
     * The builder is its own binding, so overriding this method changes the builder that
     * provideReadingsDatabase passes to ReadingsDatabase.build.
     */
    @Singleton
    @Provides
    open fun provideReadingsDatabaseBuilder(context: Context): RoomDatabase.Builder<ReadingsDatabase> {
        return ReadingsDatabase.builder(context)
    }

    /**
     * Depends on the builder binding above, so both steps together produce the single
     * ReadingsDatabase.
     */
    @Singleton
    @Provides
    open fun provideReadingsDatabase(builder: RoomDatabase.Builder<ReadingsDatabase>): ReadingsDatabase {
        return ReadingsDatabase.build(builder)
    }

    @Singleton
    @Provides
    fun provideGroupsDatabase(context: Context): GroupsDatabase {
        return GroupsDatabase.build(context)
    }

    @Singleton
    @Provides
    fun provideGroupStatsDatabase(context: Context): GroupStatsDatabase {
        return GroupStatsDatabase.build(context)
    }

    @Singleton
    @Provides
    fun provideGroupSubscriptionsDatabase(context: Context): GroupSubscriptionsDatabase {
        return GroupSubscriptionsDatabase.build(context)
    }

    @Singleton
    @Provides
    fun provideMedicationsDatabase(context: Context): MedicationDatabase {
        return MedicationDatabase.build(context)
    }

    @Singleton
    @Provides
    fun provideRemindersDatabase(context: Context): RemindersDatabase {
        return RemindersDatabase.build(context)
    }

    @Singleton
    @Provides
    fun provideMasterEventsDatabase(context: Context): MasterEventsDatabase {
        return MasterEventsDatabase.build(context)
    }

    @Singleton
    @Provides
    fun provideCalibrationParamsDatabase(context: Context): CalibrationParamsDatabase {
        return CalibrationParamsDatabase.build(context)
    }

    @Singleton
    @Provides
    fun provideGroupMessagesDatabase(context: Context): GroupMessagesDatabase {
        return GroupMessagesDatabase.build(context)
    }

    /**
     * Same two-step pattern as the readings database, but here only the builder provider is open,
     * so only the builder can be overridden.
     */
    @Singleton
    @Provides
    open fun provideWiredReadingsDatabaseBuilder(context: Context): RoomDatabase.Builder<WiredReadingsDatabase> {
        return WiredReadingsDatabase.builder(context)
    }

    @Singleton
    @Provides
    fun provideWiredReadingsDatabase(builder: RoomDatabase.Builder<WiredReadingsDatabase>): WiredReadingsDatabase {
        return WiredReadingsDatabase.build(builder)
    }
}
