/*
 * An event with no attributes: the name passed to KEvent is its only data.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class LAUN_terms_of_use_screen : KEvent("LAUN_terms_of_use_screen") {
}
