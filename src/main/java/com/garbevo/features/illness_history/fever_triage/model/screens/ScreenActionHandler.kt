/*
 * Declares one callback, showNext, through which a screen hands on the triage data, the current
 * item and the wizard.
 */
package com.garbevo.features.illness_history.fever_triage.model.screens

import com.garbevo.features.illness_history.fever_triage.model.FeverTriageWizard
import com.garbevo.features.illness_history.fever_triage.model.Item

interface ScreenActionHandler {

    fun showNext(triageData: Map<String, Any>, curItem: Item?, viewModel: FeverTriageWizard?)

}
