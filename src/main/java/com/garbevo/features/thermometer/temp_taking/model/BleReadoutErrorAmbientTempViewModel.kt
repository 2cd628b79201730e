/*
 * Builds the screen content for the AMBIENT_TEMPERATURE_HIGH error. It supplies a title, a
 * description, two numbered tips in brand green and a final tip that links to a support article.
 * It also supplies an analytics event when device and settings allow one. Every property is a
 * getter, so each read resolves the string resources again and builds new values. The context,
 * device, settings and link helper come from BleReadoutErrorViewModelImpl.
 */
package com.garbevo.features.thermometer.temp_taking.model

import android.content.Context
import com.garbevo.R
import com.garbevo.analytics.sdk.KEvent
import com.garbevo.analytics.sdk.generated.ERR_too_warm_screen
import com.garbevo.features.thermometer.sensorModel
import com.garbevo.features.thermometer.sensorType
import com.dalsatra.ble_sdk.manager.ConnectedDevice
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation

class BleReadoutErrorAmbientTempViewModel(context: Context, device: ConnectedDevice?, settings: DeviceSettings?, error: BleReadoutError, textLinker: TextLinker) :
    BleReadoutErrorViewModelImpl(context, device, settings, error, textLinker) {

    override val title: CharSequence?
        get() = context.getString(R.string.readout_error_ambient_temp_title)
    override val description: CharSequence?
        get() = context.getString(R.string.readout_error_ambient_temp_high)

    /**
     * Yields null unless all three inputs are present: the location id from settings, and the
     * sensor type and sensor model from the device type. A null device therefore makes every one
     * of them null. Only when all three exist is the id turned into a TemperatureLocation and its
     * analytics mode. The mode and sensor values go into the event, and the first two event
     * arguments are left null.
     */
    override val screenEvent: KEvent?
        get() {
            val deviceType = device?.type
            val sensorType = deviceType?.sensorType()
            val sensorModel = deviceType?.sensorModel()
            val locId = settings?.temperatureLocationId

            return if (locId == null || sensorType == null || sensorModel == null) {
                null
            } else {
                val location = TemperatureLocation.from(locId)
                val mode = location.toAnalyticsMode()
                ERR_too_warm_screen(null, null, mode, sensorType, sensorModel)
            }
        }

    /**
     * Tips one and two are numbered steps with a title. The third has no title, step or color and
     * only carries linked support text. A new mutable list comes back on every access.
     */
    override val tips: List<ErrorTip>
        get() {
            return mutableListOf(
                ErrorTip(
                    title = context.getString(R.string.readout_error_ambient_temp_tip1),
                    content = context.getString(R.string.readout_error_ambient_temp_tip1_description),
                    step = 1,
                    color = context.resources.getColor(R.color.brand_green)
                ),
                ErrorTip(
                    title = context.getString(R.string.readout_error_ambient_temp_tip2),
                    content = context.getString(R.string.readout_error_ambient_temp_tip2_description),
                    step = 2,
                    color = context.resources.getColor(R.color.brand_green)
                ),
                ErrorTip(
                    content = textLinkedWithSupportArticle(
                        context.getString(R.string.readout_error_ambient_temp_support),
                        context.getString(R.string.readout_error_ambient_temp_support_link),
                        anchorId = 360000064403L
                    )
                )
            )
        }
}
