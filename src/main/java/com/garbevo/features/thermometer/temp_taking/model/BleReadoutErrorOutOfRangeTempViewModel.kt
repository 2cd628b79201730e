/*
 * Builds the screen content for the TEMPERATURE_TOO_HIGH error. It gives a title, a description,
 * three numbered tips and an optional analytics event. The tips are all colored digital blue. Tip
 * two reuses the interrupted screen's strings and its linked support article, and tip three reuses
 * the ambient screen's second tip. Editing those shared resources changes this screen too. The
 * base class supplies context, device, settings and the link helper, and each getter rebuilds its
 * value on every read.
 */
package com.garbevo.features.thermometer.temp_taking.model

import android.content.Context
import com.garbevo.R
import com.garbevo.analytics.sdk.KEvent
import com.garbevo.analytics.sdk.generated.ERR_extreme_temp_screen
import com.garbevo.features.thermometer.sensorModel
import com.garbevo.features.thermometer.sensorType
import com.dalsatra.ble_sdk.manager.ConnectedDevice
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation

class BleReadoutErrorOutOfRangeTempViewModel(
    context: Context,
    device: ConnectedDevice?,
    settings: DeviceSettings?,
    error: BleReadoutError,
    textLinker: TextLinker
) : BleReadoutErrorViewModelImpl(context, device, settings, error, textLinker) {

    override val title: CharSequence?
        get() = context.getString(R.string.readout_error_out_of_range_temp_title)

    override val description: CharSequence?
        get() = context.getString(R.string.readout_error_out_of_range_temp_description)

    /**
     * The first two constructor arguments are given by position, not by name. Their meaning
     * therefore depends on the parameter order of ErrorTip. A new mutable list is returned on each
     * access, with steps 1 to 3 in list order.
     */
    override val tips: List<ErrorTip>
        get() {
            return mutableListOf(
                ErrorTip(
                    context.getString(R.string.readout_error_out_of_range_temp_tip1),
                    context.getString(R.string.readout_error_out_of_range_temp_tip1_description),
                    step = 1,
                    color = context.resources.getColor(R.color.garbevo_digital_blue)
                ),
                ErrorTip(
                    context.getString(R.string.readout_error_interrupted_temp_tip2),
                    textLinkedWithSupportArticle(
                        context.getString(R.string.readout_error_interrupted_temp_tip2_description),
                        context.getString(R.string.readout_error_ambient_temp_support_link),
                        anchorId = 360000064403L
                    ),
                    step = 2,
                    color = context.resources.getColor(R.color.garbevo_digital_blue)
                ),
                ErrorTip(
                    context.getString(R.string.readout_error_ambient_temp_tip2),
                    context.getString(R.string.readout_error_ambient_temp_tip2_description),
                    step = 3,
                    color = context.resources.getColor(R.color.garbevo_digital_blue)
                )
            )
        }

    /**
     * Any missing input gives null: a missing location id in settings, or a missing sensor type or
     * model from the device type, which is also the case for a null device. If all are present,
     * the location id is mapped through TemperatureLocation to an analytics mode. That mode and
     * the sensor values go into the extreme temperature event.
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
                ERR_extreme_temp_screen(mode, sensorType, sensorModel)
            }
        }
}
