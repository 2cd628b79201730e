/*
 * Sends an analytics event chosen by its name. Two names become typed generated events, and any
 * other name is sent as a generic Kevent of type Other that carries the attributes map as its
 * params.
 */
package com.garbevo.features.thermometer

import com.garbevo.analytics.sdk.generated.BeaconDetectedAppState
import com.garbevo.analytics.sdk.generated.TEMP_beacon_detected
import com.garbevo.analytics.sdk.generated.TEMP_beacon_lost
import com.garbevo.keventics.Kevent
import com.garbevo.keventics.KeventType

class BleAnalytics {

    companion object {
        fun sendEvent(name: String, attributes: Map<String, Any>?) {
            when(name) {
                "TEMP_beacon_detected" ->
                    if (attributes != null) {
                        // This event is only sent when attributes is non-null. The app state is
                        // always reported as background. A missing or non-Int whitelist_size value
                        // makes the cast throw.
                        TEMP_beacon_detected(
                                beacon_detected_app_state = BeaconDetectedAppState.background,
                                whitelist_size = attributes["whitelist_size"] as Int).send()
                    }
                "TEMP_beacon_lost" ->
                    TEMP_beacon_lost().send()
                else ->
                    Kevent
                            .builder()
                            .setName(name)
                            .setParams(attributes)
                            .setType(KeventType.Other)
                            .build()
                            .send()
            }

        }
    }
}
