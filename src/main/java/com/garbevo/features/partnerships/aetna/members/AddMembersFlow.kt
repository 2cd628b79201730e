/*
 * Validity arrives as a Boolean on each call. Creating and skipping end the flow through separate
 * calls, so the screen can treat them apart.
 */
package com.garbevo.features.partnerships.aetna.members

import com.garbevo.analytics.sdk.KEvent

/**
 * What the add-members screen does for its view model: enable or disable submit, close after the
 * profiles were created or skipped, and send analytics events.
 */
interface AddMembersFlow {

    fun isValid(valid: Boolean)

    fun onProfilesCreated()

    fun onSkipProfileCreation()

    fun logEvent(event: KEvent)
}
