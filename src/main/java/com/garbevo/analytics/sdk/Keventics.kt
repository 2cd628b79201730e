/*
 * Forwards analytics events and user-wide attributes to each registered gateway, in the order the
 * gateways were added. Every send and attribute call throws a RuntimeException while no gateway is
 * registered, so addGateway must run first. The base-event entry narrows the event to KEvent or
 * KMasterEvent and hands it to the matching overload; any other subclass is only logged.
 */
package com.garbevo.analytics.sdk

import com.garbevo.analytics.sdk.generated.AnalyticGateway
import timber.log.Timber

object Keventics {

    /**
     * Insertion-ordered set, so gateways receive calls in add order and adding an equal gateway
     * twice has no effect.
     */
    private val gateways: MutableSet<AnalyticGateway> = LinkedHashSet()

    fun send(event: KBaseEvent) {
        Timber.d("Send base event: ${event.name}")
        if (gateways.isEmpty()) {
            throw RuntimeException("Failed to send \"${event.name}\" event. No gateways. At least one gateway should be added to send event.")
        }
        if (event is KEvent) {
            // The smart cast makes this call resolve to the KEvent overload instead of recursing
            // into this method.
            send(event)
        } else if (event is KMasterEvent) {
            send(event)
        }
    }

    fun send(event: KEvent) {
        Timber.d("Send event: ${event.name}")
        if (gateways.isEmpty()) {
            throw RuntimeException("Failed to send \"${event.name}\" event. No gateways. At least one gateway should be added to send event.")
        }
        gateways.forEach {
            it.send(event)
        }
    }

    fun send(event: KMasterEvent) {
        Timber.d("Send master event: ${event.name}")
        if (gateways.isEmpty()) {
            throw RuntimeException("Failed to send \"${event.name}\" event. No gateways. At least one gateway should be added to send event.")
        }
        gateways.forEach {
            it.send(event)
        }
    }

    fun setSuperAttributes(attrs: Map<String, Any?>) {
        attrs.keys.forEach {
            Timber.d("set user attribute $it -> ${attrs[it]}")
        }
        if (gateways.isEmpty()) {
            throw RuntimeException("Failed to set user attributes. No gateways. At least one gateway should be added to send event.")
        }
        gateways.forEach {
            // Values may be null (an attribute with nothing to report); gateways take them as they are.
            @Suppress("UNCHECKED_CAST")
            it.setUserAttributes(attrs as Map<String, Any>)
        }
    }

    fun addGateway(gateway: AnalyticGateway) {
        gateways.add(gateway)
    }

    fun version(): String {
        return "1.13.0"
    }
}
