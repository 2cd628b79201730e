/*
 * Builds RoomDataStore instances for dependency injection by holding one Provider for each
 * constructor argument of RoomDataStore. Each call to get() asks every provider for a value, in a
 * fixed order, and passes those values positionally to the RoomDataStore constructor. The static
 * create() method wraps the same fourteen providers in a new factory, typed as
 * Factory<RoomDataStore>. Whether repeated get() calls share database objects depends on how each
 * provider is scoped, not on this class.
 */
package com.garbevo.data.room;

import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.data.room.db.CalibrationParamsDatabase;
import com.garbevo.data.room.db.GroupMessagesDatabase;
import com.garbevo.data.room.db.GroupStatsDatabase;
import com.garbevo.data.room.db.GroupSubscriptionsDatabase;
import com.garbevo.data.room.db.GroupsDatabase;
import com.garbevo.data.room.db.MasterEventsDatabase;
import com.garbevo.data.room.db.MedicationDatabase;
import com.garbevo.data.room.db.ProfilesDatabase;
import com.garbevo.data.room.db.ReadingsDatabase;
import com.garbevo.data.room.db.RemindersDatabase;
import com.garbevo.data.room.db.WiredReadingsDatabase;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

/**
 * Keeps no state except the providers, so one instance can produce any number of RoomDataStore
 * objects without changing itself.
 */
public final class RoomDataStore_Factory implements Factory<RoomDataStore> {
  /**
   * The fields are listed in the same order as the RoomDataStore constructor's parameters, and
   * get() reads them in that order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ProfilesDatabase> profilesDatabaseProvider;

  private final Provider<ReadingsDatabase> readingsDatabaseProvider;

  private final Provider<GroupsDatabase> groupsDatabaseProvider;

  private final Provider<GroupStatsDatabase> groupStatsDatabaseProvider;

  private final Provider<GroupSubscriptionsDatabase> groupSubscriptionsDatabaseProvider;

  private final Provider<MedicationDatabase> medicationsDatabaseProvider;

  private final Provider<RemindersDatabase> remindersDatabaseProvider;

  private final Provider<MasterEventsDatabase> masterEventsDatabaseProvider;

  private final Provider<CalibrationParamsDatabase> calibrationParamsDatabaseProvider;

  private final Provider<GroupMessagesDatabase> groupMessagesDatabaseProvider;

  private final Provider<WiredReadingsDatabase> wiredReadingsDatabaseProvider;

  /**
   * Supplies the Gson instance that is handed straight to RoomDataStore.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the UUID that goes into the last constructor argument.
   */
  private final Provider<UUID> deviceIdProvider;

  /**
   * Stores each provider without calling it or checking it for null, so a missing dependency only
   * fails later, when get() calls that provider.
   */
  public RoomDataStore_Factory(
      Provider<Context> contextProvider,
      Provider<ProfilesDatabase> profilesDatabaseProvider,
      Provider<ReadingsDatabase> readingsDatabaseProvider,
      Provider<GroupsDatabase> groupsDatabaseProvider,
      Provider<GroupStatsDatabase> groupStatsDatabaseProvider,
      Provider<GroupSubscriptionsDatabase> groupSubscriptionsDatabaseProvider,
      Provider<MedicationDatabase> medicationsDatabaseProvider,
      Provider<RemindersDatabase> remindersDatabaseProvider,
      Provider<MasterEventsDatabase> masterEventsDatabaseProvider,
      Provider<CalibrationParamsDatabase> calibrationParamsDatabaseProvider,
      Provider<GroupMessagesDatabase> groupMessagesDatabaseProvider,
      Provider<WiredReadingsDatabase> wiredReadingsDatabaseProvider,
      Provider<Gson> gsonProvider,
      Provider<UUID> deviceIdProvider) {
    this.contextProvider = contextProvider;
    this.profilesDatabaseProvider = profilesDatabaseProvider;
    this.readingsDatabaseProvider = readingsDatabaseProvider;
    this.groupsDatabaseProvider = groupsDatabaseProvider;
    this.groupStatsDatabaseProvider = groupStatsDatabaseProvider;
    this.groupSubscriptionsDatabaseProvider = groupSubscriptionsDatabaseProvider;
    this.medicationsDatabaseProvider = medicationsDatabaseProvider;
    this.remindersDatabaseProvider = remindersDatabaseProvider;
    this.masterEventsDatabaseProvider = masterEventsDatabaseProvider;
    this.calibrationParamsDatabaseProvider = calibrationParamsDatabaseProvider;
    this.groupMessagesDatabaseProvider = groupMessagesDatabaseProvider;
    this.wiredReadingsDatabaseProvider = wiredReadingsDatabaseProvider;
    this.gsonProvider = gsonProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public RoomDataStore get() {
    // Java evaluates the arguments left to right, so the providers are called in the listed order,
    // and an exception from any one of them stops construction before the later providers run. The
    // arguments are matched by position, so reordering them would silently swap two databases of
    // the same shape.
    return new RoomDataStore(
        contextProvider.get(),
        profilesDatabaseProvider.get(),
        readingsDatabaseProvider.get(),
        groupsDatabaseProvider.get(),
        groupStatsDatabaseProvider.get(),
        groupSubscriptionsDatabaseProvider.get(),
        medicationsDatabaseProvider.get(),
        remindersDatabaseProvider.get(),
        masterEventsDatabaseProvider.get(),
        calibrationParamsDatabaseProvider.get(),
        groupMessagesDatabaseProvider.get(),
        wiredReadingsDatabaseProvider.get(),
        gsonProvider.get(),
        deviceIdProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly, but returns the Factory interface
   * type so callers don't depend on this concrete class.
   */
  public static Factory<RoomDataStore> create(
      Provider<Context> contextProvider,
      Provider<ProfilesDatabase> profilesDatabaseProvider,
      Provider<ReadingsDatabase> readingsDatabaseProvider,
      Provider<GroupsDatabase> groupsDatabaseProvider,
      Provider<GroupStatsDatabase> groupStatsDatabaseProvider,
      Provider<GroupSubscriptionsDatabase> groupSubscriptionsDatabaseProvider,
      Provider<MedicationDatabase> medicationsDatabaseProvider,
      Provider<RemindersDatabase> remindersDatabaseProvider,
      Provider<MasterEventsDatabase> masterEventsDatabaseProvider,
      Provider<CalibrationParamsDatabase> calibrationParamsDatabaseProvider,
      Provider<GroupMessagesDatabase> groupMessagesDatabaseProvider,
      Provider<WiredReadingsDatabase> wiredReadingsDatabaseProvider,
      Provider<Gson> gsonProvider,
      Provider<UUID> deviceIdProvider) {
    return new RoomDataStore_Factory(
        contextProvider,
        profilesDatabaseProvider,
        readingsDatabaseProvider,
        groupsDatabaseProvider,
        groupStatsDatabaseProvider,
        groupSubscriptionsDatabaseProvider,
        medicationsDatabaseProvider,
        remindersDatabaseProvider,
        masterEventsDatabaseProvider,
        calibrationParamsDatabaseProvider,
        groupMessagesDatabaseProvider,
        wiredReadingsDatabaseProvider,
        gsonProvider,
        deviceIdProvider);
  }
}
