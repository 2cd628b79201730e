/*
 * Shows the registration success step and handles the optional notification opt-in before the flow
 * continues. If notifications are already allowed, only the next button shows; otherwise the user
 * can open the system notification settings or decline. Opening settings sets a flag that onResume
 * checks when the user returns, so the result is read once per trip to settings. Granted
 * permission logs a yes event and advances, while a refusal leads to a dialog that can reopen
 * settings or log a no event and advance.
 */
package com.garbevo.features.partnerships.aetna

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler

import kotlinx.android.synthetic.main.fragment_aetna_order_success.*

class OrderSuccessFragment : AetnaRegistrationFragment() {

    // Set just before leaving for the notification settings and cleared in onResume, so ordinary
    // resumes don't re-check permission.
    private var requestedNotificationPermission = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_aetna_order_success, container, false)
                .also { UIStyler.applyCustomFont(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // Exactly one of the two button rows is visible, chosen by the permission at the time the
        // view is created.
        if (flow.hasNotificationPermission()) {
            notificationsDescription.setText(R.string.aetna_registration_success_text2_notifications_enabled)
            nextButtonLayout.visibility = View.VISIBLE
            notificationButtonLayout.visibility = View.GONE
        } else {
            notificationsDescription.setText(R.string.aetna_registration_success_text2_notifications_disabled)
            nextButtonLayout.visibility = View.GONE
            notificationButtonLayout.visibility = View.VISIBLE
        }
    }


    /**
     * UI
     */
    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.toolbar?.let { it.setNavigationIcon(R.drawable.ic_close_white_24px) }
        actionBarActivity?.let { it.setActionBarTitle(getString(R.string.aetna_registration_success)) }
    }

    override fun onBackAction(): Boolean {
        // Back does not return to earlier steps; it advances the flow, and returning true marks
        // the press as handled.
        viewModel.nextStep(flow)
        return true
    }

    override fun onResume() {
        super.onResume()
        if (requestedNotificationPermission) {
            // Cleared first, so the check runs once per visit to settings.
            requestedNotificationPermission = false
            if (flow.hasNotificationPermission()) {
                AETNA_REG_response(AetnaRegResponseIds.AREG_R_notifs_yes).send()
                viewModel.nextStep(flow)
            } else {
                showNotificationsDisabledDialog()
            }

        }
    }


    /**
     * Actions
     */
    @OnClick(R.id.nextButton)
    fun onClickNext() {
        // Reachable only when notifications were already allowed, since nextButtonLayout is hidden
        // otherwise.
        viewModel.nextStep(flow)
    }

    @OnClick(R.id.notifyButton)
    fun onClickEnableNotifications() {
        requestNotificationsPermissions()
    }

    private fun requestNotificationsPermissions() {
        requestedNotificationPermission = true
        GarbevoUtil.openAppNotificationsSettings(context)
    }

    @OnClick(R.id.noNotifyButton)
    fun onClickNoNotifications() {
        // Declining takes two steps: confirming leads to the disabled dialog rather than advancing
        // directly, and the other button opens settings instead.
        AlertDialog.Builder(context!!)
                .setTitle(R.string.aetna_registration_notifications_disable)
                .setMessage(R.string.aetna_registration_notifications_disable_text)
                .setPositiveButton(R.string.aetna_registration_notifications_disable_ok) { _: DialogInterface, _: Int ->
                    showNotificationsDisabledDialog()
                }
                .setNegativeButton(R.string.aetna_registration_notifications_disable_notify) { _: DialogInterface, _: Int ->
                    requestNotificationsPermissions()
                }
                .show()
    }

    private fun showNotificationsDisabledDialog() {
        // Positive reopens settings and arms the onResume check again; negative is the only place
        // the no event is sent, just before advancing.
        AlertDialog.Builder(context!!)
                .setTitle(R.string.aetna_registration_notifications_disabled)
                .setMessage(R.string.aetna_registration_notifications_disabled_text)
                .setPositiveButton(R.string.aetna_registration_notifications_disabled_ok) { _: DialogInterface, _: Int ->
                    requestNotificationsPermissions()
                }
                .setNegativeButton(R.string.aetna_registration_notifications_disabled_close) { _: DialogInterface, _: Int ->
                    AETNA_REG_response(AetnaRegResponseIds.AREG_R_notifs_no).send()
                    viewModel.nextStep(flow)
                }
                .show()
    }
}
