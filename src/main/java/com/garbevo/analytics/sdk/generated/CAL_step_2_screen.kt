/*
 * Parameterless event; the fixed name is its entire payload.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CAL_step_2_screen () : KEvent ("CAL_step_2_screen")
