/*
 * Pairs an app permission with a sensor type and a flag for whether that permission is required.
 */
package com.garbevo.features.permissions.model

import com.garbevo.features.permissions.AppPermission
import com.garbevo.server_api.reading_v2.SensorType

data class ViewState(
    val permission: AppPermission,
    val sensorType: SensorType,
    val required: Boolean
)
