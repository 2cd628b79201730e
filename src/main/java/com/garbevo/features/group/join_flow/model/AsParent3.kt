/*
 * Flow step that asks the given join flow to show push notifications.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsParent3 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showPushNotifications()
    }
}
