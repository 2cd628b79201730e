/*
 * Sends managed events and user attributes to a Mixpanel instance obtained for the given context
 * and token, and ignores master events.
 */
package com.garbevo.analytics.sdk.gateways

import android.content.Context
import com.garbevo.analytics.sdk.KEvent
import com.garbevo.analytics.sdk.KMasterEvent
import com.garbevo.analytics.sdk.generated.AnalyticGateway
import com.mixpanel.android.mpmetrics.MixpanelAPI

// Mixpanel gateway
class MixpanelGateway constructor(context: Context, token: String, deviceId: String) : AnalyticGateway {
    private val mixpanel : MixpanelAPI = MixpanelAPI.getInstance(context, token)
    override fun send(event: KEvent) {
        mixpanel.trackMap(event.name, event.attributes())
    }

    /**
     * Runs after mixpanel is assigned, because Kotlin initializes in declaration order; it ties
     * both tracked events and people updates to deviceId.
     */
    init {
        mixpanel.identify(deviceId)
        mixpanel.people.identify(deviceId)
    }

    override fun setUserAttributes(attrs: Map<String, Any>) {
        mixpanel.people.setMap(attrs)
    }
    override fun send(event: KMasterEvent) {
        // no op
    }
}
