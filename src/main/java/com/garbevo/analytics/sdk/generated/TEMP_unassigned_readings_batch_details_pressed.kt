package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Details pressed for a batch of unassigned readings.
 */
class TEMP_unassigned_readings_batch_details_pressed : KEvent("TEMP_unassigned_readings_batch_details_pressed")
