/*
 * Drives the readout screen for one stored temperature reading. It loads the entry by id, then
 * picks the message, colors, sound and theme visibility from the entry's Fever level, and sends
 * screen and save analytics. The loaded entry sits in a field that later calls share, so
 * setEntryId or playReadingSound must run before onSaveClicked, getItems or selectProfile use it.
 * selectProfile changes that entry's profile id in memory and refreshes the view, and the
 * no-argument onSaveClicked then saves symptoms against that profile. Picker profiles are read
 * from the DataStore off the main thread and handed back to the view on it.
 */
package com.garbevo.features.readout;

import android.content.Context;
import android.content.SharedPreferences;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.TEMP_readout_screen;
import com.garbevo.analytics.sdk.generated.TEMP_save_readout_pressed;
import com.garbevo.analytics.sdk.generated.UserAttributes;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.readout.model.Item;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.analytics.AnalyticExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import static com.garbevo.features.fever_guidance.Fever.High;
import static com.garbevo.features.fever_guidance.Fever.Low;
import static com.garbevo.features.fever_guidance.Fever.Mild;
import static com.garbevo.features.fever_guidance.Fever.Moderate;
import static com.garbevo.features.fever_guidance.Fever.NoFever;
import static com.garbevo.features.readout.model.CardType.ADD_PROFILE;
import static com.garbevo.features.readout.model.CardType.PROFILE;

/**
 * Dependencies arrive by field injection inside the constructor, so none of them can be used
 * before the graph's inject call has run.
 */
public class ReadoutMvpPresenterImpl implements ReadoutMvpPresenter {

    @Inject ThemeManager themeManager;
    @Inject ProfileIconRepository profileIconRepository;
    @Inject SharedPreferences prefs;
    @Inject AppRater appRater;
    @Inject DataStore dataStore;

    private ReadoutMvpView view;
    private Context context;
    /**
     * Holds the last entry loaded by setEntryId or playReadingSound, and each of those calls
     * replaces it. It stays null until one of them has run.
     */
    private ReadingEntry entry;

    public ReadoutMvpPresenterImpl(Context context, ReadoutMvpView view) {
      // Injection runs first so that dataStore, themeManager and appRater are set before any
      // interface method can be called on this presenter.
      GarbevoApplication.get(context).graph().inject(this);
      this.context = context;
      this.view = view;
    }

    @Override
    public void setEntryId(long entryID) {

      entry = dataStore.getReadingEntry(entryID);
      Fever fever = entry.getFever();
      // NoFever and Low count as a normal reading here and in the message and sound choices below.
      // Mild, Moderate and High count as fever.
      boolean normalTemperature = fever == NoFever || fever == Low;
      // Any theme name other than "default", compared without regard to case, counts as a custom
      // theme.
      boolean onTheme = !themeManager.getCurrentTheme().equalsIgnoreCase("default");

      // only show theme views for a normal temperature while a non-default theme is active
      view.makeThemeViewsVisible(normalTemperature && onTheme);

      if (fever == Low || fever == NoFever) {
        view.setMessage(R.string.fever_triage_normal_title, R.string.fever_triage_normal_subtitle);
      } else {
        view.setMessage(R.string.fever_triage_fever_title, R.string.fever_triage_fever_subtitle);
      }

      view.setTemperature(entry.getTemperature());
      view.setFeverDescription(fever.getDescriptionStringId());
      view.setTemperatureBackgroundColor(fever.getColorId(), fever.getDarkColorId());
      view.showReadoutVariants(entryID);

      // If the ReadingType enum is null, we will also be unable to produce an accurate
      // temperature range analytic
      if (entry.getReadingType() != null && fever != null) {
        new TEMP_readout_screen(
              AnalyticExtensionsKt.toAnalyticTempMode(entry.getReadingType()),
              AnalyticExtensionsKt.toAnalyticsTempRange(fever)
        ).send();
      }

      // User attributes are sent for every reading, even when the screen event above is skipped
      // because the reading type is missing.
      new UserAttributes()
            .lastTempRangeTaken(AnalyticExtensionsKt.toAnalyticsTempRange(fever))
            .lastTempTakenDate(new Date())
            .lastTempTaken(entry.getTemperature())
            .send();
    }

