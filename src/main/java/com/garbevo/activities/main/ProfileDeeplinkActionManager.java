/*
 * Turns a deeplink intent into main-activity screens: it reads the selector, entry_id and action
 * string extras, resolves the selector to a local profile id, shows that profile's default
 * fragment, then runs the named action for it. The selector is tried as "current", then
 * "recent_sick", then a server UUID, then a numeric local id, each lookup going through the
 * injected DataStore. Injection runs in the constructor, so store and remindersViewModel are set
 * before handle can use them. Reminder creation runs on the io scheduler and reports back on the
 * main thread with a toast.
 */
package com.garbevo.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModel;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.new_event.AddHealthEventActivity;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.settings.AppSettings;

import java.util.UUID;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import static android.text.TextUtils.isEmpty;

public class ProfileDeeplinkActionManager {
  /**
   * Action names are matched case-sensitively by the switch, so a deeplink must send
   * "addTempReminder" with exactly that capitalisation, while the selectors are compared ignoring
   * case.
   */
  private static final String HEIGHT_WEIGHT_ACTION = "percentile";
  public static final String ADD_ILLNESS_ACTION = "addillness";
  public static final String ADD_SYMPTOM_ACTION = "addsymptom";
  public static final String ADD_SYMPTOM_ILLNESS_ACTION = "addsymptomillness";
  public static final String NEW_READING_ACTION = "newreading";
  private static final String TEMPERATURE_GRAPH_ACTION = "tempgraph";
  private static final String SET_REMINDER_ACTION = "setreminder";
  public static final String PROFILE_SELECTOR_CURRENT = "current";
  public static final String PROFILE_SELECTOR_SICK_RECENT = "recent_sick";
  public static final String ADD_TEMPERATURE_REMINDER_ACTION = "addTempReminder";

  @Inject DataStore store;
  @Inject RemindersViewModel remindersViewModel;

  @NonNull
  public static ProfileDeeplinkActionManager create(@NonNull MainActivity activity) {
    return new ProfileDeeplinkActionManager(activity);
  }

  private MainActivity mainActivity;

  /**
   * Package-private, so outside code goes through create. The inject call fills store and
   * remindersViewModel, which the profile lookups and the reminder action read.
   */
  ProfileDeeplinkActionManager(@NonNull MainActivity mainActivity) {
    this.mainActivity = mainActivity;
    GarbevoApplication.get(mainActivity).graph().inject(this);
  }

  public void handle(@NonNull Intent intent) {
    // Bundle.getString returns null when a key is absent or holds a non-string value.
    @Nullable String profileSelector = intent.getExtras().getString("selector");
    @Nullable String readingId = intent.getExtras().getString("entry_id");
    @Nullable String profileAction = intent.getExtras().getString("action");

    Timber.d("handle action %s for profile %s", profileAction, profileSelector);

    // An empty or unresolved selector gives null here, which falls back to the default fragment
    // with no profile.
    Long localProfileId = getLocalProfileId(profileSelector);
    if (localProfileId != null) {
      mainActivity.showDefaultProfileFragment(localProfileId);
    } else {
      mainActivity.showDefaultProfileFragment();
    }

    // An empty selector stops after the default fragment. A non-empty selector that resolves to no
    // profile also runs no action, since every action needs a profile id.
    if (isEmpty(profileSelector)) {
      return;
    }

    if (localProfileId != null) {
      Long readingEntryId = null;
      if (readingId != null) {
        // A non-numeric entry_id such as "abc" becomes null rather than stopping the action.
        readingEntryId = stringToLong(readingId);
      }
      handleProfileAction(intent, localProfileId, readingEntryId, profileAction);
    }
  }

