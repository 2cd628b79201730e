package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when the user see the agree to terms screen.
 */
class LAUN_agree_to_terms_screen () : KEvent ("LAUN_agree_to_terms_screen") {
}
