/*
 * Builds the screen content for the INCOMPLETE_TEMPERATURE error. It has the same structure as the
 * other readout error view models: a string title and description, an optional analytics event,
 * and three numbered tips colored orchid. The second tip's text is linked to the same support
 * article the ambient screen uses, and it uses that screen's link string. Each property is
 * recomputed on every read. Editing the shared link string or anchor therefore changes several
 * screens at once.
 */
package com.garbevo.features.thermometer.temp_taking.model

import android.content.Context
import com.garbevo.R
import com.garbevo.analytics.sdk.KEvent
import com.garbevo.analytics.sdk.generated.ERR_incomplete_temp_screen
import com.garbevo.features.thermometer.sensorModel
import com.garbevo.features.thermometer.sensorType
import com.dalsatra.ble_sdk.manager.ConnectedDevice
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation

class BleReadoutErrorInterruptedViewModel(context: Context, device: ConnectedDevice?, settings: DeviceSettings?, error: BleReadoutError, textLinker: TextLinker) :
    BleReadoutErrorViewModelImpl(context, device, settings, error, textLinker) {

    override val title: CharSequence?
        get() = context.getString(R.string.readout_error_interrupted_temp_title)
    override val description: CharSequence?
        get() = context.getString(R.string.readout_error_interrupted_temp_description)

    /**
     * Returns null if the settings have no location id or the device type yields no sensor type or
     * model, which includes a null device. Otherwise it converts the id to a TemperatureLocation
     * and then to an analytics mode. These values are passed with the sensor values to the
     * incomplete temperature event.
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
                ERR_incomplete_temp_screen(mode, sensorType, sensorModel)
            }
        }

    /**
     * Step numbers run 1 to 3 in list order. Only the second tip's content is linked text rather
     * than a plain string. Every tip in this list carries a title, a step and a color.
     */
    override val tips: List<ErrorTip>
        get() {
            return mutableListOf(
                ErrorTip(
                    title = context.getString(R.string.readout_error_interrupted_temp_tip1),
                    content = context.getString(R.string.readout_error_interrupted_temp_tip1_description),
                    step = 1,
                    color = context.resources.getColor(R.color.orchid)
                ),
                ErrorTip(
                    title = context.getString(R.string.readout_error_interrupted_temp_tip2),
                    content = textLinkedWithSupportArticle(
                        context.getString(R.string.readout_error_interrupted_temp_tip2_description),
                        context.getString(R.string.readout_error_ambient_temp_support_link),
                        anchorId = 360000064403L
                    ),
                    step = 2,
                    color = context.resources.getColor(R.color.orchid)
                ),
                ErrorTip(
                    title = context.getString(R.string.readout_error_interrupted_temp_tip3),
                    content = context.getString(R.string.readout_error_interrupted_temp_tip3_description),
                    step = 3,
                    color = context.resources.getColor(R.color.orchid)
                )
            )
        }
}
