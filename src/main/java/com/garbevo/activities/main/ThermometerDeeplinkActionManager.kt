/*
 * Routes thermometer deep links to a setup screen, from either the main screen or group details.
 * Each constructor fills only its own lateinit activity, so a manager built from MainActivity may
 * only call handleThermometerIntent and one built from GroupDetailsActivity only
 * handleThermometerAction; the other method would read an uninitialized property.
 */
package com.garbevo.activities.main

import android.content.Intent
import com.garbevo.features.group.details.GroupDetailsActivity
import com.garbevo.features.illness_history.edit.model.DeviceName
import com.garbevo.features.navigation.NavigationManager
import com.garbevo.features.settings.SetupThermFragment

class ThermometerDeeplinkActionManager {

    lateinit var mainActivity: MainActivity
    lateinit var groupDetailsActivity: GroupDetailsActivity

    companion object {
        fun create(mainActivity: MainActivity): ThermometerDeeplinkActionManager = ThermometerDeeplinkActionManager(mainActivity)

        fun create(groupDetailsActivity: GroupDetailsActivity): ThermometerDeeplinkActionManager = ThermometerDeeplinkActionManager(groupDetailsActivity)
    }

    constructor(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }

    constructor(groupDetailsActivity: GroupDetailsActivity) {
        this.groupDetailsActivity = groupDetailsActivity
    }

    fun handleThermometerIntent(intent: Intent) {
        val therm = intent.getStringExtra("thermometer_type")
        // Matches the thermometer_type extra against the QUICKCARE name ignoring case, so
        // "quickcare" starts BLE stick setup, while a missing or other value opens the setup
        // fragment.
        if (therm != null && therm.equals(DeviceName.QUICKCARE.name, ignoreCase = true)) {
            NavigationManager.startBleStickThermometerSetup(mainActivity, false)
        } else {
            mainActivity.showSetupThermometerFragment(SetupThermFragment.withDiagnosticOption())
        }
    }

    fun handleThermometerAction(intent: Intent) {
        val therm = intent.getStringExtra("thermometer_type")
        if (therm != null && therm.equals(DeviceName.QUICKCARE.name, ignoreCase = true)) {
            NavigationManager.startBleStickThermometerSetup(groupDetailsActivity, false)
        }
    }
}
