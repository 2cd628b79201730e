/*
 * Base model for error screens after a failed thermometer readout. It holds the context, the
 * optional device and settings, the error and a text linker. Subclasses build link text through
 * the helper below, and link clicks push actions that an ErrorHandler subscriber carries out.
 */
package com.garbevo.features.thermometer.temp_taking.model

import android.content.Context
import com.garbevo.activities.state.Action
import com.garbevo.analytics.sdk.KEvent
import com.dalsatra.ble_sdk.manager.ConnectedDevice
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings
import rx.subjects.PublishSubject

abstract class BleReadoutErrorViewModelImpl(
        val context: Context,
        val device: ConnectedDevice?,
        val settings: DeviceSettings?,
        val error: BleReadoutError,
        var textLinker: TextLinker) :
        BleReadoutErrorViewModel {

    /**
     * PublishSubject does not replay, so actions emitted before anyone subscribes are lost.
     */
    override val actions = PublishSubject.create<Action<ErrorHandler>>()
    /**
     * Null here; subclasses may override it to report a screen event.
     */
    override val screenEvent: KEvent? = null

    // Clicking the link emits an action asking the handler to open the given support article
    protected fun textLinkedWithSupportArticle(text: String, link: String, anchorId: Long): CharSequence {
        return textLinker.getLinkedText(text, link) {
            actions.onNext { it.onShowSupportArticle(anchorId) }
        }
    }
}
