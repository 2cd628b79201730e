/*
 * Presents an email and password sign-in screen. On submit it authenticates on a background
 * thread, stores the returned token, then asks the server to link this installation to the
 * lowest-id active profile before reporting back on the main thread. Field callbacks bound by
 * ButterKnife keep the login button enabled only while both fields are non-blank. They also switch
 * the clear, show/hide and read-only email views as focus and text change. Outcomes reach the host
 * only through the Listener that the attaching context may implement.
 */
package com.garbevo.features.group.auth

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.auth.RequestAuthorizer
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.DataStore
import com.garbevo.features.support.SupportSDK
import com.garbevo.server_api.auth.AuthApi
import com.garbevo.server_api.auth.AuthRequest
import com.garbevo.server_api.auth.LinkAccountRequest
import com.garbevo.server_api.contacts.AccountsApi
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler

import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_login.*

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class LoginFragment : FragmentScreen() {
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var authorizer: RequestAuthorizer
    @Inject lateinit var authApi: AuthApi
    @Inject lateinit var accountsApi: AccountsApi
    @Inject lateinit var supportSdk: SupportSDK

    /**
     * The qualifier selects which injected UUID this is; it is sent as a string in the link
     * request.
     */
    @Inject @Named("installation_id") lateinit var installationId: UUID
    /**
     * Stays null when the host does not implement Listener, in which case login outcomes reach no
     * one.
     */
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before any view callback or login can read the injected
        // fields.
        GarbevoApplication.get(context).graph().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The safe cast leaves the listener null instead of throwing for hosts that do not
        // implement Listener.
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false).apply {
            // Wires the annotated click, focus and text-change methods below to views in this
            // inflated layout.
            ButterKnife.bind(this@LoginFragment, this)
            UIStyler.applyCustomFont(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any editor action on the password field submits, whatever its action id, and returning
        // true consumes the event.
        password.setOnEditorActionListener { _, _, _ ->
            login()
            true
        }
        // Sets the initial enabled state, disabled while either field starts out blank.
        updateLoginButtonState()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The keyboard is hidden before any menu item is handled, including items passed on to
        // super.
        GarbevoUtil.hideSoftKeyboard(context, email)
        return when (item?.itemId) {
            R.id.help -> {
                supportSdk.showHelpArticle(context, 360006772232L)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @OnClick(R.id.container) fun onClickContainer() {
        GarbevoUtil.hideSoftKeyboard(context, login)
    }

    @OnClick(R.id.login) fun onClickLogin() {
        login()
    }

    @OnClick(R.id.forgotPassword) fun onClickForgotPassword() {
        showFragment(ForgotPasswordFragment(), true, true, fragmentManager)
    }

    @OnClick(R.id.clearEmail) fun onClickClearEmail() {
        email.setText("")
    }

    @OnClick(R.id.togglePasswordVisibility) fun onClickTogglePasswordVisibility() {
        // A null transformation means the password is currently visible, so this branch masks it
        // and relabels the toggle to offer showing it.
        if (password.transformationMethod == null) {
            togglePasswordVisibility.setText(R.string.nurse_login_show_password)
            password.transformationMethod = PasswordTransformationMethod()
        } else {
            togglePasswordVisibility.setText(R.string.nurse_login_hide_password)
            password.transformationMethod = null
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        password.setSelection(password.text.length)
    }

    @OnFocusChange(R.id.email) fun onEmailFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            clearEmail.visibility = if (email.isFocused && !email.text.isBlank()) View.VISIBLE else View.GONE
        } else {
            // Once a non-blank email loses focus, the read-only emailText is shown in place of the field
            clearEmail.visibility = View.GONE
            email.visibility = if (email.text.isBlank()) View.VISIBLE else View.GONE
            emailText.visibility = if (email.text.isBlank()) View.GONE else View.VISIBLE
        }
    }

    @OnFocusChange(R.id.password) fun onPasswordFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            togglePasswordVisibility.visibility = if (password.isFocused && !password.text.isBlank()) View.VISIBLE else View.GONE
            // This is how far the bottom of the fields container lies below the visible area. For
            // example, bottom 1200, scrollY 300 and height 800 give 100, so the view scrolls down
            // by 100. Zero or less means it is already visible.
            val verticalScrollDiff = login_fields_container_bottom.bottom - (scrollView.scrollY + scrollView.height);
            if (verticalScrollDiff > 0) {
                scrollView.scrollBy(0, verticalScrollDiff)
            }
        } else {
            togglePasswordVisibility.visibility = View.GONE
        }
    }

    @OnClick(R.id.emailText) fun onClickEmailText() {
        emailText.visibility = View.GONE
        email.visibility = View.VISIBLE
        clearEmail.visibility = if (email.text.isBlank()) View.GONE else View.VISIBLE
        // A large horizontal scroll brings the end of a long address into view.
        email.scrollBy(9999, 0)
        email.requestFocus()
        email.setSelection(email.text.length)
        GarbevoUtil.showSoftKeyboard(context, email)
    }

    @OnTextChanged(R.id.email) fun onChangeEmail() {
        // Keeps the read-only email view in step with the field it replaces.
        emailText.text = email.text
        updateLoginButtonState()
        clearEmail.visibility = if (email.isFocused && !email.text.isBlank()) View.VISIBLE else View.GONE
    }

    @OnTextChanged(R.id.password) fun onChangePassword() {
        updateLoginButtonState()
        togglePasswordVisibility.visibility = if (password.isFocused && !password.text.isBlank()) View.VISIBLE else View.GONE
    }

    private fun updateLoginButtonState() {
        // isBlank also treats whitespace-only input as empty.
        login.isEnabled = !(email.text.isBlank() || password.text.isBlank())
    }

    private fun login() {
        // Blocks navigation to the reset screen while the request runs; both outcome handlers
        // re-enable it.
        forgotPassword.isEnabled = false
        GarbevoUtil.hideSoftKeyboard(context, login)
        login.showProgress()
        bindSubscription(
                Observable.fromCallable {
                    authApi.auth(AuthRequest(email.text.toString(), password.text.toString()))
                }.map { response ->
                    authorizer.setAuthorizationToken(response.token)
                    response
                }.flatMap { response ->
                    // The link result is ignored; login succeeds either way
                    Observable.zip(Observable.just(response), linkDeviceAndProfile(), { r, v ->
                        r
                    })
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            login.hideProgress()
                            forgotPassword.isEnabled = true
                            // The email is read from the field when the response arrives, on the
                            // main thread.
                            listener?.onLoginSuccess(email.text.toString(), response.user.name)
                        }, { e ->
                            Timber.e(e, "failed to login")
                            login.hideProgress()
                            forgotPassword.isEnabled = true
                            listener?.onLoginError(e)
                        }))
    }

    private fun linkDeviceAndProfile(): Observable<Boolean> {
        return Observable.fromCallable {
            // Picks the active profile with the smallest id; with no active profiles, a null
            // serverId is sent.
            accountsApi.linkAccount(LinkAccountRequest(installationId.toString(), dataStore.activeProfiles.sortedBy { it.id }.firstOrNull()?.serverId))
        }.map { response ->
            response.status.is2XXDomainCode()
        }.onErrorReturn { e ->
            Timber.e(e, "failed to link account with device & profile")
            false
        }
    }

    private fun Int.is2XXDomainCode(): Boolean {
        // Integer division: 200 through 299 give 2, while 300 gives 3.
        return this / 100 == 2
    }

    override fun setupActionBar() {
        // Does nothing when the fragment is not hosted by an action-bar activity.
        actionBarActivity?.let { actionBarActivity ->
            actionBarActivity.setActionBarTitle(getString(R.string.nurse_login))
            actionBarActivity.toolbarAsActionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }
    }

    interface Listener {
        /**
         * The name comes from the user returned in the auth response.
         */
        fun onLoginSuccess(email: String, name: String)
        fun onLoginError(error: Throwable)
    }
}
