/*
 * Shows the notification-permission step of the group join flow. Its view model comes from a
 * per-flow object graph, picked by an integer tag that newInstance stores in the arguments.
 * Tapping enable either advances at once when notifications are already on, or sends an analytics
 * event, sets a flag and opens the app's notification settings. When the user comes back, onResume
 * checks the flag and advances once notifications are on; skipping advances directly.
 */
package com.garbevo.features.group.join_flow

import android.os.Bundle
import android.support.v4.app.NotificationManagerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.GRP_join_Notif_Permission_Screen
import com.garbevo.analytics.sdk.generated.GRP_join_Notif_Permission_Yes
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler
import javax.inject.Inject

class NotificationsPermissionFragment : FragmentScreen() {

    @Inject
    lateinit var viewModel: JoinGroupViewModel

    /**
     * Set only when settings were opened from this screen, so onResume advances after that round
     * trip rather than on every resume.
     */
    var requestedPermissions = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws only when arguments are null; a missing key would yield 0 from getInt and select
        // that graph.
        val tag = arguments?.getInt(ARG_GRAPH_TAG)!!
        GarbevoApplication.get(context).joinGroupGraph(tag).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_notification_permission, container, false)
        ButterKnife.bind(this, root)
        UIStyler.applyCustomFont(root)
        return root
    }

    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.setActionBarTitle(getString(R.string.join_flow_notification_title))
    }

    @OnClick(R.id.ll_enable_notification)
    fun onClickEnableNotifications() {
        val activity = activity!!
        // If notifications are already on, no settings trip is needed and the flow moves on at
        // once.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            viewModel.groupInfo?.let {
                GRP_join_Notif_Permission_Yes(it.name, it.groupId.toString(), it.programId ?: "").send()
            }
            requestedPermissions = true
            GarbevoUtil.openAppNotificationsSettings(activity)
        } else {
            // The hosting activity must implement JoinFlow or this cast throws ClassCastException.
            viewModel.nextStep(activity as JoinFlow)
        }
    }

    @OnClick(R.id.skip_notifications)
    fun onSkipNotifications() {
        viewModel.nextStep(activity as JoinFlow)
    }

    override fun onResume() {
        super.onResume()
        if (requestedPermissions) {
            val activity = activity!!
            // If the user returned without enabling notifications, the flag stays set and this
            // check repeats on the next resume.
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                viewModel.nextStep(activity as JoinFlow)
                // Cleared after advancing so a later resume cannot advance the flow a second time.
                requestedPermissions = false
            }
        }
        // Sent on every resume, including returns from the settings screen.
        viewModel.groupInfo?.let {
            GRP_join_Notif_Permission_Screen(it.name, it.groupId.toString(), it.programId ?: "").send()
        }
    }

    companion object {
        private const val ARG_GRAPH_TAG = "NotificationsPermissionFragment.graphTag"

        fun newInstance(graphTag: Int): NotificationsPermissionFragment {
            val args = Bundle().apply {
                putInt(ARG_GRAPH_TAG, graphTag)
            }

            return NotificationsPermissionFragment().apply {
                arguments = args
            }
        }
    }
}
