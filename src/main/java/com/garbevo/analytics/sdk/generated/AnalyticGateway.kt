package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import com.garbevo.analytics.sdk.KMasterEvent

/** Protocol defining gateway contract. */
interface AnalyticGateway {
    /** send a managed event */
    fun send(event: KEvent)

    /** set user attributes */
    fun setUserAttributes(attrs: Map<String, Any>)

    /** send a master event */
    fun send(event: KMasterEvent)
}
