/*
 * Handles the nurse deep link by starting the login screen for a result under the caller's request
 * code; the incoming intent's extras are not read.
 */
package com.garbevo.activities.main

import android.app.Activity
import android.content.Intent
import com.garbevo.features.group.auth.LoginActivity

class NurseDeeplinkActionManager private constructor(val context: Activity) {

    companion object {

        fun create(context: Activity): NurseDeeplinkActionManager = NurseDeeplinkActionManager(context)
    }

    fun handle(intent: Intent, requestCode: Int) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }
}
