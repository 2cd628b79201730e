/*
 * Reads a query parameter as an Int; "?n=abc" or a missing n returns defaultValue.
 */
package com.garbevo.features.deeplinks

import android.net.Uri

fun extractIntUrlParam(url: String, key: String, defaultValue: Int): Int {
    var value = defaultValue
    Uri.parse(url)
        ?.getQueryParameter(key)
        ?.let { it.toIntOrNull() }
        ?.let { value = it }
    return value
}
