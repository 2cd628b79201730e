/*
 * Contract for reporting an expired authorization token from a group screen.
 */
package com.garbevo.features.group.details

import android.content.Context

interface GroupAuthorizationMonitor {

    fun onAuthorizationTokenExpired(context: Context)
}
