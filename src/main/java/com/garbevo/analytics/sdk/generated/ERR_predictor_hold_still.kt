/*
 * Declares the ERR_predictor_hold_still event, which carries only its name and no attributes.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class ERR_predictor_hold_still : KEvent(
	"ERR_predictor_hold_still")
