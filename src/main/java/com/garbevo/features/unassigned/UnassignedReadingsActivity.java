/*
 * Runs a screen where readings with no profile are either shown as one batch or as a full list,
 * then assigned to a profile through a profile-selection screen before the screen closes. An
 * intent extra picks the path: the list path clears fresh readings and shows
 * AssignBleReadingsFragment, while the batch path fetches a batch from the injected view model,
 * marks it processed and shows UnassignedBatchFragment. Profile selection, saving, skipping and
 * "don't remember" all end in onFinishFlow, which loads fresh readings off the main thread and
 * either opens a readout or goes to the profile, then finishes. The view model and the injected
 * graph are released in onDestroy.
 */
package com.garbevo.features.unassigned;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.base.FragmentScreen;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.unassigned.model.ReadingsBatch;
import com.garbevo.features.unassigned.model.UnassignedItemsViewModel;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.GarbevoUtil;

import com.garbevo.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang.ArrayUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * An activity that lets the user assign readings that are not yet tied to a profile.
 *
 * Depending on the intent it either shows the latest batch of unassigned readings, or a list
 * of all unassigned readings.
 */
public class UnassignedReadingsActivity extends GarbevoActivity implements
        IActionBarActivity,
        AssignBleReadingsFragment.Listener,
        SelectProfileFragment.Listener, UnassignedBatchFragment.Listener,
        SkipUnassignedReadingsDialogFragment.Listener {

    /**
     * Source of batches and fresh readings for every path; it is unregistered in onDestroy.
     */
    @Inject UnassignedItemsViewModel viewModel;
    /**
     * Used only by assignEntriesToProfile to store the chosen profile for the entries.
     */
    @Inject DataStore dataStore;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Records whether the list path is active: set from the intent extra, and forced to true by
     * onAssignToMultipleProfiles.
     */
    private boolean oldStyleFlow = false;

    /**
     * Boolean extra: true shows the full list, while false or absent shows the latest batch.
     */
    public static final String EXTRA_SHOW_UNASSIGNED_LIST =
            "extra.show.unassigned.entries";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields must be injected before any intent handling uses viewModel; the graph taken here
        // is destroyed again in onDestroy.
        GarbevoApplication.get(this).unassignedReadingsGraph().inject(this);
        setContentView(com.garbevo.R.layout.activity_unassigned_readings);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // Only on first creation, because after recreation the fragment manager restores its own
        // back stack, and handling the intent again would push a second screen.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        // Runs on every creation, including after recreation.
        BleApplicationCallback.cancelNewTempsNotification(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Called from both onCreate and onNewIntent; each path clears the back stack before showing
     * its fragment, so a new intent replaces the current screen rather than stacking on it.
     */
    private void handleIntent(Intent intent) {
        oldStyleFlow = intent.getBooleanExtra(EXTRA_SHOW_UNASSIGNED_LIST, false);

        if (oldStyleFlow) {
            showUnassignedEntries();
        } else {
            UnassignedReadingsActivity activity = this;
            // Errors from fetching the batch are only logged, and no fragment is shown for them.
            bindSubscription(viewModel.fetchBatch().subscribe(
                    activity::showBatchedEntries,
                    e -> Timber.e(e, "failed to show batched entries")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GarbevoApplication.get(this).destroyUnassignedReadingsGraph();
        viewModel.unregister();
    }

    /**
     * Marking the batch as processed runs on the io scheduler alongside showing it; the UI does
     * not wait for the count.
     */
    private void showBatchedEntries(ReadingsBatch batch) {
        bindSubscription(viewModel
                .markReadingsBatchAsProcessed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        count -> Timber.d("marked %s entries as processed", count),
                        e -> Timber.e(e, "failed to mark entries as processed")));

        // Pops every entry, so the batch fragment becomes the only back stack entry, which
        // onBackPressed treats as the root.
        getSupportFragmentManager()
                .popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        String date = getUnassignedBatchDate(batch.getEntries(), batch.isRecent());
        FragmentScreen.showFragment(
                UnassignedBatchFragment.newInstance(batch.getEntryIds(), date, batch.getEntries().size(), batch.isRecent()),
                true, true, getSupportFragmentManager());
    }

    /**
     * Popping one entry at a time until popBackStackImmediate returns false leaves the same empty
     * stack as the inclusive pop used for batches.
     */
    private void showUnassignedEntries() {
        viewModel.clearFreshReadings();

        // pop everything from the stack
        while (getSupportFragmentManager().popBackStackImmediate()) {}

        FragmentScreen.showFragment(new AssignBleReadingsFragment(), true, true, getSupportFragmentManager());
    }

    /**
     * With more than one entry, back works normally; for example, batch then select-profile gives
     * two entries, and back returns to the batch. At the root, the batch screen asks through the
     * skip dialog, and any other root cancels and finishes through onFinishFlow.
     */
    @Override public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            if (FragmentScreen.findTopFragment(getSupportFragmentManager()) instanceof UnassignedBatchFragment) {
                onSkipClicked();
            } else {
                setResult(RESULT_CANCELED);
                onFinishFlow(null, null);
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up button takes the same route as the hardware back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable @Override protected View getViewForSnackbar() {
        return toolbar;
    }

    /**
     * Implements IActionBarActivity.
     *
     * Sets the activity's title on the toolbar.
     *
     * @param title the title to put in the actionbar
     */
    @Override public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Returns this activity's toolbar as an ActionBar.
     *
     * @return this activity's toolbar.
     */
    @Override public ActionBar getToolbarAsActionbar() {
        return getSupportActionBar();
    }

    /**
     * Get this activity's toolbar.
     *
     * @return the toolbar
     */
    @Override public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Makes the background of the activity's toolbar fully transparent and removes its elevation.
     */
    @Override public void setToolbarTransparentBackground() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            actionBar.setElevation(0);
        }
    }

    @Override public void setToolbarPrimaryBackground() { }
    @Override public void setDrawerIndicatorEnabled(boolean enable) { }

    /**
     * Returns 0 whatever the opened flag is.
     */
    @Override protected int shouldShowSnackbar(boolean opened) { return 0; }

    @Override
    public void assignBleReadings_assignEntries(List<Long> entryIds,
                                                boolean assignedNewProfile) {
        // The list path starts profile selection with no profiles pre-selected.
        showSelectProfile(entryIds, Collections.<Long>emptyList(), assignedNewProfile);
    }

    /**
     * Assign a list of entries to specified profileId and kick off a sync.
     *
     * @param entryIds   list of entry ids to assign to specified profile
     * @param profileId  the profile to assign entries to
     */
    public void assignEntriesToProfile(List<Long> entryIds, long profileId) {
        // convert to array of Long
        int size = entryIds.size();
        // Converts List<Long> to Long[] and then to long[] with ArrayUtils.toPrimitive, which
        // throws NullPointerException if any id in the list is null.
        Long[] longEntryIds = new Long[size];
        entryIds.toArray(longEntryIds);

        // save, then kick off service
        dataStore.saveEntriesToProfile(profileId, false, ArrayUtils.toPrimitive(longEntryIds));
        // The sync is started only after the save call returns.
        GarbevoService.startSync(this);
    }

    /**
     * Show fragment for selecting profile.
     *
     * @param entryIds list of entries to show selectProfile with pre-selected.
     * @param selectedProfileIds optional list of profile ids to put as pre-selected checkboxes
     * @param assignedNewProfile indicates whether new profile was just added or not
     */
    public void showSelectProfile(
            List<Long> entryIds, List<Long> selectedProfileIds, boolean assignedNewProfile) {
        FragmentScreen.showFragment(
                SelectProfileFragment.newInstance(
                        entryIds,
                        selectedProfileIds,
                        assignedNewProfile, false, null, null),
                true, true, getSupportFragmentManager());
    }

    /**
     * Recent batches get the "today" string. Otherwise the first and last entries' timestamps are
     * compared, and an empty list then throws IndexOutOfBoundsException at get(0).
     */
    private String getUnassignedBatchDate(List<ReadingEntry> entries, boolean isRecent) {
        if (isRecent) {
            return getResources().getString(com.garbevo.R.string.unassigned_batch_today);
        }

        // Produces labels such as "Mar. 4" in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("MMM. d", Locale.getDefault());

        long timeOne = entries.get(0).getTimestamp();
        long timeTwo = entries.get(entries.size() -1).getTimestamp();

        // If both ends fall on the same day, one date is shown; otherwise the span string receives
        // the last entry's date first and the first entry's date second.
        if (GarbevoDateUtils.differenceDaysBetween(timeOne, timeTwo) == 0) {
            return format.format(timeOne);
        } else {
            return getString(com.garbevo.R.string.unassigned_batch_time_span, format.format(timeTwo), format.format(timeOne));
        }
    }

    @Override public void selectProfile_onCompleted(
            long profileId,
            long[] entryIds,
            String profileName) {
        onFinishFlow(profileId, entryIds);
    }

    /**
     * Fresh readings are fetched on io and handed to the three-argument overload on the main
     * thread. The activity finishes only when that result arrives, so on an error, which is just
     * logged, it stays open.
     */
    private void onFinishFlow(@Nullable Long profileId, @Nullable long[] entryIds) {
        UnassignedReadingsActivity activity = this;
        bindSubscription(
                viewModel
                        .fetchFreshReadings()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                items -> activity.onFinishFlow(profileId, entryIds, items),
                                e -> Timber.e(e, "failed to finish flow")));
    }

    /**
     * Fresh readings take priority over the profile: skipping with two fresh readings opens the
     * readout with both ids. With no fresh readings and a null profileId, the activity simply
     * finishes.
     */
    private void onFinishFlow(@Nullable Long profileId, @Nullable long[] entryIds, List<Long> freshReadings) {
        if (!freshReadings.isEmpty()) {
            // show latest fresh reading
            startReadoutActivity(GarbevoUtil.listLongToArray(freshReadings));
        } else if (profileId != null) {
            // show the given profile
            NavigationManager.goToProfile(this, profileId, entryIds);
        }
        // Reached in every branch, so this screen always closes once fresh readings have loaded.
        finish();
    }

    @Override
    public void onSkipClicked() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        SkipUnassignedReadingsDialogFragment dialog = new SkipUnassignedReadingsDialogFragment();
        // The dialog reports its choice back through this activity's
        // SkipUnassignedReadingsDialogFragment.Listener methods.
        dialog.setListener(this);
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }

    @Override
    public void onDontRememberClicked() {
        onFinishFlow(null, null);
    }

    /**
     * The entries are saved and a sync is started before the flow finishes, so the profile screen
     * opens after the assignment has been stored.
     */
    @Override public void onSaveToProfile(long profileId, long[] entryIds) {
        assignEntriesToProfile(GarbevoUtil.arrayToList(entryIds), profileId);
        onFinishFlow(profileId, entryIds);
    }

    @Override
    public void onAssignToMultipleProfiles() {
        // Switches to the list path, which clears fresh readings and rebuilds the back stack
        // around the list fragment.
        oldStyleFlow = true;
        showUnassignedEntries();
    }

    @Override public void skipUnassignedReadings() {
        onFinishFlow(null, null);
    }
}
