/*
 * Callers start this activity through intent with the reading ids. onCreate injects the store,
 * shows the batch fragment once and clears the new-temperatures notification. The fragment reports
 * the user's choice through the Listener callbacks. Saving assigns the ids to a profile, starts a
 * sync and opens that profile. The other choices hand off or simply close. The IActionBarActivity
 * toolbar calls go to the support action bar.
 */
package com.garbevo.features.illness_history.cached_readings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.base.IActionBarActivity
import com.garbevo.data.DataStore
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.thermometer.ear.BleApplicationCallback
import com.garbevo.features.unassigned.UnassignedBatchFragment
import com.garbevo.services.GarbevoService
import javax.inject.Inject

/**
 * Offers the readings a thermometer took while the app was away (the last 24 hours, not yet
 * assigned) as one batch: the user picks whose readings they are, or leaves them unassigned.
 */
class CachedReadingActivity : GarbevoActivity(), IActionBarActivity, UnassignedBatchFragment.Listener {

    companion object {
        private const val EXTRA_READING_IDS = "cached.reading.ids"

        /**
         * The boxed ids are turned into a primitive long array, which is the only form onCreate
         * reads back with getLongArrayExtra.
         */
        fun intent(activity: Activity, readingIds: Array<Long>): Intent {
            return Intent(activity, CachedReadingActivity::class.java)
                    .putExtra(EXTRA_READING_IDS, readingIds.toLongArray())
        }
    }

    @Inject lateinit var store: DataStore

    private lateinit var toolbarView: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GarbevoApplication.get(this).graph().inject(this)
        setContentView(R.layout.activity_cached_reading)
        toolbarView = findViewById(R.id.toolbar)!!
        setSupportActionBar(toolbarView)

        if (savedInstanceState == null) {
            // Missing ids throw here, so the activity must be started through intent. The batch
            // fragment is added only on first creation; after a restore, the fragment manager
            // brings it back.
            val readingIds = intent.getLongArrayExtra(EXTRA_READING_IDS)!!
            FragmentScreen.showFragment(
                    UnassignedBatchFragment.newInstance(readingIds, getString(R.string.unassigned_batch_today), readingIds.size, true),
                    false, true, supportFragmentManager)
        }
        // This runs on every creation, recreation included, so the notification is gone while this
        // screen is shown.
        BleApplicationCallback.cancelNewTempsNotification(this)
    }

    override fun onBackPressed() {
        // With at most one back-stack entry, back finishes the activity. Only deeper screens are
        // popped.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onSaveToProfile(profileId: Long, entryIds: LongArray) {
        // The entries are saved to the profile before the sync starts and before the profile
        // screen opens with them.
        store.saveEntriesToProfile(profileId, false, *entryIds)
        GarbevoService.startSync(this)
        NavigationManager.goToProfile(this, profileId, entryIds)
        finish()
    }

    override fun onAssignToMultipleProfiles() {
        // The unassigned flow takes over the readings, and this screen closes behind it.
        NavigationManager.showUnassignedFlow(this, true)
        finish()
    }

    /**
     * The readings stay unassigned; they are still listed under the drawer's unassigned readings.
     */
    override fun onDontRememberClicked() {
        finish()
    }

    override fun onSkipClicked() {
        finish()
    }

    override fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun getToolbarAsActionbar(): ActionBar? = supportActionBar

    override fun getToolbar(): Toolbar = toolbarView

    /**
     * The toolbar styling and drawer calls do nothing on this screen.
     */
    override fun setToolbarTransparentBackground() {}

    override fun setToolbarPrimaryBackground() {}

    override fun setDrawerIndicatorEnabled(enabled: Boolean) {}
}
