package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Profile changed on the temperature readout.
 */
class TEMP_readout_profile_changed : KEvent("TEMP_readout_profile_changed")