    @Override
    public void playReadingSound(long entryId) {
      // Reloads and replaces the shared entry, so calling this with a different id also changes
      // what onSaveClicked, getItems and selectProfile work on.
      entry = dataStore.getReadingEntry(entryId);
      if(entry == null) {
        return;
      }

      Fever fever = entry.getFever();
      // A null fever, or any level not named in these two branches, plays no sound.
      if (fever == NoFever || fever == Low) {
        view.playNormalReadingSound();
      } else if (fever == Moderate || fever == Mild || fever == High) {
        view.playFeverReadingSound();
      }
    }

    @Override
    public void onSaveClicked() {
      // Saves against the entry's own profile id, which selectProfile may have changed since the
      // entry was loaded.
      onSaveClicked(entry.getProfileId());
    }

    @Override
    public void onSaveClicked(long selectedProfileId) {
      UserProfileV2 selectedProfile = dataStore.getProfileById(selectedProfileId);
      // A missing profile is logged as a NullPointerException carrying diagnostic details instead
      // of being thrown. The method then returns before symptoms are stored, the view is told, or
      // any analytics are sent.
      if (selectedProfile == null) {
        String message = String.format(Locale.US,
              "Profile Not Found! id: %d, lastVisitedProfile: %d, #profiles: %d, fever: %s, readingType: %s," +
                    " source: %s, timestamp: %d, saveTimestamp: %d",
              selectedProfileId, AppSettings.getLastProfileIdVisited(context), dataStore.getActiveProfilesCount(),
              entry.getFever(), entry.getReadingType(), entry.getSource(), entry.getTimestamp(), entry.getSaveTimestamp());
        Timber.e(new NullPointerException(message));
        return;
      }
      // Symptoms come from the view's current selection and are written for the shared entry's id
      // before the view is told about the save.
      List<Symptom> selectedSymptoms = view.getSelectedSymptoms();
      dataStore.updateSymptoms(entry.getId(), selectedSymptoms);
      view.onEntrySaved(entry.getId(), selectedProfileId);

      Fever fever = entry.getFever();
      ReadingType readingType = entry.getReadingType();

      // If the ReadingType enum is null, we will also be unable to produce an accurate
      // temperature range analytic, so do fail silently here.
      if (readingType != null && fever != null) {
        new TEMP_save_readout_pressed(
            AnalyticExtensionsKt.toAnalyticTempMode(readingType),
            AnalyticExtensionsKt.toAnalyticsTempRange(fever),
            selectedProfile.getName(),
            selectedProfile.getAgeInYears(),
            KAnalytics.getAnalyticsGender(selectedProfile.getGender())
        ).send();
      }

      new UserAttributes()
            .lastSymptomEntryDate(new Date())
            .lastSymptomEntry(KAnalytics.getAnalyticsSymptoms(selectedSymptoms))
            .send();
      // The rater is told about every save that found its profile, including one where analytics
      // were skipped because fever or reading type was null.
      appRater.onFeverAdded(fever);
    }

    @Override
    public void getItems() {
      // Profiles are read on the io scheduler and the built list is delivered to view.setItems on
      // the main thread. On failure the error is only logged and setItems is not called.
      Observable.fromCallable(() -> dataStore.getActiveProfiles())
            .map(profiles -> {
              List<Item> items = new ArrayList<>();
              for (UserProfileV2 profile : profiles) {
                // Each PROFILE item is keyed by its profile id as text and carries the shared
                // entry. For profile ids 4 and 9 the list holds PROFILE "4", PROFILE "9", then
                // ADD_PROFILE.
                items.add(new Item(PROFILE, String.valueOf(profile.getId()), profile, entry));
              }
              // The add-profile card always comes last, and with no active profiles it is the only
              // item.
              items.add(new Item(ADD_PROFILE, ADD_PROFILE.name(), null, null));
              return items;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(items -> view.setItems(items), e -> Timber.e(e, "Failed whiled getting active profiles"));
    }

    @Override
    public void selectProfile(long profileId) {
      // This call writes nothing to the DataStore itself. The new id takes effect when the
      // no-argument onSaveClicked reads it from the entry.
      entry.setProfileId(profileId);
      view.enableButton();
      view.refreshItems();
    }
}