  private void handleProfileAction(@NonNull Intent intent, @NonNull Long localProfileId, @Nullable Long
      readingEntryId, @Nullable String profileAction) {
    if (isEmpty(profileAction)) {
      return;
    }

    switch (profileAction) {
      case TEMPERATURE_GRAPH_ACTION:
        if (TemperatureGraphFragment.enabled()) {
          mainActivity.showTemperatureGraphScreen(localProfileId);
        }
        break;

      case SET_REMINDER_ACTION:
        mainActivity.showMedicationReminderScreen(-1L, localProfileId);
        break;

      case HEIGHT_WEIGHT_ACTION:
        // show the default fragment in the background so that if the user closes the HW screen
        // then returns to the app, they don't see the splash screen
        mainActivity.showDefaultProfileFragment();
        // When the graph is not enabled for this profile, only the profile-less default fragment
        // stays shown.
        if (HeightWeightGraphFragment.enabledFor(mainActivity, localProfileId)) {
          mainActivity.showDefaultProfileFragment(localProfileId);
          mainActivity.showHeightWeightGraphScreen(localProfileId);
        }
        break;

      case NEW_READING_ACTION:
        // With no entry id the fragment gets an empty array, never null.
        long[] readingIds = {};
        if (readingEntryId != null) {
            readingIds = new long[] {readingEntryId};
        }
        mainActivity.showDefaultProfileFragment(localProfileId, readingIds);
        break;

      // Each add action shows the profile's fragment first and only then starts the add screen.
      case ADD_SYMPTOM_ACTION:
        mainActivity.showDefaultProfileFragment(localProfileId);
        AddHealthEventActivity.addSymptoms(mainActivity, localProfileId, NavigationManager.REQUEST_CODE_NEW_EVENT);
        break;

      case ADD_ILLNESS_ACTION:
        mainActivity.showDefaultProfileFragment(localProfileId);
        AddHealthEventActivity.addDiagnoses(mainActivity, localProfileId, NavigationManager.REQUEST_CODE_NEW_EVENT);
        break;

      case ADD_SYMPTOM_ILLNESS_ACTION:
        mainActivity.showDefaultProfileFragment(localProfileId);
        Intent addIntent = AddSymptomIllnessActivity.intentForProfile(mainActivity, localProfileId, null);
        mainActivity.startActivity(addIntent);

        break;

      case ADD_TEMPERATURE_REMINDER_ACTION:
        mainActivity.showDefaultProfileFragment(localProfileId);

        // hoursFromNow arrives as a string extra. Missing or non-numeric values give null, and
        // both null and 0 end the action with no reminder created. The reading id 0 and the false
        // medications flag are passed as fixed values.
        final Integer hoursFromNow = getIntDeeplinkParam(intent, "hoursFromNow");
        final long nullReadingId = 0;
        final boolean nullMedsCheck = false;

        if (hoursFromNow == null || hoursFromNow == 0) return;

        // subscribeOn runs the reminder work on the io scheduler and observeOn brings the result
        // back to the main thread, where the Toast must be shown. Errors are only logged, so the
        // user sees no message on failure.
        remindersViewModel.addReminder(localProfileId, nullReadingId, hoursFromNow, nullMedsCheck)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(entry -> {
              Timber.d("added reminder with delay %d hours, readingId: %d, with medications: %s, reminder id: %s",
                  hoursFromNow, nullReadingId, nullMedsCheck, entry);

              Toast.makeText(mainActivity, R.string.care_recommendation__temp_reminder_set, Toast.LENGTH_LONG).show();

            }, e -> {
              Timber.e(e, "failed to create temp reminder");
            });

        break;
    }
  }

  @Nullable
  private Integer getIntDeeplinkParam(@NonNull Intent intent, @NonNull String paramKey) {
    // Integer.valueOf throws NumberFormatException for null as well as for text like "2h", so
    // these inputs return null. A key holding a non-string value also returns null, while "12"
    // returns 12.
    Integer paramValue = null;
    try {
      Bundle params = intent.getExtras();
      if (params != null && params.containsKey(paramKey)) {
        paramValue = Integer.valueOf(params.getString(paramKey, null));
      }
    } catch (NumberFormatException ignored) {}

    return paramValue;
  }

