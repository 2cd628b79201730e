/*
 * The companion's static helpers map between app permissions and Android permission names and
 * check grants. The instance methods add per-permission request history, which the static checks
 * cannot know.
 */
package com.garbevo.features.permissions.model

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat

import com.garbevo.features.permissions.AppPermission

/**
 * Tells whether the app holds a permission and whether asking for it can still show the system
 * popup.
 */
interface AppPermissionChecker {

    companion object {
        /**
         * Notifications are not a runtime permission for the app: they are granted while the app's
         * notifications are enabled in system settings.
         */
        fun androidPermission(permission: AppPermission): String {
            return when (permission) {
                AppPermission.LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
                AppPermission.NOTIFICATIONS -> Manifest.permission.POST_NOTIFICATIONS
                AppPermission.RECORD_AUDIO -> Manifest.permission.RECORD_AUDIO
                AppPermission.EXT_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }

        /**
         * Null when the Android permission is none of the app's.
         */
        fun appPermission(androidPermission: String): AppPermission? {
            // Reverse of androidPermission by scanning all constants:
            // Manifest.permission.RECORD_AUDIO gives RECORD_AUDIO, and any other string gives
            // null.
            return AppPermission.values().firstOrNull { androidPermission(it) == androidPermission }
        }

        fun granted(permission: AppPermission, context: Context): Boolean {
            return if (permission == AppPermission.NOTIFICATIONS) {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            } else {
                ContextCompat.checkSelfPermission(context, androidPermission(permission)) == PackageManager.PERMISSION_GRANTED
            }
        }

        fun allGranted(permissions: Array<out AppPermission>, context: Context): Boolean {
            // An empty array counts as all granted, so asking with no permissions returns true.
            return permissions.all { granted(it, context) }
        }
    }

    fun permissionGranted(permission: AppPermission): Boolean

    /**
     * Takes an Activity because the rationale check is made against one; AppPermissionCheckerImpl
     * shows how the three states are decided.
     */
    fun permissionStatus(permission: AppPermission, activity: Activity): PermissionStatus

    /**
     * To be called once the system popup has been shown for this permission.
     */
    fun setPermissionRequested(permission: AppPermission)
}
