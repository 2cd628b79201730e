/*
 * PermissionsActivity implements this to turn the outcome into its own activity result, copying
 * input into the result intent when it is not null.
 */
package com.garbevo.features.permissions

import android.os.Bundle

/**
 * Implemented by the host of a PermissionsFragment; success is false when a required permission
 * was not granted. input is the bundle given to PermissionsFragment.request.
 */
interface PermissionFragmentListener {
    fun onPermissionsResult(success: Boolean, input: Bundle?)
}
