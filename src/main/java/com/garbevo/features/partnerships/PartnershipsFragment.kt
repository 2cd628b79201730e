/*
 * Lists partner programmes as one inflated row each inside listView. onResume rebuilds the rows,
 * so a registration completed elsewhere shows once the user returns. A row shows a register button
 * while registration is incomplete and a status view otherwise. Tapping the button starts
 * registration with no deeplink Intent.
 */
package com.garbevo.features.partnerships

import android.os.Bundle
import android.support.annotation.StringRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.garbevo.R
import com.garbevo.activities.main.DrawerManager
import com.garbevo.base.FragmentScreen
import com.garbevo.base.IActionBarActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.permissions.model.AppPermissionChecker
import com.garbevo.features.settings.AppSettings
import com.garbevo.utils.UIStyler

import javax.inject.Inject

class PartnershipsFragment : FragmentScreen() {

    @BindView(R.id.listView) lateinit var listView: ViewGroup
    @Inject lateinit var permissionChecker: AppPermissionChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // permissionChecker, injected here, is used by setupActionBar to build the drawer icon.
        GarbevoApplication.get(context!!).graph().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_partnerships_list, container, false)
        ButterKnife.bind(this, view)
        UIStyler.applyCustomFont(view)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Rows are rebuilt on every resume, so without this clear each return to the screen would
        // append another copy of each row.
        listView.removeAllViews()

        addPartnershipView(R.string.partnerships_aetna, !AppSettings.isAetnaRegistrationComplete(context)) {
            NavigationManager.startAetnaRegistration(activity, null)
        }
    }

    private fun addPartnershipView(
            @StringRes titleId: Int,
            registrationEnabled: Boolean,
            onClick: (View) -> Unit
    ): PartnershipViewHolder {
        val inflater = LayoutInflater.from(context!!)
        // attachToRoot is false, so listView supplies the layout params but the row is attached
        // only by the explicit addView below.
        val view = inflater.inflate(R.layout.view_partnership_item, listView, false)

        val holder = PartnershipViewHolder(view)
        holder.text.setText(titleId)
        // Button and status are mutually exclusive: registrationEnabled true shows the button and
        // hides the status, and false does the reverse.
        holder.button.visibility = if (registrationEnabled) View.VISIBLE else View.GONE
        holder.status.visibility = if (registrationEnabled) View.GONE else View.VISIBLE
        holder.button.setOnClickListener { onClick(it) }

        listView.addView(holder.view)
        return holder
    }

    override fun setupActionBar() {
        super.setupActionBar()

        (activity as? IActionBarActivity)?.let {
            it.toolbar.setNavigationIcon(DrawerManager.drawerIcon(context, permissionChecker))
            it.setToolbarPrimaryBackground()
            it.setActionBarTitle(getString(R.string.nav_partnerships))
        }
    }
}
