/*
 * Collects who receives a thermometer delivery in the join-group flow: a student chosen from the
 * profiles already joined, a last name and a teacher name. onCreate injects the view model from
 * the join-group graph named by the fragment's argument. onViewCreated then builds the student
 * dropdown, preselects a student and runs validate, which enables Next only when all three values
 * are present. Next, or the editor action on the teacher field, stores the delivery profile and
 * advances the flow. Each state emitted by the view model is applied to this fragment, and the
 * JoinFlow callbacks are forwarded to a JoinFlowImpl delegate.
 */
package com.garbevo.features.group.join_flow

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnTextChanged
import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.join_flow.model.JoinFlowImpl
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel
import com.garbevo.features.group.join_flow.model.UserType
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.utils.UIStyler
import com.garbevo.widget.DropdownEditView
import java.util.UUID
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_join_flow_thermometer_delivery.view.*
import timber.log.Timber

class ThermometerDeliveryFragment : FragmentScreen(), JoinFlow {

    companion object {
        private const val ARG_GRAPH_TAG = "ThermometerDeliveryFragment.graphTag"

        /**
         * The graph tag travels in the arguments bundle so that onCreate can pick the same
         * injection graph when the fragment is recreated.
         */
        fun newInstance(graphTag: Int) : ThermometerDeliveryFragment {
            return ThermometerDeliveryFragment().apply {
                arguments = Bundle().apply { putInt(ARG_GRAPH_TAG, graphTag) }
            }
        }
    }

    @Inject lateinit var viewModel: JoinGroupViewModel
    private val joinFlowDelegate = JoinFlowImpl()

    private lateinit var studentDropdown: DropdownEditView<String, UserProfileV2>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the tag falls back to 0, and getInt also gives 0 when the key is
        // missing.
        val graphTag = arguments?.getInt(ARG_GRAPH_TAG) ?: 0
        GarbevoApplication.get(context).joinGroupGraph(graphTag).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_join_flow_thermometer_delivery, container, false)
        UIStyler.applyCustomFont(view)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dropdown shows a profile's name as its choice, while its value holds the selected
        // UserProfileV2.
        studentDropdown = DropdownEditView<String, UserProfileV2>(view.studentDropdownView).apply {
            setOnClickListener { onShowStudentDropdown(it) }
            setFontWithTag("RB-R")
            setFontSize(16)
            setTextColor(ContextCompat.getColor(this@ThermometerDeliveryFragment.context!!, R.color.text_grey3))
        }

        view.nextButton.setOnClickListener {
            // The fields are read when Next is clicked, so their contents at that moment are
            // stored. The flow then advances with the hosting activity cast to JoinFlow, so the
            // activity must implement it.
            viewModel.setDeliveryProfile(studentDropdown.value, this.view!!.lastName.text.toString(), this.view!!.teacherName.text.toString())
            viewModel.nextStep(activity as JoinFlow)
        }

        // Returns the result of callOnClick, which is true when a click listener ran, so the
        // editor action counts as handled.
        view.teacherName.setOnEditorActionListener { _, _, _ -> this.view!!.nextButton.callOnClick() }

        // preselect the student with the earliest date of birth
        findDeliveryStudent()

        validate()
    }

    /**
     * With one profile, that profile is taken directly. With several, they are sorted ascending by
     * dobTimestamp and the first is taken: for timestamps 900, 400 and 700, the profile with 400
     * is chosen. With none, the dropdown stays empty and validate keeps Next disabled.
     */
    private fun findDeliveryStudent() {
        val profiles = viewModel.getJoinedProfiles()
        var deliveryStudent: UserProfileV2? = null
        if (profiles.size == 1) deliveryStudent = profiles.first()
        else if (profiles.isNotEmpty()) deliveryStudent = profiles.sortedBy { it.dobTimestamp }.first()

        if (deliveryStudent != null) {
            studentDropdown.setChoice(deliveryStudent.name)
            studentDropdown.value = deliveryStudent
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each emitted item is a function applied to this fragment, for example one that calls
        // onLoading. Errors on the stream are only logged.
        bindSubscription(viewModel.getState()
                .subscribe({ it(this) }, { e -> Timber.e(e, "error while listening for state changes") }))
    }

    private fun onShowStudentDropdown(anchor: View) {
        val profiles = viewModel.getJoinedProfiles()
        val choices = profiles.map { it.name }
        // Names and profiles are passed as parallel arrays built from the same list, so position i
        // pairs name i with profile i. The selection callback here does nothing.
        studentDropdown.showPopup(choices.toTypedArray(), profiles.toTypedArray(), { position, choice, value -> })
    }

    /**
     * Next shows a progress state for as long as the view model reports loading.
     */
    override fun onLoading(loading: Boolean) = if (loading) view!!.nextButton.showProgress() else view!!.nextButton.hideProgress()

    @OnTextChanged(R.id.teacherName)
    fun onTeacherNameChanged() = validate()

    @OnTextChanged(R.id.lastName)
    fun onLastNameChanged() = validate()

    /**
     * Text made only of whitespace counts as empty, so "  " in either field keeps Next disabled.
     */
    fun validate() {
        view!!.nextButton.isEnabled = !view!!.teacherName.text!!.isBlank() &&
                !view!!.lastName.text!!.isBlank() &&
                studentDropdown.value != null
    }

    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.setActionBarTitle(getString(R.string.join_flow_delivery_title))
    }


    /**
     * Every JoinFlow callback is forwarded unchanged to the JoinFlowImpl delegate.
     */
    override fun isValid(valid: Boolean) = joinFlowDelegate.isValid(valid)
    override fun onGroupJoinError(error: Throwable) = joinFlowDelegate.onGroupJoinError(error)
    override fun onGroupJoined(groupId: UUID, welcomeUrl: String?, userType: UserType) = joinFlowDelegate.onGroupJoined(groupId, welcomeUrl, userType)
    override fun onOrderSent() = joinFlowDelegate.onOrderSent()
    override fun onSelectDeliveryProfile() = joinFlowDelegate.onSelectDeliveryProfile()
    override fun onStudentListCreated(count: Int) = joinFlowDelegate.onStudentListCreated(count)
    override fun showNurseLogin() = joinFlowDelegate.showNurseLogin()
    override fun showPrivacy() = joinFlowDelegate.showPrivacy()
    override fun showPushNotifications() = joinFlowDelegate.showPushNotifications()
    override fun showRegisterStudents() = joinFlowDelegate.showRegisterStudents()
    override fun showThermometerDelivery() = joinFlowDelegate.showThermometerDelivery()
    override fun showWelcome() = joinFlowDelegate.showWelcome()

}
