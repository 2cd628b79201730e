/*
 * Runs a multi-step flow for joining one group, identified by the UUID that the launching intent
 * carries. onCreate reads that UUID and builds an injection graph for it, then shows the welcome
 * screen and asks the view model to fetch the flow. The view model drives the steps by calling the
 * JoinFlow show methods here, and fragments report back through listener callbacks that move the
 * model forward or back. Each back stack change redraws the segmented progress bar from the
 * model's step index and count. When the join succeeds, the activity returns the group id and an
 * optional brand URL as its result and finishes.
 */
package com.garbevo.features.group.join_flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentManager
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.util.Linkify
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.FluUserType
import com.garbevo.analytics.sdk.generated.GRP_join_Order_Form_Seen
import com.garbevo.analytics.sdk.generated.GRP_join_Order_Submitted
import com.garbevo.analytics.sdk.generated.GRP_join_Profile_Creation_Completed
import com.garbevo.analytics.sdk.generated.GRP_join_Success
import com.garbevo.analytics.sdk.generated.LAUN_privacy_policy_screen
import com.garbevo.analytics.sdk.generated.UserAttributes
import com.garbevo.base.FragmentScreen
import com.garbevo.base.IActionBarActivity
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.auth.UserSettings
import com.garbevo.features.group.auth.LoginActivity
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel
import com.garbevo.features.group.join_flow.model.UserType
import com.garbevo.features.group.settings.GroupPrivacyFragment
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.sponsor.model.SponsorDataApi
import com.garbevo.features.web.WebView2Fragment
import com.garbevo.utils.KAttributeAnalytics
import com.garbevo.widget.SegmentedProgressBar

import java.util.UUID

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Acts as the JoinFlow target that the view model steps through, as the listener for the privacy
 * screen, and as the observer of its own fragment back stack.
 */
