/*
 * Shows a confirmation screen for one group's selected students, with a switch that can add a
 * message to parents. onCreate parses the group id from the arguments, injects a view model scoped
 * to that group and builds an animator for the toolbar send icon. The switch and the message text
 * decide whether the send item is enabled and which idle icon it shows. Tapping send starts
 * sendConfirmation on an IO thread. The view model's state stream emits functions that are run
 * against this fragment, and the OperationHandler callbacks below move the icon and finally close
 * the activity with a result.
 */
package com.garbevo.features.group.details.thermometers

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.details.thermometers.model.Operation
import com.garbevo.features.group.details.thermometers.model.OperationHandler
import com.garbevo.features.group.details.thermometers.model.OperationHandlerImpl
import com.garbevo.features.group.details.thermometers.model.Student
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel
import com.garbevo.widget.StateToStateAnimator

import java.util.UUID

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * OperationHandler is delegated to OperationHandlerImpl, and this class overrides onLoading,
 * onError and onCompleted to react to the SEND operation.
 */
class ThermometerConfirmationFragment : FragmentScreen(), OperationHandler by OperationHandlerImpl() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var groupId: UUID

    @Inject
    lateinit var viewModel: ThermometerManagementViewModel

    @BindView(R.id.confirmation_switch)
    lateinit var confirmationSwitch : CompoundButton

    @BindView(R.id.message)
    lateinit var messageEditText: EditText

    @BindView(R.id.email_description)
    lateinit var textView: TextView

    @BindView(R.id.linearLayout)
    lateinit var layout: View

    enum class ToolbarIconState {
        check_mark,
        progress,
        send,
    }

    /**
     * Stays null until onCreate, so the safe calls elsewhere do nothing before then.
     */
    private var stateAnimator: StateToStateAnimator<ToolbarIconState>? = null

    /**
     * Stays null until onCreateOptionsMenu, so enabling the item or setting its icon before the
     * menu exists has no effect.
     */
    private var sendMenuItem : MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was built without an argument bundle, such as not through
        // newInstance, or if the stored id is not a valid UUID.
        groupId = UUID.fromString(arguments!!.getString(ARG_GROUP_ID))

        // Must run before onActivityCreated, which reads viewModel.
        GarbevoApplication.get(context)
                .thermometerManagementGraph(groupId)
                .inject(this)

        // Transition keys are (from, to) state pairs. A pair with two drawables, such as send to
        // progress, goes through an intermediate line shape. progress to progress maps to the
        // looping progress drawable, and progress has no static drawable of its own.
        stateAnimator = StateToStateAnimator(
                states = ToolbarIconState.values(),
                initialState = ToolbarIconState.check_mark,
                stateDrawableResId = mapOf(
                        ToolbarIconState.check_mark to R.drawable.selector_checkmark,
                        ToolbarIconState.send to R.drawable.selector_send),
                transitionDrawableResIds = mapOf(
                        ToolbarIconState.check_mark to ToolbarIconState.progress to arrayOf(R.drawable.anim_check_to_progress),
                        ToolbarIconState.check_mark to ToolbarIconState.send to arrayOf(R.drawable.anim_check_to_send),
                        ToolbarIconState.send to ToolbarIconState.progress to arrayOf(R.drawable.anim_send_to_line, R.drawable.anim_line_to_progress),
                        ToolbarIconState.send to ToolbarIconState.check_mark to arrayOf(R.drawable.anim_send_to_check),
                        ToolbarIconState.progress to ToolbarIconState.check_mark to arrayOf(R.drawable.anim_progress_to_check),
                        ToolbarIconState.progress to ToolbarIconState.send to arrayOf(R.drawable.anim_progress_to_line, R.drawable.anim_line_to_send),
                        ToolbarIconState.progress to ToolbarIconState.progress to arrayOf(R.drawable.progress)
                ),
                context = context!!,
                // the menu item is looked up when the icon changes, as it only exists once the menu is created
                setDrawable = { sendMenuItem?.setIcon(it) }
        )

        // The menu item does not exist yet, so setDrawable changes nothing here;
        // onCreateOptionsMenu later applies the resulting drawable.
        stateAnimator?.changeStateTo(ToolbarIconState.send)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.post_message, menu)
        sendMenuItem = menu?.findItem(R.id.send)
        // Re-applies the enable rule now that the item exists, because earlier switch or text
        // events found a null item.
        onChangedMessage()
        // Gives the new item the icon of whatever state the animator reached before the menu was
        // created.
        stateAnimator?.currentDrawable()?.let { sendMenuItem?.setIcon(it) }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == R.id.send) {
            // The message is sent only when the switch is on, and null otherwise. The request runs
            // on an IO thread and is observed on the main thread.
            bindSubscription(
                viewModel.sendConfirmation(
                    groupId = groupId,
                    message = if (confirmationSwitch.isChecked) messageEditText.text.toString() else null
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
            )
            // Returning true marks the send click as handled, so it is not passed to super.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_thermometer_confirmation, container, false)

        if(view != null) {
            ButterKnife.bind(this, view)
            style(view)
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emitted value is a function called with this fragment. An error is logged and,
        // under RxJava rules, ends the stream.
        bindSubscription(
            viewModel.state().subscribe(
                {
                    it(this)
                },
                { Timber.e(it, "error while observing valid state") }
            )
        )

        setEmailDescription(viewModel.getSelectedStudents())
    }

    /**
     * For example, the students Ann Lee and Bo Kim give the localized prefix followed by "Ann Lee,
     * Bo Kim", because joinToString uses ", " by default. An empty list leaves only the prefix and
     * a trailing space.
     */
    private fun setEmailDescription(selectedStudents: List<Student>) {
        textView.text = StringBuilder().apply{
            append(getString(R.string.thermometer_confirmation_to_parents))
            append(" ")
            append(selectedStudents
                .joinToString { student -> "${student.first_name} ${student.last_name}" })
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()

        getActionBarActivity()?.apply {
            setActionBarTitle(getString(R.string.thermometer_confirmation_fragment_title))
            toolbarAsActionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }
    }

    /**
     * Send is enabled when the switch is off, or when the message has a non-whitespace character.
     * With the switch on, a message of only spaces disables it.
     */
    @OnTextChanged(R.id.message)
    fun onChangedMessage() {
        sendMenuItem?.apply {
            isEnabled = !confirmationSwitch.isChecked ||
                    messageEditText.text.isNotBlank()
        }
    }

    /**
     * Applies the same enable rule as onChangedMessage, switches the idle icon to send or check
     * mark, and shows the message layout only while the switch is checked.
     */
    @OnCheckedChanged(R.id.confirmation_switch)
    fun onCheckedNotifyParents(compoundButton: CompoundButton, checked: Boolean) {
        sendMenuItem?.apply {
            isEnabled = !confirmationSwitch.isChecked ||
                    messageEditText.text.isNotBlank()
        }

        stateAnimator?.changeStateTo(
            if(confirmationSwitch.isChecked) {
                ToolbarIconState.send
            } else {
                ToolbarIconState.check_mark
            })
        layout.visibility = if(checked) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only SEND turns the icon into the progress animation; other operations leave it as it is.
     */
    override fun onLoading(operation: Operation) {
        if(operation == Operation.SEND) {
            stateAnimator?.changeStateTo(ToolbarIconState.progress)
        }
    }

    /**
     * After a failed send, the icon returns to the idle state that matches the switch, so the user
     * can try again.
     */
    override fun onError(error: Throwable, operation: Operation, message: String?) {
        if(operation == Operation.SEND) {
            stateAnimator?.changeStateTo(
                if(confirmationSwitch.isChecked) {
                    ToolbarIconState.send
                } else {
                    ToolbarIconState.check_mark
                })
        }
    }

    override fun onCompleted(operation: Operation) {
        if(operation == Operation.SEND) {
            stateAnimator?.changeStateTo(
                if(confirmationSwitch.isChecked) {
                    ToolbarIconState.send
                } else {
                    ToolbarIconState.check_mark
                })
            // Result code 2 is returned when the switch was on, and RESULT_OK (-1) when it was
            // off. This lets the caller tell the two cases apart.
            if (confirmationSwitch.isChecked) activity?.setResult(2)
            else activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    companion object {
        const val ARG_GROUP_ID = "group_id"

        /**
         * Stores the UUID as a string under ARG_GROUP_ID, which onCreate parses back.
         */
        fun newInstance(groupId: UUID): ThermometerConfirmationFragment {
            val bundle = Bundle()
            bundle.putString(ARG_GROUP_ID, groupId.toString())

            return ThermometerConfirmationFragment().apply {
                arguments = bundle
            }
        }
    }
}
