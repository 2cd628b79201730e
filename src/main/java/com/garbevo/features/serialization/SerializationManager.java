/*
 * Turns a sensor serial number into analytics attributes, doing the work at most once per serial.
 * onEarSerialNumber runs getEarObservable on the io scheduler. That chain skips serials already
 * stored in SharedPreferences, fetches the server record and appends its analytics values to the
 * saved metadata map. It then sends every key's joined values to analytics and saves the map with
 * the serial. The injected fields are filled in the constructor, so they are null until it
 * returns.
 */
package com.garbevo.features.serialization;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garbevo.analytics.sdk.generated.UserAttributes;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.serialization.api.SerializationApi;
import com.garbevo.features.serialization.api.SerializationResponse;
import com.garbevo.features.sponsor.model.SponsorDataApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SerializationManager {

  @Inject
  SerializationApi api;

  @Inject
  SponsorDataApi sponsorApi;

  @Inject
  Gson gson;

  @Inject
  SharedPreferences prefs;

  /**
   * The default setter builds and sends one UserAttributes per key; setTestMocks can replace it.
   */
  MetadataToAnalytics analyticsSetter = (key, value) -> new UserAttributes().add(key, value).send();

  interface MetadataToAnalytics {
    void setAnalyticsData(String key, String value);
  }

  /**
   * Holds the set of serials already processed, which isAlreadySaved checks and setSavedMetadata
   * extends.
   */
  private final String KEY_SAVED_SERIAL_NUMBERS = "SerializationManager.SavedSerialNumbers";
  /**
   * Holds the merged metadata as Gson JSON, mapping each key to the list of values seen across
   * serials.
   */
  private final String KEY_SAVED_METADATA = "SerializationManager.SavedMetaData";

  public SerializationManager(@NonNull Context context) {
    GarbevoApplication.get(context).graph().inject(this);
  }

  /**
   * A null or empty serial returns before any network call. A serial that was already saved is
   * filtered out, so neither the success log nor the brand data refresh runs. Errors from the
   * request or parsing are only logged.
   */
  public void onEarSerialNumber(@Nullable String serialNumber) {
    Timber.d("onEarSerialNumber: %s", serialNumber);
    if (TextUtils.isEmpty(serialNumber)) {
      return;
    }
    getEarObservable(serialNumber)
        .subscribeOn(Schedulers.io())
        .subscribe(map -> {
          Timber.d("Successfully updated metadata: " + map);
          sponsorApi.getBrandData(false);
        }, e -> Timber.e(e, "Unable to get server response"));
  }

  @VisibleForTesting
  Observable<Map<String, List<String>>> getEarObservable(@NonNull String serialNumber) {
    return Observable.just(serialNumber)
        //filter to only those that were not processed before
        .filter(serial -> !isAlreadySaved(serial))
        //make the actual call
        .map(serial -> api.getEarSerialNumberMetadata(serial))
        //get the analytics metadata
        .map(SerializationResponse::getAnalytics)
        //merge with existing
        .map(map -> updateMetadata(map, getSavedMetadata()))
        .doOnNext(map -> sendDataToAnalytics(map))
        .doOnNext(map -> setSavedMetadata(serialNumber, map));
  }

  private boolean isAlreadySaved(@NonNull String serialNumber) {
    Set<String> savedSerialNumbers = getSavedSerialNumbers();
    Timber.d("Already saved serials: %s", savedSerialNumbers);
    return savedSerialNumbers.contains(serialNumber);
  }

  @NonNull
  Set<String> getSavedSerialNumbers() {
    // Returns an empty set when nothing has been stored yet.
    return prefs.getStringSet(KEY_SAVED_SERIAL_NUMBERS, Collections.emptySet());
  }

  @VisibleForTesting
  void resetAllData() {
    prefs
        .edit()
        .remove(KEY_SAVED_METADATA)
        .remove(KEY_SAVED_SERIAL_NUMBERS)
        .apply();
  }

  @VisibleForTesting
  void setTestMocks(SerializationApi api, MetadataToAnalytics analyticsSetter) {
    this.api = api;
    this.analyticsSetter = analyticsSetter;
  }

  /**
   * Appends each new value to that key's list, creating the list when the key is new. Duplicate
   * values are kept. The passed map is changed in place and returned.
   */
  private Map<String, List<String>> updateMetadata(@NonNull Map<String, String> newMetadata,
      @NonNull Map<String, List<String>> metadata) {
    for (String key : newMetadata.keySet()) {
      List<String> list;
      if (!metadata.containsKey(key)) {
        list = new ArrayList<>(1);
      } else {
        list = metadata.get(key);
      }
      list.add(newMetadata.get(key));
      metadata.put(key, list);
    }
    Timber.d("Updated metadata: %s", metadata);
    return metadata;
  }

  /**
   * Each key's values are joined with commas, so a key seen for two serials sends a value such as
   * "EU,US".
   */
  private void sendDataToAnalytics(@NonNull Map<String, List<String>> metadata) {
    Timber.d("setAnalytics metadata: %s", metadata);
    for (String key : metadata.keySet()) {
      String value = TextUtils.join(",", metadata.get(key));
      analyticsSetter.setAnalyticsData(key, value);
    }
  }

  @NonNull
  private Map<String, List<String>> getSavedMetadata() {
    // With no stored value, Gson parses the empty string to null, and the null check below turns
    // that into an empty map. Malformed JSON is also swallowed and ends up as an empty map.
    String savedString = prefs.getString(KEY_SAVED_METADATA, "");
    Map<String, List<String>> savedMetadata = null;
    try {
      savedMetadata = gson.fromJson(savedString, new TypeToken<Map<String, List<String>>>() {
      }.getType());
    } catch (JsonSyntaxException e) {
    }
    if (savedMetadata == null) {
      savedMetadata = new HashMap<>();
    }
    Timber.d("Saved metadata: %s", savedMetadata);
    return savedMetadata;
  }

  /**
   * Writes the metadata JSON and the extended serial set in one synchronous commit, so
   * isAlreadySaved sees the serial as soon as this returns.
   */
  private void setSavedMetadata(@NonNull String serialNumber,
      @NonNull Map<String, List<String>> metadata) {
    String savedString = gson.toJson(metadata);
    Set<String> savedSet = prefs.getStringSet(KEY_SAVED_SERIAL_NUMBERS, null);
    if (savedSet == null) {
      savedSet = new HashSet<>(1);
    }
    savedSet.add(serialNumber);
    prefs.edit()
        .putString(KEY_SAVED_METADATA, savedString)
        .putStringSet(KEY_SAVED_SERIAL_NUMBERS, savedSet)
        .commit();
  }
}
