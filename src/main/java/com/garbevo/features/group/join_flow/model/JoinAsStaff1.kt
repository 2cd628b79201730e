/*
 * Flow step that marks loading as started by passing true to onLoading.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

internal object JoinAsStaff1 : (JoinFlow) -> Unit {

    override operator fun invoke(it: JoinFlow) {
        it.onLoading(true)
    }
}
