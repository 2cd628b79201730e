/*
 * AppPermissionCheckerImpl.permissionStatus decides among these, testing Granted first, then
 * whether the permission was asked for, then whether a rationale is due.
 */
package com.garbevo.features.permissions.model

/**
 * State of one permission. Denied can still show the system popup; DeniedPermanently means the
 * popup will no longer appear and only the app settings screen can grant it.
 * The three are single objects, reached as PermissionStatus.Granted from Kotlin and Java alike.
 */
enum class PermissionStatus {
    Granted,
    Denied,
    DeniedPermanently
}
