/*
 * Points in the setup flow a user can leave from; SETUP_exit sends the chosen name as exit_point.
 */
package com.garbevo.analytics.sdk.generated

enum class SetupExitPoint {
    device_picker,
    bt_error,
    ble_device_detected,
    location_permission,
    notif_permission,
    mic_permission,
    success_end
}
