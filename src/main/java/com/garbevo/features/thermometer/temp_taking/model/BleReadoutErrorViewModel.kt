/*
 * Describes what a readout error screen reads: text, an optional analytics event, tips, and a
 * stream of ErrorHandler actions.
 */
package com.garbevo.features.thermometer.temp_taking.model

import com.garbevo.activities.state.Action
import com.garbevo.analytics.sdk.KEvent
import rx.subjects.PublishSubject

interface BleReadoutErrorViewModel {
    val actions: PublishSubject<Action<ErrorHandler>>
    val title: CharSequence?
    val description: CharSequence?
    val screenEvent: KEvent?
    val tips: List<ErrorTip>?
}
