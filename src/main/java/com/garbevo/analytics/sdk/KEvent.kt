package com.garbevo.analytics.sdk

/**
 * @property name Name of event
 */
open class KEvent(name: String) : KBaseEvent(name) {
    /**
     * Entries in attrs replace same-named attributes already set, including operating_system.
     */
    constructor (name: String, attrs: Map<String, Any?>) : this(name) {
        addAttributes(attrs)
    }
}
