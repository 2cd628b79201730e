/*
 * Shows the readout screen for one or more thermometer readings passed by id in the launching
 * intent. onCreate loads those entries, picks the newest by timestamp and shows either the
 * fever-triage readout or the plain readout fragment for it. Meanwhile readingIds keeps growing as
 * new BLE readings arrive on the event bus. When a fragment reports a save, every collected id is
 * assigned to the chosen profile, a sync is started and an in-app deeplink to the new reading is
 * fired. The activity also acts as the toolbar host for its fragments.
 */
package com.garbevo.features.thermometer.temp_taking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.analytics.sdk.generated.TEMP_readout_cancel_pressed;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.Interruption;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.readout.FeverTriageReadoutFragment;
import com.garbevo.features.readout.ReadoutFragment;
import com.garbevo.features.thermometer.ear.NewBleReadingsAvailableEvent;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.GarbevoUtil;

import com.garbevo.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang.ArrayUtils;
import org.greenrobot.eventbus.Subscribe;

public class ReadoutActivity extends GarbevoActivity implements IActionBarActivity,
        ReadoutFragment.Listener, FeverTriageReadoutFragment.Listener {
    /**
     * Intent extra key for the long[] of reading ids; intentWithReadingId writes it and onCreate
     * reads it back.
     */
    private static final String EXTRA_READING_IDS = "reading.ids";

    @Inject DataStore dataStore;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Ids collected for this screen, with duplicates from the intent and from later events
     * collapsed; onCreate and onEvent fill it, and onReadoutEntrySaved saves all of it.
     */
    private Set<Long> readingIds = new HashSet<>(); // also added via event bus


    /**
     * The varargs become the long[] extra, so calling this with no ids yields an empty array that
     * onCreate rejects.
     */
    public static Intent intentWithReadingId(@NonNull Context from, long... readingId) {
        Intent intent = new Intent(from, ReadoutActivity.class);
        intent.putExtra(EXTRA_READING_IDS, readingId);
        return intent;
    }

    /**
     * Answers true for any interruption, whatever its kind.
     */
    @Override
    protected boolean interruptionBlocked(Interruption interruption) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before dataStore is used further down in this method.
        GarbevoApplication.get(this).graph().inject(this);
        setContentView(com.garbevo.R.layout.activity_readout);
        // Lets the layout extend behind the status bar while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // A missing or empty array is a caller error and fails at once rather than leaving nothing
        // to show.
        long[] readingIds = getIntent().getLongArrayExtra(EXTRA_READING_IDS);
        if (readingIds == null || readingIds.length == 0) {
            throw new IllegalArgumentException("reading ids array is null or empty");
        }

        for (long entryId : readingIds) {
            this.readingIds.add(entryId);
        }
        // Sorting newest first puts the latest reading at index 0: timestamps 100, 300, 200 become
        // 300, 200, 100, and the entry stamped 300 is chosen. get(0) requires that at least one id
        // resolves to a stored entry.
        List<ReadingEntry> readingEntries = dataStore.getReadingsById(readingIds);
        Collections.sort(readingEntries, (o1, o2) -> Long.compare(o2.getTimestamp(), o1.getTimestamp()));
        long mostRecentEntryId = readingEntries.get(0).getId();

        // The chosen entry's fever value decides which of the two fragments is shown.
        ReadingEntry entry = dataStore.getReadingEntry(mostRecentEntryId);
        if (FeverTriageReadoutFragment.Companion.eligibleToShow(entry.getFever()))
            showFeverTriageReadoutFragment(mostRecentEntryId);
        else
            showReadoutFragment(mostRecentEntryId);

        // Vibrates through the application instance once the fragment has been requested.
        GarbevoUtil.vibrateWithReadingCompletePattern(GarbevoApplication.getInstance());
    }

    private void showReadoutFragment(long latestReadingEntry) {
        ReadoutFragment readoutFragment = ReadoutFragment.getInstance(latestReadingEntry);
        FragmentScreen.showFragment(readoutFragment, false, false, getSupportFragmentManager());
    }

    private void showFeverTriageReadoutFragment(long latestReadingEntry) {
        FeverTriageReadoutFragment feverTriageReadoutFragment = FeverTriageReadoutFragment.Companion.newInstance(latestReadingEntry);
        FragmentScreen.showFragment(feverTriageReadoutFragment, false, false, getSupportFragmentManager());
    }

    @Override
    public void setDrawerIndicatorEnabled(boolean enabled) {
        // do nothing
    }

    /**
     * Sends the cancel analytics event and closes the screen; the toolbar home button also routes
     * here.
     */
    @Override
    public void onBackPressed() {
        new TEMP_readout_cancel_pressed().send();

        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home sets RESULT_CANCELED before delegating to onBackPressed, so the caller sees a
        // cancel; the hardware back path sets no result itself.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ids of readings that arrive while the screen is open join readingIds, so they are saved
     * together with the displayed entry later.
     */
    @Subscribe
    @Override
    public void onEvent(@NonNull NewBleReadingsAvailableEvent event) {
        readingIds.addAll(event.getNewReaidings());
    }

    @Nullable
    @Override
    protected View getViewForSnackbar() {
        return toolbar;
    }

    @Override
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public ActionBar getToolbarAsActionbar() {
        return getSupportActionBar();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setToolbarTransparentBackground() {
        // "#00000000" has zero alpha, so the action bar becomes fully see-through, and zero
        // elevation removes its shadow.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getSupportActionBar().setElevation(0);

    }

    @Override
    public void setToolbarPrimaryBackground() {
        // no op;
    }

    /**
     * Assigns the displayed entry, then every collected id, to savedProfile as non-temporary
     * entries, starts a sync and opens the new reading through a deeplink.
     */
    @Override
    public void onReadoutEntrySaved(long entryId, long savedProfile) {
        dataStore.saveEntriesToProfile(savedProfile, /* isTemp = */ false, entryId);

        // The Set holds boxed Longs; it is copied into a Long[] and unboxed with
        // ArrayUtils.toPrimitive to match the long-varargs parameter.
        Long[] readingIdsArray = new Long[readingIds.size()];
        readingIds.toArray(readingIdsArray);
        dataStore.saveEntriesToProfile(savedProfile, /* isTemp = */ false, ArrayUtils.toPrimitive(readingIdsArray));
        GarbevoService.startSync(this);

        DeeplinkDispatcher.fireInAppDeeplink(this, DeeplinkDispatcher.getNewReadingDeeplink(savedProfile, entryId));
    }
}
