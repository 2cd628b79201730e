/*
 * Holds a list of Item options plus expand and hide callbacks, which default to no-ops.
 */
package com.garbevo.features.illness_history.fever_triage.model

data class BottomSheetData(
        val options: List<Item>,
        val onExpand: () -> Unit = {},
        val onHide: () -> Unit = {}
)
