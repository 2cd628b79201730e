/*
 * Shows the member ID help screen with a close icon and its own title. The next button finishes
 * the hosting activity, which returns the user to the screen that opened it.
 */
package com.garbevo.features.partnerships.aetna

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.utils.UIStyler

class MemberIdHelpFragment : FragmentScreen() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_aetna_member_id, container, false)
        UIStyler.applyCustomFont(view)
        ButterKnife.bind(this, view)
        return view
    }


    /**
     * Actions
     */
    @OnClick(R.id.nextButton)
    fun onClickNext() {
        // Finishing the activity, not just this fragment, closes the separate toolbar activity
        // opened from the eligibility step.
        activity?.finish()
    }


    /**
     * UI
     */
    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.toolbar?.let { it.setNavigationIcon(R.drawable.ic_close_white_24px) }
        actionBarActivity?.let { it.setActionBarTitle(getString(R.string.aetna_registration_member_id_help_title)) }
    }
}
