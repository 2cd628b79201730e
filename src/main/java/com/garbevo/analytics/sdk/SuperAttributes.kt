/*
 * Attribute set whose send() passes its map to every Keventics gateway as user attributes.
 */
package com.garbevo.analytics.sdk

open class SuperAttributes : ObjectAttributes() {
    fun send() {
        Keventics.setSuperAttributes(attributes())
    }
}
