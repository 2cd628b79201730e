/*
 * Hosts the thermometer management screen for one group. It reads the group UUID from its launch
 * intent, injects its view model and authorization monitor from a per-group object graph, and
 * shows the management fragment. Each operation emitted by the view model's state stream is
 * invoked on this activity, which acts as the handler by delegating to OperationHandlerImpl. Load
 * and send failures show a snackbar with a retry action. The per-group graph is built in onCreate
 * and destroyed in onDestroy, so both calls must use the same groupId.
 */
package com.garbevo.features.group.details.thermometers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.garbevo.R
import com.garbevo.base.IActionBarActivity
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.base.FragmentScreen
import com.garbevo.features.group.details.GroupAuthorizationMonitor
import com.garbevo.features.group.details.thermometers.model.Operation
import com.garbevo.features.group.details.thermometers.model.OperationHandler
import com.garbevo.features.group.details.thermometers.model.OperationHandlerImpl
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel

import java.util.UUID

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class ThermometerManagementActivity : GarbevoActivity(), IActionBarActivity, OperationHandler by
OperationHandlerImpl() {

    /**
     * Set at the start of onCreate, before injection. onDestroy reads it to release the same
     * graph, and reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var groupId: UUID

    @Inject
    lateinit var viewModel: ThermometerManagementViewModel

    @Inject
    lateinit var authorizationMonitor: GroupAuthorizationMonitor

    companion object {
        private val EXTRA_GROUP_ID = "group_id"

        /**
         * Stores the UUID as a string extra, which onCreate parses back with UUID.fromString. If
         * the extra is missing, that parse throws.
         */
        fun intent(context: Context, groupId: UUID): Intent {
            val intent = Intent(context, ThermometerManagementActivity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId.toString())
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        groupId = UUID.fromString(intent.getStringExtra(EXTRA_GROUP_ID))

        // The graph is built and injected before super.onCreate, so viewModel and
        // authorizationMonitor are already set when restored fragments are recreated during that
        // call.
        val graph = GarbevoApplication.get(this).thermometerManagementGraph(groupId)
        graph.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thermometer_management)

        // Action bar
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
        }

        // Content
        if (savedInstanceState == null) {
            // This runs only on first creation. After recreation, the fragment manager restores
            // the existing fragment, and replacing it here would discard that restored instance.
            FragmentScreen.showFragmentReplace(ThermometerManagementFragment.newInstance(groupId), false,
                    false, supportFragmentManager)
        }

        // Apply each operation emitted by the view model to this handler
        bindSubscription(viewModel.state()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.invoke(this) },
                        { e -> Timber.e(e, "error while observing for actions") }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the graph keyed by the same groupId that onCreate used to build it.
        GarbevoApplication.get(this).destroyThermometerManagementGraph(groupId)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setDrawerIndicatorEnabled(enabled: Boolean) {}

    override fun setActionBarTitle(title: String?) {
        findViewById<Toolbar>(R.id.toolbar).title = title
    }

    override fun setToolbarTransparentBackground() {}

    override fun setToolbarPrimaryBackground() {}

    override fun getToolbarAsActionbar(): ActionBar? = supportActionBar

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    /**
     * A LOAD failure retries getItems. A SEND failure resends the confirmation with the failed
     * message, which must be non-null for SEND, or the !! throws when retry is tapped. Any other
     * operation shows nothing.
     */
    override fun onError(error: Throwable, operation: Operation, message: String?) {
        when (operation) {
            Operation.LOAD -> showError(R.string.thermometer_management_load_error, R.string.thermometer_management_send_retry) {
                viewModel.getItems()
            }
            Operation.SEND -> showError(R.string.thermometer_management_send_error, R.string.thermometer_management_send_retry) {
                viewModel.sendConfirmation(groupId, message!!)
            }
            else -> {}
        }
    }

    /**
     * Runs the base class handling first, then passes this activity to the group monitor so it can
     * react to the expired token.
     */
    override fun onAuthorizationTokenExpired() {
        super.onAuthorizationTokenExpired()
        authorizationMonitor.onAuthorizationTokenExpired(this)
    }

    /**
     * Shows a long snackbar on the container with orange action text and a warning icon to the
     * left of the message. The message view is found with a nullable cast, so the icon step is
     * skipped if that view is absent. Tapping the action runs the retry and then dismisses the
     * snackbar.
     */
    private fun showError(@StringRes titleId: Int, @StringRes actionId: Int, action: () -> Unit) {
        val container: FrameLayout = findViewById(R.id.container)
        with(Snackbar.make(container, titleId, Snackbar.LENGTH_LONG)) {
            setActionTextColor(resources.getColor(R.color.warning_orange))

            val textView = view.findViewById<View>(android.support.design.R.id.snackbar_text) as? TextView
            textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_report_problem_orange_24dp, 0, 0, 0)
            textView?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.spacing_small)

            setAction(actionId, {
                action()
                dismiss()
            })

            show()
        }
    }
}
