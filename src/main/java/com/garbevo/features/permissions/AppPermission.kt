/*
 * PermissionsActivity passes these constants as names, and AppPermissionCheckerImpl keys its
 * asked-before flag by name. Renaming one therefore also forgets whether it was asked for.
 */
package com.garbevo.features.permissions

import android.support.annotation.StringRes

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.AppPermissionName

/**
 * A permission the app asks for, with the name sent to analytics and the string shown to the user
 * in dialogs. The constants are stored by name in PermissionsFragment arguments, so they must not
 * be renamed.
 */
enum class AppPermission(val analyticsName: AppPermissionName, @StringRes val stringResId: Int) {
    LOCATION(AppPermissionName.location, R.string.permissions__alert_location),
    NOTIFICATIONS(AppPermissionName.notifications, R.string.permissions__alert_notification),
    RECORD_AUDIO(AppPermissionName.microphone, R.string.permissions__alert_microphone),
    EXT_STORAGE(AppPermissionName.storage, R.string.permissions__alert_storage)
}
