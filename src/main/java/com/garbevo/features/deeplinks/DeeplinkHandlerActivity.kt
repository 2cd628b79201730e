/*
 * Forwards each incoming intent to one of two screens, then closes itself. The fever triage wizard
 * is chosen only when the action is "MainActivity.urgent.care" and
 * FeverTriageWizardActivity.isInWizard accepts the intent; otherwise MainActivity is used. Both
 * branches copy the action and extras, set CLEAR_TOP and SINGLE_TOP, start the target and call
 * finish().
 */
package com.garbevo.features.deeplinks

import android.content.Intent
import android.support.v7.app.AppCompatActivity

import com.garbevo.activities.main.MainActivity
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity

class DeeplinkHandlerActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        val intentToUse: Intent
        when {
            // Inside with(intent), action refers to the incoming intent's action. Assigning flags
            // replaces any flags that newDeeplinkHandlerIntent may have set.
            intent.action == "MainActivity.urgent.care" && FeverTriageWizardActivity.isInWizard(intent) -> {
                intentToUse = FeverTriageWizardActivity.newDeeplinkHandlerIntent(this)
                with(intent) {
                    intentToUse.action = action
                    intentToUse.putExtras(intent)
                    intentToUse.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intentToUse)
                    finish()
                }
            }
            else -> {
                intentToUse = Intent(this, MainActivity::class.java)
                with(intent) {
                    intentToUse.action = action
                    intentToUse.putExtras(intent)
                    intentToUse.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intentToUse)
                    finish()
                }
            }
        }
    }
}
