package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Cancel pressed on the temperature readout.
 */
class TEMP_readout_cancel_pressed : KEvent("TEMP_readout_cancel_pressed")
