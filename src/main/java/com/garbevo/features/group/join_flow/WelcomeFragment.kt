/*
 * First screen of the group join flow: it shows the group's name and lets the user choose a nurse,
 * parent or teacher role. The group id passed through newInstance selects a dependency graph,
 * keyed by the id's hash code, which injects the JoinGroupViewModel. Each role tap records the
 * role on the view model, moves the hosting JoinFlow activity to its next step and sends an
 * analytics event. Group metadata loads off the main thread to fill in the title and report the
 * screen view.
 */
package com.garbevo.features.group.join_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.GRP_join_User_Type_Selected
import com.garbevo.analytics.sdk.generated.GRP_join_group_screen
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.join_flow.model.JoinGroupRoleViewHolder
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel
import com.garbevo.utils.GarbevoTextUtils
import com.garbevo.utils.UIStyler
import java.util.UUID
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class WelcomeFragment : FragmentScreen() {
    private lateinit var nurseRoleView: JoinGroupRoleViewHolder
    private lateinit var parentRoleView: JoinGroupRoleViewHolder
    private lateinit var teacherRoleView: JoinGroupRoleViewHolder

    @Inject lateinit var viewModel: JoinGroupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only newInstance fills this argument; without it the null fails the UUID cast and
        // onCreate throws.
        val groupId = arguments?.getSerializable(ARG_GROUP_ID) as UUID
        // Injection must happen here, before onViewCreated and onActivityCreated first touch
        // viewModel.
        GarbevoApplication.get(context).joinGroupGraph(groupId.hashCode()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_join_flow_welcome, container, false)
        UIStyler.applyCustomFont(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nurseRoleView = JoinGroupRoleViewHolder(this.view!!.findViewById(R.id.nurseView))
        parentRoleView = JoinGroupRoleViewHolder(this.view!!.findViewById(R.id.parentView))
        teacherRoleView = JoinGroupRoleViewHolder(this.view!!.findViewById(R.id.teacherView))

        nurseRoleView.icon.setImageResource(R.drawable.nurse)
        nurseRoleView.text.setText(R.string.join_flow_role_nurse)
        // The role is recorded before nextStep is called on the result. The host activity must
        // implement JoinFlow, or the cast throws on tap. If groupInfo is null, no event is sent.
        nurseRoleView.clickListener = {
            viewModel.asNurse().nextStep(activity as JoinFlow)
            viewModel.groupInfo?.apply {
                // Inside apply, name, groupId and programId resolve against groupInfo, because the
                // groupId from onCreate is a local value.
                GRP_join_User_Type_Selected(name, groupId.toString(), programId).send()
            }
        }

        parentRoleView.icon.setImageResource(R.drawable.parent)
        parentRoleView.text.setText(R.string.join_flow_role_parent)
        parentRoleView.clickListener = {
            viewModel.asParent().nextStep(activity as JoinFlow)
            viewModel.groupInfo?.apply {
                GRP_join_User_Type_Selected(name, groupId.toString(), programId).send()
            }
        }

        teacherRoleView.icon.setImageResource(R.drawable.teacher)
        teacherRoleView.text.setText(R.string.join_flow_role_teacher)
        teacherRoleView.clickListener = {
            viewModel.asTeacher().nextStep(activity as JoinFlow)
            viewModel.groupInfo?.apply {
                GRP_join_User_Type_Selected(name, groupId.toString(), programId).send()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fetch runs on the io scheduler and results come back on the main thread, because
        // both handlers update views.
        bindSubscription(viewModel.fetchGroupMeta()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groupMeta ->
                    view!!.findViewById<TextView>(R.id.groupName)
                            .text = GarbevoTextUtils.capitalize(groupMeta?.name) ?: "Group"

                    // The event reuses the displayed title, so a missing name is reported as
                    // "Group"; programId must be non-null here.
                    GRP_join_group_screen(view!!.findViewById<TextView>(R.id.groupName).text.toString(),
                            groupMeta?.programId!!)
                            .send()
                }, { error ->
                    view!!.findViewById<TextView>(R.id.groupName).text = "Group"
                    Timber.e(error, "Could not get group name")
                }))
    }

    override fun setupActionBar() {
        super.setupActionBar()

        val actionBar = actionBarActivity
        // If actionBarActivity is null, the title is not set.
        actionBar?.setActionBarTitle(getString(R.string.join_flow_welcome_title))
    }

    companion object {
        private const val ARG_GROUP_ID = "group_id"

        fun newInstance(groupId: UUID): WelcomeFragment {
            val args = Bundle()
            args.putSerializable(ARG_GROUP_ID, groupId)
            return WelcomeFragment().apply { arguments = args }
        }
    }
}