class JoinGroupActivity : GarbevoActivity(),
    IActionBarActivity,
    JoinFlow,
    GroupPrivacyFragment.Listener,
    FragmentManager.OnBackStackChangedListener {

    @Inject lateinit var sponsorDataApi: SponsorDataApi
    @Inject lateinit var userSettings: UserSettings

    /**
     * Comes from the graph built for this activity's group id, so every step in one join reads and
     * changes the same model.
     */
    @Inject
    lateinit var viewModel: JoinGroupViewModel

    /**
     * Set first thing in onCreate. Its hashCode is the int that goes to joinGroupGraph and to each
     * fragment's newInstance, so one UUID always gives the same key.
     */
    private lateinit var groupId: UUID

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra makes this cast throw, so callers must launch through the companion
        // intent(), which always puts a UUID.
        groupId = intent.getSerializableExtra(EXTRA_GROUP_ID) as UUID

        val application = GarbevoApplication.get(this)

        // Injection happens before super.onCreate because that call can restore fragments, and
        // those fragments may call back into the injected fields.
        application.joinGroupGraph(groupId, true, groupId.hashCode())
            .inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_group)

        setSupportActionBar(findViewById(R.id.toolbar))

        // Registered for the activity's lifetime and removed in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(this)

        // After recreation the fragment manager restores the saved back stack, so adding the
        // welcome screen again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentScreen.showFragment(
                WelcomeFragment.newInstance(groupId),
                false, false, false,
                supportFragmentManager
            )
        }

        // The success handler is empty, so a successful fetch shows nothing here. Only a failure
        // changes the screen, by swapping in the error panel.
        bindSubscription(
            viewModel.fetchJoinFlow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    { error ->
                        Timber.e(error, "failed to get group join flow")
                        val message = SpannableString(getString(R.string.group_join_error_message))
                        // Turns any email address in the error text into a link.
                        Linkify.addLinks(message, Linkify.EMAIL_ADDRESSES)
                        showJoinFlowError(message)
                    }
                )

        )

        // On every scroll of the content, the CoordinatorLayout is asked to update any views that
        // depend on content_frame.
        findViewById<NestedScrollView>(R.id.content_frame).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
                    .dispatchDependentViewsChanged(findViewById(R.id.content_frame))
            }
        )
    }

    private fun showJoinFlowError(message: CharSequence) {
        findViewById<View>(R.id.groupJoinError).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.errorImage).setImageResource(R.drawable.groups_sad_face)
        findViewById<TextView>(R.id.errorMessage).text = message
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful login advances the flow and saves the returned email and name. A cancelled
        // or failed login steps the model back.
        if (requestCode == LOGIN_ACTIVITY_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.nextStep(this)

                data?.let {
                    // These keys must match the extras that LoginActivity puts in its result. A
                    // missing extra yields null.
                    val email = it.getStringExtra("login.activity.extra.email")
                    userSettings.setUserEmail(email, groupId)

                    val name = it.getStringExtra("login.activity.extra.name")
                    userSettings.setUserName(name)

                    KAttributeAnalytics.setEmail(email)
                }
            } else {
                viewModel.prevStep(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Left empty because onCreate already shows the welcome fragment directly.
     */
    override fun showWelcome() {
    }

    override fun showPushNotifications() {
        FragmentScreen.showFragment(
            NotificationsPermissionFragment.newInstance(groupId.hashCode()),
            true, true,
            supportFragmentManager
        )
    }

    /**
     * Unlike the other steps, this screen is shown with both flags false.
     */
    override fun showRegisterStudents() {
        FragmentScreen.showFragment(
            RegisterStudentsFragment.newInstance(groupId.hashCode()),
            false, false,
            supportFragmentManager
        )
    }

    /**
     * Login runs as a separate activity, and its result returns through onActivityResult with
     * request code 101.
     */
    override fun showNurseLogin() {
        startActivityForResult(
            Intent(this, LoginActivity::class.java),
            LOGIN_ACTIVITY_REQUEST
        )
    }

    override fun showPrivacy() {
        FragmentScreen.showFragment(
            GroupPrivacyFragment.newInstance(groupId.hashCode()),
            true, true,
            supportFragmentManager
        )
    }

    override fun showThermometerDelivery() {
        FragmentScreen.showFragment(
            ThermometerDeliveryFragment.newInstance(groupId.hashCode()),
            true, true,
            supportFragmentManager
        )

        // The analytics event is sent only once group info has loaded. A null programId is sent as
        // an empty string.
        viewModel.groupInfo?.also {
            GRP_join_Order_Form_Seen(
                it.name,
                it.groupId.toString(),
                it.programId ?: ""
            ).send()
        }
    }

    override fun setActionBarTitle(title: String?) {
        findViewById<Toolbar>(R.id.toolbar).title = title
    }

    override fun getToolbarAsActionbar(): ActionBar? = supportActionBar

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    override fun setToolbarPrimaryBackground() {
    }

    override fun setToolbarTransparentBackground() {
    }

    override fun setDrawerIndicatorEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * Opens the privacy policy in a wrapped web view fragment titled with the join-flow privacy
     * string.
     */
    override fun onReadMore() {
        LAUN_privacy_policy_screen().send()

        NavigationManager.startWrappedFragment(
            this,
            WebView2Fragment::class.java.name,
            Bundle().apply {
                putBoolean("WebView2Fragment.ShouldDodgeActionBar", false)
                putBoolean("WebView2Fragment.DisplayZoomControls", false)
                putBoolean("WebView2Fragment.DisplayZoomControls", false)
                putString("WebView2Fragment.ActionBar.Title", getString(R.string.join_flow_privacy_policy))
                putString("com.garbevo.screenwebview.url.key", "https://www.example-health.example/privacy")
            }
        )
    }

    override fun onPrivacyAccepted(email: String) {
        Timber.e("privacy accepted with email: %s", email)

        // The delivery email is stored before nextStep so that the next step can read it.
        viewModel.setDeliveryEmail(email)
        viewModel.nextStep(this)
    }

    override fun isValid(valid: Boolean) {
    }

    override fun onBackStackChanged() {
        // Called on every push and pop. For example, with a step count of 4 and an index of 2, the
        // bar shows 4 segments with 2 filled and is visible. An index of 0 or a count of 1 hides
        // the bar, and INVISIBLE keeps its layout space.
        findViewById<SegmentedProgressBar>(R.id.progressBar).setSegmentCount(viewModel.getStepCount())
        findViewById<SegmentedProgressBar>(R.id.progressBar).fillSegments(viewModel.getStepIndex())
        findViewById<SegmentedProgressBar>(R.id.progressBar).visibility =
            if (viewModel.getStepIndex() > 0) if (viewModel.getStepCount() > 1) View.VISIBLE else View.INVISIBLE else View.INVISIBLE
    }

    override fun onBackPressed() {
        // prevStep runs first, so the model's step has already moved back when the pop fires
        // onBackStackChanged.
        viewModel.prevStep(this)
        super.onBackPressed()
    }

    override fun onGroupJoined(groupId: UUID, welcomeUrl: String?, userType: UserType) {
        // The result intent carries the group id under the same key used at launch, and carries
        // the brand URL only when one is present.
        val result = Intent().apply {
            putExtra(EXTRA_GROUP_ID, groupId)

            welcomeUrl?.let {
                putExtra(RESULT_BRAND_URL, it)
            }
        }

        // The when statement covers all four user types, so a fifth UserType would fail to compile
        // here until it is mapped.
        UserAttributes().fluUserType(
                when (userType) {
                    UserType.NURSE -> FluUserType.nurse
                    UserType.NURSE_LITE -> FluUserType.nurse_lite
                    UserType.PARENT -> FluUserType.parent
                    UserType.TEACHER -> FluUserType.teacher
                }
        ).send()

        viewModel.groupInfo?.also {
            GRP_join_Success(
                it.name,
                it.groupId.toString(),
                it.programId ?: ""
            ).send()
        }

        sponsorDataApi.getBrandData(false)

        // The result is set before finish so that the caller receives RESULT_OK along with the
        // extras.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onGroupJoinError(error: Throwable) {
        // The retry button calls nextStep again, repeating the step that failed.
        showError(R.string.nurse_note_message_network_error, R.string.nurse_note_message_network_error_retry) {
            viewModel.nextStep(this)
        }
    }

    override fun onSelectDeliveryProfile() {
        FragmentScreen.showFragment(
            ThermometerDeliveryFragment.newInstance(groupId.hashCode()),
            true, true,
            supportFragmentManager
        )
    }

    override fun onLoading(loading: Boolean) {
        // Only the nurse flow shows the full-screen loading overlay. Other user types ignore
        // loading changes.
        if (viewModel.getUserType() == com.garbevo.features.group.join_flow.model.UserType.NURSE) {
            findViewById<FrameLayout>(R.id.progressBarContainer).visibility =
                if (loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sent only if group info is loaded, with the same fields as the other join events.
     */
    override fun onOrderSent() {
        viewModel.groupInfo?.also {
            GRP_join_Order_Submitted(
                it.name,
                it.groupId.toString(),
                it.programId ?: ""
            ).send()
        }
    }

    /**
     * count is the number of student profiles created, passed through to the analytics event.
     */
    override fun onStudentListCreated(count: Int) {
        viewModel.groupInfo?.also {
            GRP_join_Profile_Creation_Completed(
                it.name,
                it.groupId.toString(),
                it.programId ?: "",
                count
            ).send()
        }
    }

    /**
     * show snackbar with error message and action
     *
     * @param titleId error message string resource id
     * @param actionId action button string resource id
     * @param action function to perform on action button click
     */
    private fun showError(@StringRes titleId: Int,
                          @StringRes actionId: Int = 0,
                          action: (() -> Unit)? = null) {
        val snackbar = Snackbar.make(
            findViewById<NestedScrollView>(R.id.content_frame),
            titleId,
            Snackbar.LENGTH_LONG
        )
        snackbar.setActionTextColor(resources.getColor(R.color.warning_orange))
        // An actionId of 0, the default, means the snackbar gets no button. Otherwise the button
        // runs the action, if one was given, and then dismisses the snackbar.
        if (actionId != 0) {
            snackbar.setAction(actionId) {
                action?.invoke()
                snackbar.dismiss()
            }
        }

        snackbar.show()
    }


    companion object {

        /**
         * The launch intent and the result intent share this key, so intent() and
         * groupIdFromResult read and write the same extra.
         */
        private const val EXTRA_GROUP_ID = "group.id"
        private const val RESULT_BRAND_URL = "brand.url"
        private const val LOGIN_ACTIVITY_REQUEST = 101

        fun intent(activity: Activity, groupId: UUID): Intent {
            return Intent(
                activity,
                JoinGroupActivity::class.java
            ).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
            }
        }

        /**
         * Throws if the result lacks the group id. Only a result set by onGroupJoined is
         * guaranteed to have it.
         */
        fun groupIdFromResult(i: Intent): UUID {
            return i.getSerializableExtra(EXTRA_GROUP_ID) as UUID
        }

        /**
         * Returns null when the join produced no brand URL.
         */
        fun welcomeUrlFromResult(i: Intent): String? {
            return i.getStringExtra(RESULT_BRAND_URL)
        }
    }
}
