/*
 * Forwards analytics to Leanplum's static API: user attributes are set directly, each managed
 * event is tracked by name with its attributes, and master events are ignored.
 */
package com.garbevo.analytics.sdk.gateways

import com.garbevo.analytics.sdk.KEvent
import com.garbevo.analytics.sdk.KMasterEvent
import com.garbevo.analytics.sdk.generated.AnalyticGateway
import com.leanplum.Leanplum

// Leanplum gateway
class LeanplumGateway : AnalyticGateway {
    override fun setUserAttributes(attrs: Map<String, Any>) {
        Leanplum.setUserAttributes(attrs)
    }
    override fun send(event: KEvent) {
        Leanplum.track(event.name, event.attributes())
    }

    override fun send(event: KMasterEvent) {
        // no op
    }
}
