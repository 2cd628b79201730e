/*
 * Flow step that asks the given join flow to show thermometer delivery.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object AsParent5 : (JoinFlow) -> Unit {

    override fun invoke(flow: JoinFlow) {
        flow.showThermometerDelivery()
    }
}
