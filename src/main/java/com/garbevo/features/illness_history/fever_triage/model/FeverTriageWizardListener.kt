/*
 * Declares a single callback that receives the Item behind a pressed button, which may be null.
 */
package com.garbevo.features.illness_history.fever_triage.model

interface FeverTriageWizardListener {

    fun onButtonClicked(item: Item?)
}
