/*
 * Combines the live grant check with a per-permission flag in BooleanStorage, under a key such as
 * "permissions.requested.LOCATION" set by setPermissionRequested.
 */
package com.garbevo.features.permissions.model

import android.app.Activity
import android.content.Context
import android.support.v4.app.ActivityCompat

import com.garbevo.features.permissions.AppPermission
import com.garbevo.utils.storage.BooleanStorage

/**
 * Android gives no direct "denied permanently" answer: a permission that was asked for before
 * and for which no rationale is to be shown any more can no longer be asked for. Whether it was
 * asked for before is kept in storage.
 */
class AppPermissionCheckerImpl(private val context: Context, private val storage: BooleanStorage) : AppPermissionChecker {

    override fun permissionGranted(permission: AppPermission): Boolean {
        return AppPermissionChecker.granted(permission, context)
    }

    override fun permissionStatus(permission: AppPermission, activity: Activity): PermissionStatus {
        return when {
            permissionGranted(permission) -> PermissionStatus.Granted
            // Checked before the rationale because, for a permission never asked for, the
            // rationale is also false, which would otherwise read as permanent.
            !storage.getBoolean(requestedKey(permission), false) -> PermissionStatus.Denied
            // Asked before and a rationale is due: the user declined, but the popup can still
            // appear.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, AppPermissionChecker.androidPermission(permission)) -> PermissionStatus.Denied
            else -> PermissionStatus.DeniedPermanently
        }
    }

    override fun setPermissionRequested(permission: AppPermission) {
        storage.putBoolean(requestedKey(permission), true)
    }

    /**
     * Keyed by constant name, so renaming a constant starts it over as never asked.
     */
    private fun requestedKey(permission: AppPermission) = "permissions.requested." + permission.name
}
