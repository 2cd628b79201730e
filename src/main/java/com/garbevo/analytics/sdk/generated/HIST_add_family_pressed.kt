package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when a user hits the button to add a new family member
 */
class HIST_add_family_pressed () : KEvent ("HIST_add_family_pressed") {
}
