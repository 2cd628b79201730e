/*
 * Runs the multi-step registration flow inside one activity by swapping step fragments through
 * FragmentScreen.showFragment and implementing AetnaRegistrationFlow, which the step fragments
 * call to move between screens, send analytics, show errors and finish. A scoped injection graph
 * is created at the start of onCreate and destroyed in onDestroy, and the step fragments inject
 * from that same graph. The step index and form state go into the saved Bundle and are handed back
 * to viewModel.init on recreation. Every back-stack change scrolls the content to the top and
 * redraws the segmented progress bar from the view model's step index.
 */
package com.garbevo.features.partnerships.aetna

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentManager
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AETNA_REG_screen
import com.garbevo.analytics.sdk.generated.AETNA_REG_teladoc_reg_failed
import com.garbevo.analytics.sdk.generated.AetnaRegNavFrom
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.analytics.sdk.generated.AetnaRegScreens
import com.garbevo.analytics.sdk.generated.UserAttributes
import com.garbevo.base.FragmentScreen
import com.garbevo.base.IActionBarActivity
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.partnerships.forms.FormState
import com.garbevo.features.partnerships.model.AetnaRegistrationViewModel
import com.garbevo.features.settings.AppSettings
import com.garbevo.features.sponsor.model.SponsorDataApi
import com.garbevo.features.support.SupportSDK

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_aetna_registration.*

/**
 * Activity for hosting the aetna registration flow.
 */
class AetnaRegistrationActivity : GarbevoActivity(), IActionBarActivity, AetnaRegistrationFlow, FragmentManager.OnBackStackChangedListener {

