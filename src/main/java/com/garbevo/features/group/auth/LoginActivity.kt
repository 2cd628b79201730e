/*
 * Hosts LoginFragment and acts as its listener: success returns RESULT_OK with the email and name
 * under the extras keys below and closes, while an error stays on screen as a snackbar. It also
 * serves as the action bar host for its fragments, where only the title and the home-as-up
 * indicator do anything.
 */
package com.garbevo.features.group.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.View

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.IActionBarActivity

import retrofit.RetrofitError

/**
 * Staff (nurse) login. On success the result carries the account's email and name, which the
 * caller stores for the group.
 */
class LoginActivity : GarbevoActivity(), IActionBarActivity, LoginFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_content)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            // Only on a first start; after recreation the fragment manager restores the fragment,
            // and adding it again would stack a second one.
            FragmentScreen.showFragment(LoginFragment(), false, false, false, supportFragmentManager)
        }
    }

    override fun onLoginSuccess(email: String, name: String) {
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_NAME, name))
        finish()
    }

    override fun onLoginError(error: Throwable) {
        // A 401 from the accounts server means the email or password is wrong; anything else is a
        // failure to reach it.
        val wrongCredentials = (error as? RetrofitError)?.response?.status == 401
        Snackbar.make(findViewById<View>(R.id.main_content)!!,
                if (wrongCredentials) R.string.nurse_login_wrong_credentials else R.string.nurse_note_message_network_error,
                Snackbar.LENGTH_LONG).show()
    }

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    /**
     * Background changes are ignored on this screen.
     */
    override fun setToolbarPrimaryBackground() {
    }

    override fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
    }

    override fun setToolbarTransparentBackground() {
    }

    override fun setDrawerIndicatorEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    override fun getToolbarAsActionbar(): ActionBar? = supportActionBar

    companion object {
        const val EXTRA_EMAIL = "login.activity.extra.email"
        const val EXTRA_NAME = "login.activity.extra.name"
    }
}
