/*
 * Shows a privacy screen with an email field. When the injected view model reports a join flow,
 * the email is checked as the user types, and the save button is enabled only for a valid address.
 * onCreate reads the graph tag that newInstance put in the arguments and uses it to inject the
 * view model, so instances must come from newInstance. Each state the view model emits is invoked
 * with this fragment on the main thread. Save or the keyboard action opens a confirmation dialog,
 * whose positive button passes the email to the attached Listener.
 */
package com.garbevo.features.group.settings

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction

import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.GRP_join_Privacy_Screen
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.join_flow.JoinFlow
import com.garbevo.features.group.join_flow.model.JoinFlowImpl
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel
import com.garbevo.utils.GarbevoUtil

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_group_privacy.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Members of JoinFlow that are not overridden here are delegated to a JoinFlowImpl created with
 * each fragment.
 */
class GroupPrivacyFragment : FragmentScreen(), JoinFlow by JoinFlowImpl() {

    @Inject lateinit var viewModel: JoinGroupViewModel

    /**
     * Set in onAttach from the host context; it stays null when the host does not implement
     * Listener, and then Read More and confirmation clicks have no effect.
     */
    var listener: Listener? = null
    var graphTag: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_group_privacy, container, false)
        view?.let {
            ButterKnife.bind(this, it)
            style(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emailLayout.setHintTextAppearance(R.style.TextInputHintBlue)

        // Outside the join flow the button keeps its layout label and enabled state, and the field
        // is never checked as the user types.
        if (viewModel.isJoinFlow()) {
            save.setText(R.string.join_flow_privacy_accept)
            save.isEnabled = false
            emailLayout.hint = getString(R.string.join_flow_email)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (viewModel.isJoinFlow()) {
            viewModel.getState()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { it.invoke(this@GroupPrivacyFragment) },
                            { Timber.e(it, "error while listening for state changes") }
                    )
                    .apply(::bindSubscription)

            // Validation runs only after typing pauses for 500 ms; the debounce timer runs on the
            // IO scheduler, so results are moved back to the main thread before any view is
            // touched.
            RxTextView.afterTextChangeEvents(email)
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { event: TextViewAfterTextChangeEvent ->
                                val editable = event.editable()
                                // Blank text gets the valid styling with the error hidden, but it
                                // does not change whether save is enabled; only a passing
                                // validateEmail call turns save on.
                                if (editable?.isBlank() == true ||
                                        viewModel.validateEmail(editable.toString())) {
                                    emailLayout.setHintTextAppearance(R.style.TextInputHintBlue)
                                    ViewCompat.setBackgroundTintList(
                                            email,
                                            ContextCompat.getColorStateList(
                                                context!!, R.color.edit_text_valid_color_selector))
                                    emailError.visibility = View.INVISIBLE
                                    if (viewModel.validateEmail(editable.toString()))
                                        save.isEnabled = true
                                } else {
                                    // Invalid text gets a red hint and tint, shows the error and
                                    // disables save.
                                    emailLayout.setHintTextAppearance(R.style.TextInputHintRed)
                                    ViewCompat.setBackgroundTintList(
                                            email,
                                            ColorStateList.valueOf(
                                                    ContextCompat.getColor(context!!, R.color.md_red)))
                                    emailError.visibility = View.VISIBLE
                                    save.isEnabled = false
                                }
                            },
                            {}
                    )
                    .apply(::bindSubscription)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The next line uses !!, so a fragment created without arguments throws there; newInstance
        // always supplies the tag.
        graphTag = if (arguments != null) arguments.getInt(GroupPrivacyFragment.ARG_GRAPH_TAG) else null
        GarbevoApplication.get(context).joinGroupGraph(graphTag!!).inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The analytics event is sent only when group info is present, and a missing programId is
        // sent as an empty string.
        viewModel.groupInfo?.let {
            GRP_join_Privacy_Screen(
                    it.name,
                    it.groupId.toString(),
                    it.programId ?: "").send()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard so it does not stay open after the screen stops.
        GarbevoUtil.hideSoftKeyboard(context, view)
    }

    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.setActionBarTitle(getString(R.string.group_privacy_toolbar_title))
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        listener = context as? Listener
    }

    @OnClick(R.id.readMore)
    fun onReadMoreClicked() {
        listener?.onReadMore()
    }

    @OnEditorAction(R.id.email)
    fun onNextClicked(actionId: Int) : Boolean {
        onPrivacyAccepted()
        // onPrivacyAccepted runs for every editor action, but the event counts as consumed only
        // when the action is IME_ACTION_NEXT.
        return actionId == EditorInfo.IME_ACTION_NEXT
    }

    @OnClick(R.id.save)
    fun onPrivacyAccepted() {
        // In the join flow an invalid email shows a snackbar and returns before the dialog.
        // Outside the join flow the dialog opens without any check.
        if (viewModel.isJoinFlow()) {
            when {
                viewModel.validateEmail(email.text.toString()) -> {}
                else -> {
                    Snackbar.make(view!!, R.string.join_flow_invalid_email,
                            Snackbar.LENGTH_SHORT).show()
                    return
                }
            }
        }

        // The dialog shows the entered email as its message. The negative button only dismisses it
        // so the user can edit. The positive button reads the text again at click time before
        // passing it on.
        AlertDialog.Builder(context!!)
                .setTitle(R.string.group_enter_email_confirmation__title)
                .setMessage(email.text.toString())
                .setPositiveButton(R.string.group_enter_email_confirmation__confirm,
                        { dialog, id ->
                            GarbevoUtil.hideSoftKeyboard(context, email)
                            listener?.onPrivacyAccepted(email.text.toString())
                        })
                .setNegativeButton(R.string.group_enter_email_confirmation__edit, null)
                .create()
                .show()
    }

    /**
     * Loading state is shown as a progress indicator on the save button itself.
     */
    override fun onLoading(loading: Boolean) {
        if (loading) {
            save.showProgress()
        } else {
            save.hideProgress()
        }
    }

    companion object {
        fun newInstance(graphTag: Int): GroupPrivacyFragment {
            val b = Bundle()
            b.putInt(GroupPrivacyFragment.ARG_GRAPH_TAG, graphTag)
            val f = GroupPrivacyFragment()
            f.arguments = b
            return f
        }
        /**
         * The same key is used by newInstance to write the graph tag and by onCreate to read it.
         */
        private val ARG_GRAPH_TAG = "GroupPrivacyFragment.graphTag"
    }

    interface Listener {
        /***
         * Invoked when user clicks the `Read More` button
         */
        fun onReadMore()

        /***
         * Invoked when user confirms the entered email
         */
        fun onPrivacyAccepted(email: String)
    }
}
