package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired every time the button to add a new family member is shown
 */
class HIST_add_family_seen () : KEvent ("HIST_add_family_seen") {
}
