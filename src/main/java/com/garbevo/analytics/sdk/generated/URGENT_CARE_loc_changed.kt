package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Urgent care location is changed
 */
class URGENT_CARE_loc_changed : KEvent("URGENT_CARE_loc_changed")
