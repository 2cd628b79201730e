/*
 * An event with no attributes, marking that a beacon was lost.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class TEMP_beacon_lost : KEvent("TEMP_beacon_lost") {
}
