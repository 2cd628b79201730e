/*
 * Shows one profile's illness history as a card list that snaps one card at a time, and sends card
 * taps and add buttons to entry, guidance, wizard and graph screens. onCreate needs a profile id
 * argument: it builds a dependency graph, injects the fields and resolves the profile before any
 * view work. Each resume builds a fresh EntriesLoader and hands the view model any reading ids
 * stored since the last resume. The view model's debounced update stream then drives openFlow,
 * which may start the fever triage wizard. Results from launched screens come back through
 * onActivityResult, which sets the flags and ids that the next onResume reads, and user actions
 * are reported as Kevent analytics events.
 */
package com.garbevo.features.conversation_model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.ab_testing.LeanplumVariables;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.default_profile.IllnessHistory;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.illness_history.GraphTipManager;
import com.garbevo.features.illness_history.GrowthTipManager;
import com.garbevo.features.illness_history.ProfileTipManager;
import com.garbevo.features.illness_history.edit.EditEntryActivity;
import com.garbevo.features.illness_history.edit.GuidanceEntryActivity;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.fever_triage.model.FragmentType;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.medication.AddMedicationEntryFragment;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.IllnessHistoryItem;
import com.garbevo.features.illness_history.model.IllnessHistoryUpdate;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.garbevo.features.illness_history.new_event.AddHealthEventActivity;
import com.garbevo.features.illness_history.new_event.Type;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.ratings.AppRaterAnalyticsCallback;
import com.garbevo.features.ratings.AppRaterPresenterImpl;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.tips.Tip;
import com.garbevo.features.tips.TipEvent;
import com.garbevo.features.tips.TipOnClickListener;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.PhotoActivity;
import com.garbevo.utils.PolarisApp;
import com.garbevo.utils.analytics.AnalyticExtensionsKt;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IllnessHistoryFragment extends FragmentScreen
        implements TipOnClickListener,
        IllnessHistoryAdapter.OnCardClickListener, IllnessHistory {
    /**
     * Required argument: onCreate throws IllegalArgumentException when it is absent, and
     * startWizard and the edit-profile result branch read the id from here again rather than from
     * the profile field.
     */
    public static final String KEY_PROFILE_ID = "ScreenIllnessHistory.profile.id";
    /**
     * Holds a long array of reading ids. onCreate reads it once and removes it from the arguments,
     * so a re-created fragment does not hand the same ids to the view model again.
     */
    public static final String KEY_OPENED_FOR_ENTRIES = "ScreenIllnessHistory.entries";
    /**
     * Attribute key used by actionButtonPressedAnalytics; the *_BUTTON constants below are its
     * possible values.
     */
    private static final String ACTION_BUTTON_PRESSED = "action_button_pressed";
    public static final String TEMP_BUTTON = "temp";
    public static final String SYMPTOM_BUTTON = "symp";
    public static final String DIAGNOSIS_BUTTON = "diagnosis";
    public static final String MEDICATION_BUTTON = "med";
    public static final String MORE_BUTTON = "more";
    public static final String KEY_ILLNESS_HISTORY_GRAPH_TAG = "ScreenIllnessHistory.graph.tag";

    /**
     * Read by onStart, which opens the manual temperature entry screen once and then removes the
     * flag.
     */
    public static final String KEY_OPENED_FOR_MANUAL_ENTRY = "ScreenIllnessHistory.opened.for.manual.entry";
    public static final String KEY_TEST_VARIANT = "ScreenIllnessHistory.test.variant";

    /**
     * Passed, with the profile id and graph tag, to the application's illnessHistoryGraph factory
     * in onCreate.
     */
    private static final int FETCH_LIMIT = 10;
    /**
     * Intent extra under which startImageViewActivity hands the image file path to PhotoActivity.
     */
    public static final String EXTRA_PHOTO_PATH = "extra.photo.path";

    @Inject
    SharedPreferences preferences;

    @Inject
    DataStore dataStore;

    @Inject
    AppRater appRater;

    @Inject
    Picasso picasso;

    @Inject
    IllnessDetailManager illnessDetailManager;

    @Inject
    MedicationDataStore medicationsDataStore;

    @Inject
    MedicationRemindersScheduler remindersScheduler;

    @Inject
    IllnessHistoryViewModel illnessViewModel;

    @Inject
    LocationKeeper locationKeeper;

    @Inject
    AudioPolicy audioPolicy;

    @Inject
    FeverTriageViewModel feverTriageViewModel;

    /**
     * Bound by ButterKnife in onCreateView, so it is unset before that callback.
     */
    @BindView(R.id.illness_history_list)
    RecyclerView mIllnessHistoryRecyclerView;
    /**
     * Rebuilt by setupUiList on every resume and set to null by destroyEntriesLoader on destroy
     * and after a profile edit; most users check it for null first.
     */
    private EntriesLoader entriesLoader;
    private UserProfileV2 profile;
    private ProfileTipManager mTipManager;
    private GraphTipManager mGraphTipManager;
    private GrowthTipManager mGrowthTipManager;
    /**
     * Created once in onCreate and reused to inject both this fragment and each new EntriesLoader.
     */
    IllnessHistoryGraph graph;
    int graphTag;
    /**
     * First visible list position, saved on pause and used to restore scrolling after each reload;
     * scrollToLastPosition ignores it when it is not below the loader's data size.
     */
    int lastPosition = 0;
    /**
     * Set when a temperature entry returns RESULT_OK; refreshAdapter reads it on the next resume
     * and resets it.
     */
    private boolean newTempAdded = false;

    /**
     * Reading ids, from the arguments or from a returned symptom or temperature entry, that
     * onResume passes to updateConversation and then clears, so each set is checked once.
     */
    private long[] newReadingIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.e("conversation: created: %s", this);

        // Without a profile id the fragment cannot build its graph, so creation fails fast.
        if (getArguments() != null && getArguments().containsKey(KEY_PROFILE_ID)) {
            long profileId = getArguments().getLong(KEY_PROFILE_ID);

            graphTag = getArguments().getInt(KEY_ILLNESS_HISTORY_GRAPH_TAG);
            graph = GarbevoApplication.get(getContext()).illnessHistoryGraph(profileId, FETCH_LIMIT, graphTag);
            // Injection must come before fetchProfile, which uses the injected dataStore.
            graph.inject(this);
            profile = fetchProfile(profileId);
            newReadingIds = getArguments().getLongArray(KEY_OPENED_FOR_ENTRIES);
            if (newReadingIds != null) {
                // Removing the key after reading keeps the ids from being processed again when the
                // fragment is re-created from the same arguments.
                getArguments().remove(KEY_OPENED_FOR_ENTRIES);
            }
        } else {
            throw new IllegalArgumentException("No profileID provided");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the loader; the nulled reference makes later null-checked calls skip it.
        destroyEntriesLoader();
    }

    /**
     * Looks the profile up by id and, if it is missing, falls back to the first active profile; it
     * returns null when neither exists.
     */
    private UserProfileV2 fetchProfile(long profileId) {
        UserProfileV2 profile = dataStore.getProfileById(profileId);
        if (profile == null) {
            List<UserProfileV2> profiles = dataStore.getActiveProfiles();
            if (!profiles.isEmpty()) {
                profile = profiles.get(0);
            }
        }
        return profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; the fragment framework attaches
        // it.
        View view = inflater.inflate(R.layout.screen_illness_history_demo, container, false);

        ButterKnife.bind(this, view);
        // Makes flings settle on a single card, pager-style.
        new PagerSnapHelper().attachToRecyclerView(mIllnessHistoryRecyclerView);

        // remember current profile
        AppSettings.setLastProfileIdVisited(getContext(), profile.getId());

        // initialize profile tips
        mTipManager = new ProfileTipManager(getActivity());
        // The tip manager is told about each profile-screen entry, once per view creation.
        mTipManager.userEnteredProfileScreen();
        mGraphTipManager = new GraphTipManager(getContext());
        mGrowthTipManager = new GrowthTipManager(getContext());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments().getBoolean(KEY_OPENED_FOR_MANUAL_ENTRY, false)) {
            // This request code routes the result to the new-entry branch of onActivityResult.
            AddHealthEventActivity.addTemperature(this, profile.getId(), NavigationManager.REQUEST_CODE_NEW_EVENT);
        }

        // Removed after the check so a later onStart, such as one after returning from the entry
        // screen, does not open it again.
        getArguments().remove(KEY_OPENED_FOR_MANUAL_ENTRY);
    }

    /**
     * With fresh reading ids the view model checks the update against those readings; otherwise it
     * runs the general check. A null or empty array both take the general path.
     */
    private void updateConversation(long[] newReadingIds) {
        if (newReadingIds != null && newReadingIds.length > 0) {
            illnessViewModel.checkIllnessHistoryUpdate(newReadingIds);
        } else {
            illnessViewModel.checkIllnessHistoryUpdate();
        }
    }

    /**
     * Maps the card type to an entry Type and opens the matching screen. Card types outside the
     * switch leave type null, so no branch matches and nothing opens.
     */
    private void editItem(IllnessHistoryItem item) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Type type = null;
        switch (item.cardType) {
            case FEVER: {
                type = Type.TEMPERATURE;
                break;
            }
            case NOTE: {
                type = Type.NOTE;
                break;
            }
            case SYMPTOMS: {
                type = Type.SYMPTOMS;
                break;
            }
            case PHOTO: {
                type = Type.PHOTO;
                break;
            }
            case DIAGNOSIS: {
                type = Type.DIAGNOSIS;
                break;
            }
            case MEDICAL_LOG:
            case MEDICAL_REMINDER: {
                type = Type.MEDICATION_ENTRY;
                break;
            }
            default: {
                break;
            }
        }

        // Medication cards go through onMedicationEdit, whose different request code leads to the
        // medical-entry branch of onActivityResult.
        if (type == Type.MEDICATION_ENTRY) {
            onMedicationEdit(item.medicationEntry);
        } else if (type == Type.DIAGNOSIS && item.entry != null && StringUtils.isNotEmpty(illnessDetailManager.getUrlForIllness(item.entry.getDiagnosisId(), profile.getAgeInMonths()))) {
            GuidanceEntryActivity.Companion.editIllness(activity, type, profile.getId(), item.entry.getId(), NavigationManager.REQUEST_CODE_NEW_EVENT);
        } else if (type == Type.TEMPERATURE && item.entry != null && item.getGuidance() != null) {
            // Initial capacity only; the map grows if more user attributes are merged in.
            HashMap<String, Object> params = new HashMap<>(6);
            if (item.entry.getReadingType() != null) {
                // Mode and range are added only when present, so the event may carry neither.
                params.put("temp_mode", item.entry.getReadingType().name().toLowerCase());
            }
            if (item.entry.getFever() != null) {
                params.put("temp_range", AnalyticExtensionsKt.toAnalyticsTempRange(item.entry.getFever()).name());
            }
            // User attributes are merged last, so a user attribute with the same key would replace
            // temp_mode or temp_range.
            params.putAll(KAnalytics.getUserEventAttributes(profile));

            // The screen event is sent before the guidance activity is started.
            Kevent.builder()
                    .setName("HIST_fever_guidance_screen")
                    .setType(KeventType.Screen)
                    .setParams(params)
                    .build()
                    .send();
            GuidanceEntryActivity.Companion.editReading(getActivity(), type, profile.getId(),
                    item.entry.getId(), item.getGuidance().getUID(), NavigationManager.REQUEST_CODE_NEW_EVENT);
        } else if (type != null && item.entry != null) {
            // The generic editor receives the entry's own profile id, not the fragment's profile
            // id.
            EditEntryActivity.Companion.editEntry(activity, type, item.entry.getProfileId(), item.entry.getId(), NavigationManager.REQUEST_CODE_NEW_EVENT);
        }
    }

    /**
     * Starts the fever triage wizard only when the profile has a positive date of birth and the
     * latest temperature has a fever value that is not OutOfRangeLow or OutOfRangeHigh. For
     * example, a profile with a dobTimestamp of 0 never opens the flow, and neither does a reading
     * classed OutOfRangeHigh.
     */
    private void openFlow(IllnessHistoryUpdate update) {
        final ReadingEntry newTemp = update.getLastTemperature();
        final Fever fever = newTemp != null ? newTemp.getFever() : null;
        final boolean isAgeAppropriate = profile.getDobTimestamp() > 0;
        final boolean shouldOpenFlow = isAgeAppropriate
                && fever != null && fever != Fever.OutOfRangeLow && fever != Fever.OutOfRangeHigh;

        if (!shouldOpenFlow) {
            return;
        }

        // The fever check alone is not enough: an update with no new readings also leaves the
        // wizard closed.
        if (update.getNewReadings() != null && !update.getNewReadings().isEmpty()) {
            // The view model is told the wizard is starting before it picks the first screen from
            // the survey variant, profile and reading.
            feverTriageViewModel.onWizardStart();
            FragmentType type = feverTriageViewModel.getStartFragmentType(LeanplumVariables.Companion.careRecommendationSurveyVariant(), profile, newTemp);
            startWizard(newTemp.getId(), type);
        }
    }

    /**
     * Returns without opening anything when no start screen was chosen, when the fragment has no
     * context, or when no network is available at that moment.
     */
    private void startWizard(long lastTemperatureId, FragmentType startWith) {
        if (startWith == null) {
            return;
        }

        Context c = getContext();
        if (c == null) {
            return;
        }

        boolean isNetworkAvailableNow = GarbevoUtil.networkIsAvailable(c);
        if (!isNetworkAvailableNow) {
            return;
        }

        // Uses the argument id, which can differ from profile.getId() when fetchProfile fell back
        // to another profile.
        long profileId = getArguments().getLong(IllnessHistoryFragment.KEY_PROFILE_ID);
        Intent i = FeverTriageWizardActivity.Companion.newIntent(getContext(), profileId, lastTemperatureId, startWith, null);

        // Must match the wizard branch in onActivityResult, which shows the reminder snackbar.
        startActivityForResult(i, NavigationManager.REQUEST_CODE_WIZARD);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bursts of updates less than 150 ms apart collapse into the last one, and
        // onBackpressureLatest keeps only the newest when the main thread lags. Delivery is moved
        // to the main thread because openFlow starts activities. An error is logged, and under
        // RxJava rules it ends this subscription, so later updates no longer reach openFlow.
        bindSubscription(illnessViewModel.getIllnessHistoryUpdateObservable()
                .debounce(150, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .doOnNext(u -> Timber.d("fever triage: update: %s", u))
                .doOnNext(u -> Timber.d("fever triage: event: %s", u))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::openFlow,
                        e -> Timber.e(e, "failed to handle flow update"))
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("IllnessHistoryFragment onActivityResult called request(%d) result(%d)", requestCode, resultCode);
        // This code returns from profile editing. The profile is reloaded because it may have been
        // renamed or deleted.
        if (requestCode == NavigationManager.REQUEST_CODE_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            long profileId = getArguments().getLong(IllnessHistoryFragment.KEY_PROFILE_ID);

            // Reloaded from the store without the active-profile fallback, so it may be null here.
            profile = dataStore.getProfileById(profileId);

            illnessViewModel.invalidatePromoCache();

            // Android delivers onActivityResult before onResume, so the onResume that follows
            // builds a fresh loader for the reloaded profile.
            destroyEntriesLoader();

            // Profiles marked DELETE or DELETING count as gone, just like a missing one, and send
            // the user to the default profile screen.
            if (profile != null && profile.getSyncState() != SyncState.DELETE && profile.getSyncState() != SyncState.DELETING) {
                IActionBarActivity iActionBarActivity = getActionBarActivity();
                if (iActionBarActivity != null) {
                    iActionBarActivity.setActionBarTitle(profile.getName());
                }
            } else {
                getMainActivity().showDefaultProfileFragment();
            }
        } else if (requestCode == NavigationManager.REQUEST_CODE_NEW_EVENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Tip: Mark state dirty if the user skipped to add their first health entry
                if (mTipManager.userSkippedOnboarding()) {
                    mTipManager.onboardingConversationSkipped(false);
                }

                // Clears the view model's promo cache after a new or edited entry, as after a
                // profile edit.
                illnessViewModel.invalidatePromoCache();
                // data is read without a null check; a RESULT_OK from this code is assumed to
                // always carry an intent.
                Serializable entryType = data.getSerializableExtra("type");
                // Feeds refreshAdapter on the next resume.
                if (Type.TEMPERATURE == entryType) {
                    newTempAdded = true;
                }
                if (Type.SYMPTOMS == entryType || Type.TEMPERATURE == entryType) {
                    // -1 is the "no id returned" default, which leaves newReadingIds unchanged.
                    long readingId = data.getLongExtra("entry_result_id", -1L);
                    if (readingId != -1L) {
                        // Becomes a one-element array that the following onResume passes to
                        // updateConversation.
                        newReadingIds = GarbevoUtil.toArray(readingId);
                    }
                }
                Long destinationProfileId = EditEntryActivity.Companion.getProfileId(data);
                // When the entry was saved under another valid profile, the app switches to that
                // profile's screen.
                if (destinationProfileId != null &&
                        destinationProfileId != -1 &&
                        destinationProfileId != profile.getId()) {
                    getMainActivity().showDefaultProfileFragment(destinationProfileId);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Tip: Mark state as skipped if the user skipped to add their first health entry
                mTipManager.onboardingConversationSkipped(true);
            }
        } else if (requestCode == NavigationManager.REQUEST_CODE_NEW_MEDICAL_ENTRY) {
            if (resultCode == Activity.RESULT_OK) {
                // Restores the saved scroll position before a possible switch to another profile.
                scrollToLastPosition();
                Long destinationProfileId = EditEntryActivity.Companion.getProfileId(data);
                if (destinationProfileId != null &&
                        destinationProfileId != -1 &&
                        destinationProfileId != profile.getId()) {
                    getMainActivity().showDefaultProfileFragment(destinationProfileId);
                }
            }

        } else if (requestCode == NavigationManager.REQUEST_CODE_WIZARD) { // flow updates
            if (resultCode == Activity.RESULT_OK) {
                View root = getView();
                if (root != null) {
                    // Snackbar.make also accepts a custom duration in milliseconds; 3000 shows the
                    // reminder for three seconds.
                    Snackbar sb = Snackbar.make(root, getString(R.string.fever_triage_reminder_snackbar), 3000);
                    sb.show();
                }
            }
        }

        // The superclass gets the result after every branch here has run.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loader must exist before refreshAdapter uses it, so the list setup runs first.
        fragmentDidPresented();
        refreshAdapter();
        updateConversation(newReadingIds);
        // Cleared so the same ids are not sent again on the next resume.
        newReadingIds = null;
        appRater.show(AppRater.Trigger.READOUT, new AppRaterPresenterImpl(getActivity()), new AppRaterAnalyticsCallback());
    }

    @Override
    public void onPause() {
        super.onPause();

        mTipManager.dismissTip(false);
        // Graph and growth tips are dismissed only when their graph features are enabled.
        if (TemperatureGraphFragment.enabled()) {
            mGraphTipManager.dismissTip(false);
        }
        if (HeightWeightGraphFragment.enabled()) {
            mGrowthTipManager.dismissTip(false);
        }

        pauseEntriesLoader();
    }

    /**
     * Saves the first visible position before pausing the loader; this relies on the list using a
     * LinearLayoutManager.
     */
    private void pauseEntriesLoader() {
        if (entriesLoader != null) {
            lastPosition = ((LinearLayoutManager) mIllnessHistoryRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            entriesLoader.onPause();
        }
    }

    /**
     * Safe to call repeatedly; after the first call the reference is null and later calls do
     * nothing.
     */
    private void destroyEntriesLoader() {
        if (entriesLoader != null) {
            entriesLoader.onDestroy();
            entriesLoader = null;
        }
    }

    /**
     * Runs on every resume, so each resume builds a new EntriesLoader and scroll listener; the
     * previous loader and its listener are destroyed and removed first.
     */
    protected void fragmentDidPresented() {
        setupUiList();
    }

    /**
     * Refreshes the adapter only after a new temperature, then resets the flag either way.
     */
    private void refreshAdapter() {
        if (newTempAdded) {
            entriesLoader.refreshAdapter();
        }
        newTempAdded = false;
    }

    /**
     * Left empty, so the base class's action bar setup is replaced by nothing.
     */
    @Override
    protected void setupActionBar() {
    }


    /**
     * Destroys any previous loader before creating the next, so only one loader is kept per
     * resume.
     */
    private void setupUiList() {
        destroyEntriesLoader();
        entriesLoader = new EntriesLoader(mIllnessHistoryRecyclerView, this, illnessViewModel);
        // The new loader is injected from the same graph before it is registered or used.
        graph.inject(entriesLoader);
        mIllnessHistoryRecyclerView.addOnScrollListener(entriesLoader);
        // Reloads every event, passing null and the saved position, and scrolls back to that
        // position once loading succeeds; a failure is only logged.
        entriesLoader.reloadAllHealthEvents(null, lastPosition).subscribe(
                l -> scrollToLastPosition(), e -> Timber.e(e, "Unable to reload health events to setup list")
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false, so this fragment handles no menu items and leaves them to other handlers.
        return false;
    }

    @Override
    public void onTipClicked(Tip tip) {
        // Each tip kind is dismissed by its own manager; the graph and growth tips also open their
        // graph screens.
        if (tip.getTipEvent() == TipEvent.PROFILE_SCREEN_SAVE_TEMPERATURE_FIRST_TIME) {
            mTipManager.dismissTip(true);
        } else if (tip.getTipEvent() == TipEvent.PROFILE_SCREEN_SEE_TEMPERATURE_GRAPH_FIRST_TIME) {
            mGraphTipManager.dismissTip(true);
            getMainActivity().showTemperatureGraphScreen(profile.getId());
        } else if (tip.getTipEvent() == TipEvent.PROFILE_SCREEN_SEE_GROWTH_GRAPH_FIRST_TIME) {
            mGrowthTipManager.dismissTip(true);
            getMainActivity().showHeightWeightGraphScreen(profile.getId());
        }
    }

    @Override
    public void onBackgroundClicked(Tip tip) {
    }

    @Override
    public void onCardClick(IllnessHistoryAdapter adapter, int position) {
        // Taps that arrive while the fragment is not resumed are dropped, so no editor opens then.
        if (!isResumed()) {
            return;
        }
        IllnessHistoryItem item = adapter.getItem(position);
        editItem(item);
    }

    @Override
    public void onMedicationEdit(MedicationEntry entry) {
        // This request code leads back to scrollToLastPosition and a possible profile switch in
        // onActivityResult.
        EditEntryActivity.Companion.editEntry(getActivity(), Type.MEDICATION_ENTRY, entry.getProfileId(), entry.getId(), NavigationManager.REQUEST_CODE_NEW_MEDICAL_ENTRY);
    }

    @Override
    public void onMedicationEntryDismiss(MedicationEntry entry, int position, boolean tooLate, boolean status) {
        // status tells whether the dose was taken and tooLate which prompt was shown; they choose
        // the event: taken and late gives MEDS_take_now_pressed, taken and on time
        // MEDS_took_pressed, not taken MEDS_didnt_take_pressed.
        final MedicationDosageEntry dosage = medicationsDataStore.getDosage(entry.getId());
        if (status) {
            if (tooLate) {
                Kevent.builder()
                        .setName("MEDS_take_now_pressed")
                        .setType(KeventType.Navigation)
                        .setParams(AddMedicationEntryFragment.analyticsEventInfo(entry, dosage, profile))
                        .build()
                        .send();
            } else {
                Kevent.builder()
                        .setName("MEDS_took_pressed")
                        .setType(KeventType.Navigation)
                        .setParams(AddMedicationEntryFragment.analyticsEventInfo(entry, dosage, profile))
                        .build()
                        .send();
            }
        } else {
            Kevent.builder()
                    .setName("MEDS_didnt_take_pressed")
                    .setType(KeventType.Navigation)
                    .setParams(AddMedicationEntryFragment.analyticsEventInfo(entry, dosage, profile))
                    .build()
                    .send();
        }

        // A late response cancels the current reminder; the onNext handler below may schedule the
        // next repeat.
        if (tooLate) {
            remindersScheduler.cancelReminder(entry);
        }

        // The reply is created on an IO thread and handled on the main thread, where reminders,
        // sync and list reload run.
        illnessViewModel.createMedicationReply(entry, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        reply -> {
                            if (tooLate) {
                                // Schedules the next repeat only while repeats remain. With
                                // repeatInterval 4, repeatCount 1 and maxRepeatCount 3, 2 < 3 adds
                                // a reminder with count 2; at count 2, 3 < 3 is false and
                                // scheduling stops.
                                if (entry.getRepeatInterval() > 0 && entry.getRepeatCount() + 1 < entry.getMaxRepeatCount()) {
                                    remindersScheduler.addReminder(new MedicationEntry(entry, entry.getRepeatCount() + 1));
                                }
                            }
                            // The context is null once the fragment is detached, and then no sync
                            // is started.
                            Context context = getContext();
                            if (context != null) {
                                GarbevoService.startSync(context);
                            }
                        },
                        err -> {
                            Timber.d(err, "failed to create medication reply");
                        },
                        () -> {
                            // On completion the list is reloaded at the saved position, unless the
                            // loader was already destroyed.
                            if (entriesLoader != null) {
                                entriesLoader.reloadAllHealthEvents(null, lastPosition).subscribe(
                                        li -> scrollToLastPosition(),
                                        err -> Timber.e(err, "Unable to reload health events"));
                            }
                        }
                );
    }

    @Override
    public void onPhotoClicked(IllnessHistoryAdapter adapter, int position) {
        IllnessHistoryItem item = adapter.getItem(position);
        // Reads the image path from the item's entry; startImageViewActivity ignores empty paths.
        startImageViewActivity(item.entry.getImagePath());
    }

    @Override
    public void onCreateProfilesClick() {
        NavigationManager.addNewProfileWithResult(getActivity());
    }

    @Override
    public void onOpenPolarisAppClick() {
        PolarisApp.Companion.launchPolaris(getContext());
    }

    /**
     * Opens the photo viewer only for a non-empty path to an existing file; otherwise it does
     * nothing.
     */
    private void startImageViewActivity(@NonNull String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        final File file = new File(imagePath);
        if (!file.exists()) {
            return;
        }

        Intent launchIntent = new Intent(getContext(), PhotoActivity.class);
        launchIntent.putExtra(EXTRA_PHOTO_PATH, imagePath);
        startActivity(launchIntent);
    }

    @Override
    public void onAddMedRemindersClicked() {
        // Each add action first tells the tip manager that a new entry was tapped.
        mTipManager.userTappedNewEntry();
        getMainActivity().showMedicationReminderScreen(-1, profile.getId());

        actionButtonPressedAnalytics(MEDICATION_BUTTON);
    }

    @Override
    public void onAddSymptomClicked() {
        mTipManager.userTappedNewEntry();
        // Passes the fragment itself, while the diagnosis, note and photo variants pass an
        // activity; all use the new-event request code.
        AddHealthEventActivity.addSymptoms(this, profile.getId(), null, NavigationManager.REQUEST_CODE_NEW_EVENT);

        actionButtonPressedAnalytics(SYMPTOM_BUTTON);
    }

    @Override
    public void onAddDiagnosisClicked() {
        mTipManager.userTappedNewEntry();
        AddHealthEventActivity.addDiagnoses(getActivity(), profile.getId(), NavigationManager.REQUEST_CODE_NEW_EVENT);
        actionButtonPressedAnalytics(DIAGNOSIS_BUTTON);
    }

    @Override
    public void onAddTemperatureClicked() {
        // Records the tap for the tip manager and analytics only; no entry screen is opened here.
        mTipManager.userTappedNewEntry();

        actionButtonPressedAnalytics(TEMP_BUTTON);
    }

    @Override
    public void onAddManualTemperatureClicked() {
        mTipManager.userTappedNewEntry();
        // Opens the same temperature entry screen that onStart opens for
        // KEY_OPENED_FOR_MANUAL_ENTRY.
        AddHealthEventActivity.addTemperature(this, profile.getId(), NavigationManager.REQUEST_CODE_NEW_EVENT);
    }

    @Override
    public void onAddMoreClicked() {
        // Sends only the analytics event; no navigation happens here.
        actionButtonPressedAnalytics(MORE_BUTTON);
    }

    @Override
    public void onAddNoteClicked() {
        mTipManager.userTappedNewEntry();
        AddHealthEventActivity.addNote(getMainActivity(), profile.getId(), profile.getName(), NavigationManager.REQUEST_CODE_NEW_EVENT);
    }

    @Override
    public void onAddPhotoClicked() {
        mTipManager.userTappedNewEntry();
        AddHealthEventActivity.addPhoto(getActivity(), profile.getId(), NavigationManager.REQUEST_CODE_NEW_EVENT);
    }

    @Override
    public void onHeightWeightClicked() {
        // Records the tap and dismisses the growth tip before opening the graph.
        mGrowthTipManager.userTappedGrowthGraph();
        mGrowthTipManager.dismissTip(true);
        getMainActivity().showHeightWeightGraphScreen(profile.getId());
    }

    @Override
    public void onGraphClicked() {
        // Records the tap and dismisses the graph tip before opening the temperature graph.
        mGraphTipManager.userTappedTempGraph();
        mGraphTipManager.dismissTip(true);
        getMainActivity().showTemperatureGraphScreen(profile.getId());
    }

    @Override
    public void onReloadEvents() {
        // Uses the loader overload that takes a scroll callback, restoring the saved position
        // after the reload.
        entriesLoader.reloadAllHealthEvents(null, this::scrollToLastPosition, lastPosition);
    }

    @Override
    public void onScrollToTop() {
        // Scrolls to the saved position, not to the first item, and only when the list uses a
        // LinearLayoutManager.
        if (mIllnessHistoryRecyclerView != null &&
                mIllnessHistoryRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            scrollToLastPosition();
        }
    }

    public void scrollToLastPosition() {
        // Scrolls only when a loader exists and the saved position lies inside its data.
        if (entriesLoader != null && lastPosition < entriesLoader.getDataSize()) {
            mIllnessHistoryRecyclerView.getLayoutManager().scrollToPosition(lastPosition);
        }
    }

    private void actionButtonPressedAnalytics(String action) {
        // Adds the pressed button to the profile's user attributes and sends them as a
        // UserPreference event.
        Map<String, Object> attributes = KAnalytics.getUserEventAttributes(profile);
        attributes.put(ACTION_BUTTON_PRESSED, action);
        Kevent
                .builder()
                .setName("HIST_action_toolbar_button_pressed")
                .setType(KeventType.UserPreference)
                .setParams(attributes)
                .build()
                .send();

    }
}
