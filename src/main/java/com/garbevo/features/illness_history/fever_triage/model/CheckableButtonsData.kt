/*
 * Describes button rows as nested arrays of type and resource-id pairs, and records the checked
 * text id and the last pressed sound id. The companion functions build those pairs.
 */
package com.garbevo.features.illness_history.fever_triage.model

import kotlin.Pair

class CheckableButtonsData(
        val buttons: Array<Array<Pair<CheckableGroupButtonType, Int>>>,
        var checkedStringId: Int? = null,
        var soundButtonId: Int? = null
) {
    companion object {
        fun checkableButton(stringResId: Int) =
                Pair(CheckableGroupButtonType.Text, stringResId)

        fun soundButton(soundResId: Int) =
                Pair(CheckableGroupButtonType.Sound, soundResId)
    }
}
