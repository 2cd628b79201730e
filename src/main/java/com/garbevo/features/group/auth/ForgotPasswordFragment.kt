/*
 * Keeps the reset button enabled only while the email field holds text. On tap, it sends the
 * trimmed email with the app's package name in a reset request on an io thread. Success shows a
 * snackbar naming the email and pops the back stack; failure logs, re-enables the button and shows
 * an error snackbar. Views are looked up from the fragment's view on each use rather than kept in
 * fields.
 */
package com.garbevo.features.group.auth

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.server_api.auth.AuthApi
import com.garbevo.server_api.auth.ResetPasswordRequest
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Asks the accounts server to send a password reset link to the staff email typed here, then goes
 * back to the login screen.
 */
class ForgotPasswordFragment : FragmentScreen() {
    @Inject lateinit var authApi: AuthApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before any view exists, so authApi is set by the time reset is tapped.
        GarbevoApplication.get(context).graph().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false).apply {
            // Binding here wires the text-change and click handlers below to the inflated layout.
            ButterKnife.bind(this@ForgotPasswordFragment, this)
            UIStyler.applyCustomFont(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the button's first state, since no text change has fired yet.
        onChangeEmail()
    }

    @OnTextChanged(R.id.email_view) fun onChangeEmail() {
        resetButton().isEnabled = emailView().text.isNotBlank()
    }

    @OnClick(R.id.change_email_button_view) fun onResetClicked() {
        val email = emailView().text.toString().trim()
        GarbevoUtil.hideSoftKeyboard(context, emailView())
        // Disabled while the request runs so it cannot be sent twice; only the error path turns it
        // back on.
        resetButton().isEnabled = false
        bindSubscription(Observable.fromCallable { authApi.resetPassword(ResetPasswordRequest(email, context!!.packageName)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Snackbar.make(requireView(), getString(R.string.nurse_login_reset_password_sent, email), Snackbar.LENGTH_LONG).show()
                    fragmentManager?.popBackStack()
                }, { e ->
                    Timber.e(e, "failed to request a password reset")
                    resetButton().isEnabled = true
                    Snackbar.make(requireView(), R.string.nurse_login_reset_password_error, Snackbar.LENGTH_LONG).show()
                }))
    }

    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.setActionBarTitle(getString(R.string.nurse_login_reset_password))
    }

    /**
     * Both helpers need the fragment's view and throw if it is gone.
     */
    private fun emailView() = requireView().findViewById<EditText>(R.id.email_view)!!

    private fun resetButton() = requireView().findViewById<Button>(R.id.change_email_button_view)!!
}