    @Inject
    lateinit var supportSdk: SupportSDK
    @Inject
    lateinit var sponsorDataApi: SponsorDataApi
    @Inject
    lateinit var viewModel: AetnaRegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The graph must exist before super.onCreate, because restored fragments run their own
        // onCreate during it and inject from getAetnaRegistrationGraph.
        GarbevoApplication.get(this).createAetnaRegistrationGraph().inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_aetna_registration)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        supportFragmentManager.addOnBackStackChangedListener(this)

        // A fresh start begins at step 0 with a null form state.
        val step = savedInstanceState?.getInt(EXTRA_STEP_INDEX, 0) ?: 0
        val formState = savedInstanceState?.getParcelable<FormState>(EXTRA_FORM_STATE)
        viewModel.init(this, step, formState)

        // One fewer segment than steps: a step count of 5 sets 4 segments.
        progressBar.setSegmentCount(viewModel.getStepCount() - 1)
        updateStepper()

        // After recreation the fragment manager restores the shown fragments, so the first screen
        // is only added on a fresh start.
        if (savedInstanceState == null) {
            showEligibility()
        }

        // Scroll changes are forwarded so that views in the coordinator layout that depend on
        // content_frame are updated as it scrolls.
        content_frame.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            coordinatorLayout.dispatchDependentViewsChanged(content_frame)
        }
    }

    override fun getToolbarAsActionbar(): ActionBar? {
        return supportActionBar
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)
    }

    override fun onBackStackChanged() {
        content_frame.scrollTo(0, 0)
        updateStepper()
    }

    // Step index 1 gives 0 and a hidden bar; index 3 passes 2 to fillSegments and shows the bar.
    // INVISIBLE keeps the bar's space in the layout.
    private fun updateStepper() {
        val currentStepIndex = viewModel.getStepIndex() - 1
        progressBar.fillSegments(currentStepIndex)
        progressBar.visibility = if (currentStepIndex > 0) View.VISIBLE else View.INVISIBLE
    }

    // Back is ignored while loading. Otherwise the top step may consume it, and only if it doesn't
    // is the view model moved back a step before the back stack is popped, or the activity
    // finished when nothing is left to pop.
    override fun onBackPressed() {
        if (viewModel.isLoading()) return

        if (handleBackPressed()) return

        viewModel.prevStep(this@AetnaRegistrationActivity)
        super.onBackPressed()
    }

    private fun handleBackPressed(): Boolean {
        val topFragment = FragmentScreen.findTopFragment(supportFragmentManager)
        return topFragment != null && topFragment is FragmentScreen && topFragment.onBackAction()
    }

    override fun onDestroy() {
        super.onDestroy()
        GarbevoApplication.get(this).destroyAetnaRegistrationGraph()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Read back by onCreate and passed to viewModel.init.
        outState?.putInt(EXTRA_STEP_INDEX, viewModel.getStep())
        outState?.putParcelable(EXTRA_FORM_STATE, viewModel.getFormState())
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Up goes through onBackPressed, so it obeys the same loading guard and step rewind.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun setActionBarTitle(title: String?) {
        toolbar.title = title
    }

    override fun setDrawerIndicatorEnabled(enabled: Boolean) {
        //no op
    }

    override fun setToolbarTransparentBackground() {
        //no op
    }

    override fun setToolbarPrimaryBackground() {
        //no op
    }

    override fun showEligibility() {
        // The navigation source is branch when intent() was given a non-null deeplink intent and
        // menu when it was given null.
        AETNA_REG_screen(AetnaRegScreens.AREG_eligibility_form, if (intent.getParcelableExtra<Parcelable>(EXTRA_DEEPLINK_INTENT) != null)
            AetnaRegNavFrom.branch else AetnaRegNavFrom.menu).send()
        // The first screen passes false for all three flags, while later steps pass true.
        FragmentScreen.showFragment(EligibilityFragment(),false, false, false, supportFragmentManager)
    }

    // Unlike the other steps, no screen event is sent for this one.
    override fun showConfirmIdentityFull() {
        FragmentScreen.showFragment(ConfirmIdentityVariantFullFragment(),true, true, true, supportFragmentManager)
    }

    override fun showConfirmIdentity() {
        AETNA_REG_screen(AetnaRegScreens.AREG_aetna_form, null).send()
        FragmentScreen.showFragment(ConfirmIdentityFragment(), true, true, true, supportFragmentManager)
    }

    override fun showShippingAddress() {
        AETNA_REG_screen(AetnaRegScreens.AREG_shipping_form, null).send()
        FragmentScreen.showFragment(ConfirmShippingAddressFragment(), true, true, true, supportFragmentManager)
    }

    override fun showOrderSuccess() {
        AETNA_REG_screen(AetnaRegScreens.AREG_confirm_notif_perm, null).send()
        FragmentScreen.showFragment(OrderSuccessFragment(), true, true, true, supportFragmentManager)
    }

    override fun showTeladocRegistration() {
        AETNA_REG_screen(AetnaRegScreens.AREG_teledoc_form, null).send()
        FragmentScreen.showFragment(TeladocAetnaRegistrationFragment(), true, true, true, supportFragmentManager)
    }

    override fun showSupport() {
        supportSdk.showHelp(this)
    }

    override fun onMemberIdValid() {
        AETNA_REG_response(AetnaRegResponseIds.AREG_R_eligibility_valid).send()
    }

    override fun onTeladocRegistrationSuccess() {
        UserAttributes()
                .teladocMember(true)
                .send()
    }

    // A failure both records the error text and marks the user as not a Teladoc member.
    override fun onTeladocRegistrationFailed(error: String) {
        AETNA_REG_teladoc_reg_failed(error).send()
        UserAttributes()
                .teladocMember(false)
                .send()
    }

    override fun hasNotificationPermission(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    override fun showError(@StringRes titleId: Int, @StringRes actionId: Int, action: (() -> Unit)?) {
        val snackbar = Snackbar.make(content_frame, titleId, Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(resources.getColor(R.color.warning_orange))
        // Callers using the interface default actionId of 0 get a message with no button. With a
        // button, tapping it runs the optional action and then dismisses the snackbar.
        if (actionId != 0) {
            snackbar.setAction(actionId, { _ ->
                action?.invoke()
                snackbar.dismiss()
            })
        }
        snackbar.show()
    }

    // Sets the pilot-member attribute, stores the completion flag in AppSettings, then calls
    // getBrandData with false.
    override fun onRegistrationSuccess() {
        UserAttributes()
                .aetnaPilotMember(true)
                .send()
        AppSettings.setAetnaRegistrationComplete(this, true)
        sponsorDataApi.getBrandData(false)
    }

    // Reports RESULT_OK to the caller and closes the activity after starting the
    // onboarding-complete screen.
    override fun onRegistrationFinished() {
        NavigationManager.showAetnaOnboardingComplete(this)
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_DEEPLINK_INTENT = "deeplink_intent"
        private const val EXTRA_STEP_INDEX = "step_index"
        private const val EXTRA_FORM_STATE = "form_state"

        const val NAV_METHOD_DEEPLINK = "branch"
        const val NAV_METHOD_MENU = "menu"
        /**
         * A null deeplinkIntent is stored as a null extra, which makes showEligibility report menu
         * as the source.
         */
        fun intent(context: Context, deeplinkIntent: Intent?): Intent {
            val intent = Intent(context, AetnaRegistrationActivity::class.java)
            intent.putExtra(EXTRA_DEEPLINK_INTENT, deeplinkIntent)
            return intent
        }
    }

}
