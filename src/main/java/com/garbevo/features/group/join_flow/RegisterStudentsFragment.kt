/*
 * Shows the student registration list in the group join flow, injected from a join-group graph
 * chosen by an integer tag passed in the fragment arguments. Once the activity is created, it
 * subscribes to three view model streams: student lists fill the adapter, state emissions are
 * called with this fragment as their JoinFlow target, and a true check result shows a snackbar.
 * Item actions from the adapter are sent to the host activity cast to JoinFlow. The fragment's own
 * JoinFlow callbacks either update the submit card state or are handed to a private JoinFlowImpl.
 */
package com.garbevo.features.group.join_flow

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.GRP_join_Profile_Form_Screen
import com.garbevo.base.FragmentScreen
import com.garbevo.base.IActionBarActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.join_flow.model.CardType
import com.garbevo.features.group.join_flow.model.Item
import com.garbevo.features.group.join_flow.model.ItemActionListener
import com.garbevo.features.group.join_flow.model.JoinFlowImpl
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel
import com.garbevo.features.group.join_flow.model.RegisterStudentsAdapter
import com.garbevo.features.group.join_flow.model.UserType
import com.garbevo.utils.UIStyler

import java.util.UUID

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_list.view.recycler

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class RegisterStudentsFragment : FragmentScreen(), ItemActionListener, JoinFlow {
    companion object {
        private const val ARG_GRAPH_TAG = "RegisterStudentsFragment.graphTag"

        /**
         * The tag is kept in the arguments so it is restored with the fragment. Both onCreate and
         * onViewCreated read it back and fall back to 0 when the arguments are missing.
         */
        fun newInstance(graphTag: Int): RegisterStudentsFragment {
            val args = Bundle()
            args.putInt(ARG_GRAPH_TAG, graphTag)
            val fragment = RegisterStudentsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: JoinGroupViewModel

    private lateinit var adapter: RegisterStudentsAdapter
    private val joinFlow: JoinFlowImpl = JoinFlowImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before any view exists, so viewModel is set by the time onResume
        // and onActivityCreated use it.
        GarbevoApplication.get(context)
                .joinGroupGraph(arguments?.getInt(ARG_GRAPH_TAG) ?: 0)
                .inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The screen event is sent on each resume, but only when group info is present. A null
        // programId falls back to an empty string.
        viewModel.groupInfo?.apply {
            GRP_join_Profile_Form_Screen(name, groupId.toString(), programId ?: "").send()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list, container, false)

        ButterKnife.bind(this, view)
        UIStyler.applyCustomFont(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graphTag = arguments?.getInt(ARG_GRAPH_TAG) ?: 0
        // The adapter must be created here, because the subscriptions started in onActivityCreated
        // call setData on it and setSubmitButtonState walks its items. The call to context!!
        // throws if the fragment is not attached.
        adapter = RegisterStudentsAdapter(context!!, graphTag, this)

        view.recycler.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each stream subscribes on the IO scheduler and delivers on the main thread, because its
        // results change the adapter and the views.
        bindSubscription(viewModel.getStudents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    adapter.setData(it)
                }, {
                    Timber.e(it, "failed to get students")
                })
        )

        // Each emission is a function that takes this fragment, so the view model drives isValid,
        // onLoading and the navigation callbacks below through the JoinFlow interface.
        bindSubscription(viewModel.getState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ call ->
                    call(this)
                }, { e ->
                    Timber.e(e, "error while listening for state change")
                }))

        // Only a true emission shows the snackbar, which is anchored to the fragment's root view;
        // false is ignored.
        bindSubscription(viewModel.checkData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { error ->
                    if (error) {
                        Snackbar.make(
                                view!!,
                                R.string.join_flow_register_student_error,
                                Snackbar.LENGTH_SHORT)
                                .show()
                    }
                })
    }

    override fun setupActionBar() {
        super.setupActionBar()
        val actionBarActivity: IActionBarActivity? = actionBarActivity
        actionBarActivity?.setActionBarTitle(getString(R.string.join_flow_register_students_title))
    }

    override fun onItemRemoved(item: Item) {
        // Item actions are handled by the host activity, not by this fragment, so the activity
        // must implement JoinFlow or the cast throws.
        item.deleteAction.invoke(activity as JoinFlow, item)
    }

    override fun onItemChanged(item: Item) {
        item.changeAction.invoke(activity as JoinFlow, item)
    }

    override fun onItemInvoked(item: Item) {
        item.invokeAction.invoke(activity as JoinFlow, item)
    }

    // Sets the given state on every submit card and refreshes it
    private fun setSubmitButtonState(state: Int) {
        // For example, isValid(false) sets 1 on each submit card and onLoading(true) sets 2. Both
        // isValid(true) and onLoading(false) reset the cards to 0, so whichever of the two calls
        // comes last decides the state.
        adapter.onEachIndexed { idx, item ->
            if (item.cardType == CardType.SUBMIT) {
                item.what = state
                adapter.notifyItemChanged(idx)
            }
        }
    }

    override fun isValid(valid: Boolean) {
        setSubmitButtonState(if (!valid) 1 else 0)
    }

    override fun onLoading(loading: Boolean) {
        setSubmitButtonState(if (loading) 2 else 0)
    }

    override fun onGroupJoinError(error: Throwable) {
        // The navigation and result callbacks from here on are all passed to joinFlow, a
        // JoinFlowImpl that this fragment instance creates and owns.
        joinFlow.onGroupJoinError(error)
    }

    override fun onGroupJoined(groupId: UUID, welcomeUrl: String?, userType: UserType) {
        joinFlow.onGroupJoined(groupId, welcomeUrl, userType)
    }

    override fun onOrderSent() {
        joinFlow.onOrderSent()
    }

    override fun onSelectDeliveryProfile() {
        joinFlow.onSelectDeliveryProfile()
    }

    override fun onStudentListCreated(count: Int) {
        joinFlow.onStudentListCreated(count)
    }

    override fun showNurseLogin() {
        joinFlow.showNurseLogin()
    }

    override fun showPrivacy() {
        joinFlow.showPrivacy()
    }

    override fun showPushNotifications() {
        joinFlow.showPushNotifications()
    }

    override fun showRegisterStudents() {
        joinFlow.showRegisterStudents()
    }

    override fun showThermometerDelivery() {
        joinFlow.showThermometerDelivery()
    }

    override fun showWelcome() {
        joinFlow.showWelcome()
    }

}
