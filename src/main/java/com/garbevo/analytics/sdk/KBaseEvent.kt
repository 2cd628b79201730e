package com.garbevo.analytics.sdk

/**
 * @property name Name of event
 */
open class KBaseEvent(val name: String) : ObjectAttributes() {
    /**
     * Runs for every subclass, so all events and any attrs later merged in start with this key; a
     * later attribute with the same key overwrites it.
     */
    init {
        addAttribute("operating_system", "android")
    }

    fun send() {
        Keventics.send(this)
    }
}
