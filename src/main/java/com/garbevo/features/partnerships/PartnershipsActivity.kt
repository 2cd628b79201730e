/*
 * Hosts the partnerships screen inside the navigation drawer shell. onCreate injects dependencies,
 * sets up the toolbar and drawer, and adds PartnershipsFragment only on a fresh start. Drawer
 * clicks reach onDrawerMenuClicked and are routed by numeric item id to navigation or deeplink
 * helpers, and the items that need network show a dialog when offline. A deeplink Intent can
 * arrive as an extra built by intent(), which onResumeFragments handles once, while later intents
 * reach handleDeeplinkIntent directly through onNewIntent. Profile create or edit results come
 * back through onActivityResult and open the saved profile.
 */
package com.garbevo.features.partnerships

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.ActionBar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import com.garbevo.R
import com.garbevo.activities.main.DrawerManager
import com.garbevo.base.DrawerGarbevoActivity
import com.garbevo.base.FragmentScreen
import com.garbevo.base.IActionBarActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.deeplinks.DeeplinkDispatcher
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.support.SupportSDK
import com.garbevo.features.user_profiles.AddEditProfileActivity
import com.garbevo.utils.GarbevoUtil
import com.dalsatra.ble_sdk.manager.ConnectedDevice

import java.util.UUID

import javax.inject.Inject

class PartnershipsActivity : DrawerGarbevoActivity(), IActionBarActivity, DrawerManager.DrawerListener {

    companion object {
        private const val EXTRA_DEEPLINK_INTENT = "deeplink_intent"

        /**
         * Stores the optional deeplink as a parcelable extra. A null deeplinkIntent reads back as
         * null in onResumeFragments, which then skips deeplink handling.
         */
        fun intent(context: Context, deeplinkIntent: Intent?): Intent {
            return Intent(context, PartnershipsActivity::class.java).apply {
                putExtra(EXTRA_DEEPLINK_INTENT, deeplinkIntent)
            }
        }
    }

    @Inject
    lateinit var supportSdk: SupportSDK

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so supportSdk is already assigned when the base
        // class's setup and all later callbacks run.
        GarbevoApplication.get(this).graph().inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_partnerships)
        setSupportActionBar(toolbar)
        initDrawer(this)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // After recreation the fragment manager restores the fragment it already had, so adding
        // one only when savedInstanceState is null avoids a second copy.
        if (savedInstanceState == null) {
            FragmentScreen.showFragment(PartnershipsFragment(), false, false, false, supportFragmentManager)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.help, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item is nullable; a null item compares unequal to R.id.help and falls through to the
        // base handler.
        if (item?.itemId == R.id.help) {
            supportSdk.showHelp(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        drawerManager.updateNavDrawerSelection()

        // This runs after fragments resume, so the deeplink is handled with PartnershipsFragment
        // already in place.
        val deeplinkIntent = intent.getParcelableExtra<Intent>(EXTRA_DEEPLINK_INTENT)
        deeplinkIntent?.let {
            handleDeeplinkIntent(it)
            // Remove extra from bundle so that it doesn't re-trigger if called again
            intent.removeExtra(EXTRA_DEEPLINK_INTENT)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An Intent delivered to a running instance comes here directly rather than through the
        // extra, and getIntent() keeps returning the original Intent.
        handleDeeplinkIntent(intent)
    }

    override fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
    }

    override fun getToolbarAsActionbar(): ActionBar {
        // Throws if no support action bar is set; onCreate installs the toolbar with
        // setSupportActionBar, so calls after onCreate get a value.
        return supportActionBar!!
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)
    }

    /**
     * DrawerManager.DrawerListener implementation.
     * Handles clicks on the drawer options once the drawer has closed.
     */
    override fun onDrawerMenuClicked(id: Int, groupId: UUID?, selectedProfileId: Long, device: ConnectedDevice?) {
        drawerManager.closeWithAction {
            // Any id without a branch, for example 3 or 12, falls to the else case and shows a
            // short snackbar anchored to the toolbar.
            when (id) {
                // Profiles; -2 selects all profiles
                9 -> {
                    // Only a positive id (a single profile) or -2L navigates; 0, -1 or any other
                    // negative id leaves the click with no effect.
                    if (selectedProfileId > 0 || selectedProfileId == -2L) {
                        NavigationManager.goToProfile(this, selectedProfileId)
                    }
                }
                // Add new profile
                10 -> NavigationManager.addNewProfileWithResult(this)
                // Buy thermometer
                2 -> {
                    if (GarbevoUtil.networkIsAvailable(applicationContext)) {
                        NavigationManager.startBuyThermometerFlow(this)
                    } else {
                        showNoInternetAlertDialog()
                        // The buy flow never starts offline, so drawer item 2 is deselected again
                        // after the dialog is shown.
                        drawerManager.deselectItem(2)
                    }
                }
                // Settings
                4 -> DeeplinkDispatcher.fireInAppDeeplink(this, DeeplinkDispatcher.settingsDeeplink())
                // Assign thermometer
                11 -> NavigationManager.showUnassignedFlow(this, true)
                // Set up thermometer
                13 -> DeeplinkDispatcher.fireInAppDeeplink(this, DeeplinkDispatcher.setupThermometerLink())
                // Stick thermometer settings
                14 -> DeeplinkDispatcher.fireInAppDeeplink(this, DeeplinkDispatcher.stickThermometerSettingsLink())
                // BLE thermometer settings
                15 -> DeeplinkDispatcher.fireInAppDeeplink(this, DeeplinkDispatcher.bleThermometerSettingsLink(device?.address))
                // Help
                6 -> {
                    if (GarbevoUtil.networkIsAvailable(applicationContext)) {
                        supportSdk.showHelp(this)
                    } else {
                        showNoInternetAlertDialog()
                        // As with item 2, help is not shown offline, so item 6 is deselected
                        // again.
                        drawerManager.deselectItem(6)
                    }
                }
                // Partnerships
                16 -> {
                    // Starts a fresh instance with no deeplink and finishes this one, so picking
                    // partnerships from here replaces the screen instead of stacking a second copy
                    // on top.
                    NavigationManager.startPartnershipsActivity(this, null)
                    finish()
                }
                else -> Snackbar.make(this.toolbar, "Not implemented", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun showNoInternetAlertDialog() {
        AlertDialog.Builder(this, R.style.MaterialDialogTheme)
                .setTitle(R.string.readout_error_no_internet)
                .setMessage(R.string.no_internet_alert_description)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    // Not required in PartnershipsActivity
    override fun setToolbarPrimaryBackground() {}

    // Not required in PartnershipsActivity
    override fun setToolbarTransparentBackground() {}

    /**
     * Left empty, so calls through IActionBarActivity cannot toggle the drawer indicator on this
     * screen.
     */
    override fun setDrawerIndicatorEnabled(enabled: Boolean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both request codes are treated as profile add or edit results; a cancelled
        // result or null data does nothing.
        if ((requestCode == NavigationManager.REQUEST_CODE_EDIT_PROFILE || requestCode == NavigationManager.REQUEST_CODE_CREATE_PROFILE) && resultCode == Activity.RESULT_OK && data != null) {
            // savedProfileId can return null, and in that case no profile is opened.
            val profileId = AddEditProfileActivity.savedProfileId(data)
            profileId?.let {
                NavigationManager.goToProfile(this, it)
            }
        }
    }

    private fun handleDeeplinkIntent(intent: Intent?) {}
}