  @Nullable
  private Long getLocalProfileId(@Nullable String deeplinkSelector) {
    // The order matters. A numeric selector such as "42" fails UUID parsing first and is then
    // accepted as local id 42, but only if that profile is active.
    if (isEmpty(deeplinkSelector)) {
      return null;
    }

    if (PROFILE_SELECTOR_CURRENT.equalsIgnoreCase(deeplinkSelector)) {
      return currentLocalProfileId();
    }

    if (PROFILE_SELECTOR_SICK_RECENT.equalsIgnoreCase(deeplinkSelector)) {
      return recentSickOrCurrentProfileId();
    }

    // check for a server ID
    Long localProfileId = fromServerId(deeplinkSelector);
    if (localProfileId != null) {
      return localProfileId;
    }

    // check for a local ID
    return fromLongString(deeplinkSelector);
  }

  @Nullable
  private Long currentLocalProfileId() {
    long lastVisitedProfileId = AppSettings.getLastProfileIdVisited(mainActivity);
    // isProfileActive is queried even for -3L. The id is returned only when it differs from -3L
    // and is active.
    boolean lastActiveProfile = store.isProfileActive(lastVisitedProfileId);
    if (lastVisitedProfileId != -3L) {
      if (lastActiveProfile) {
        return lastVisitedProfileId;
      }
    }
    return null;
  }

  @Nullable
  private Long recentSickOrCurrentProfileId() {

    ReadingEntry recentSymptom = store.getMostRecentSymptomEntry();
    ReadingEntry recentFever = store.getMostRecentFeverEntry();

    // The later of the newest symptom and newest fever entry wins, and on equal timestamps the
    // symptom is kept because the test is strict. Example: a symptom at 100 and a fever at 200
    // give the fever's profile. With neither entry the method falls back to the current profile,
    // which may be null.
    ReadingEntry mostRecentSickEntry = recentSymptom;
    if (recentFever != null) {
      if (recentSymptom == null || recentSymptom.getTimestamp() < recentFever.getTimestamp()) {
        mostRecentSickEntry = recentFever;
      }
    }

    if (mostRecentSickEntry != null) {
      return mostRecentSickEntry.getProfileId();
    } else {
      return currentLocalProfileId();
    }
  }

  @Nullable
  private Long fromServerId(@NonNull String deeplinkSelector) {
    Long localProfileId = null;

    try {
      // UUID.toString prints lowercase hex, so an uppercase selector is looked up in lowercase
      // form. A non-UUID selector throws IllegalArgumentException, and a null lookup result throws
      // NullPointerException at getId. Both leave the result null.
      UUID profileServerId = UUID.fromString(deeplinkSelector);
      localProfileId = store.getProfileByServerId(profileServerId.toString()).getId();
    } catch (NullPointerException | IllegalArgumentException e) {
      // not a server ID, or no profile with that server ID
    }

    return localProfileId;
  }

  @Nullable
  private Long fromLongString(@NonNull String deeplinkSelector) {
    Long localProfileId = null;
    try {
      // Unlike stringToLong, the parsed id must also belong to an active profile.
      Long possibleLocalId = Long.parseLong(deeplinkSelector);
      if (store.isProfileActive(possibleLocalId)) {
        localProfileId = possibleLocalId;
      }
    } catch (NumberFormatException e) {
      // not a Long
    }
    return localProfileId;
  }

  /**
   * Long.parseLong throws NumberFormatException for both null and non-numeric text, so either
   * input returns null.
   */
  private Long stringToLong (String readingId) {
    Long longReadingId = null;
    try {
      longReadingId = Long.parseLong(readingId);
    } catch (NumberFormatException e) {
      // not a Long
    }
    return longReadingId;
  }
}
