/*
 * Declares what a host must provide to drive this flow: showing a screen chosen by FragmentType,
 * refreshing, closing with an optional result, opening links, apps or phone numbers, adding a
 * temperature reminder, and logging analytics events.
 */
package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.analytics.sdk.KEvent

interface FeverTriageWizard {
    fun show(fragmentType: FragmentType)
    fun refresh()
    /**
     * Because result defaults to null, callers can close without passing an outcome.
     */
    fun close(result: Int? = null)

    fun openUrl(url: String)
    fun openApp(appName: String)
    fun callNumber(number: String)

    fun addTempReminder(hours: Int, triedMedication: Boolean)

    // Analytics
    fun logEvent(event: KEvent)
    fun logEvent(name: String, params: Map<String, Any>, type: String? = null)
    fun logSymptomCompleteEvent(symptomTestGroup: String, symptomsSelectedCount: Int)
    fun logMasterEvent(name: String, params: Map<String, String?>)

    fun showFreeGuidance()
    fun setUserInteractionEnabled(enabled: Boolean)
}
