/*
 * Runs in a fixed order. requestPermissions sets up the queue, the screen reports each outcome
 * through onPermissionGranted or onPermissionDenied, and showNext publishes either the next view
 * state or the final result.
 */
package com.garbevo.features.permissions.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.garbevo.features.permissions.AppPermission
import com.garbevo.server_api.reading_v2.SensorType

/**
 * Walks through the requested permissions that are not granted yet, one screen each. When the
 * last one is granted or skipped, completeSuccess tells whether every required one was granted.
 */
class PermissionsViewModel(private val checker: AppPermissionChecker) : ViewModel() {

    private val viewState = MutableLiveData<ViewState>()
    private val completeSuccess = MutableLiveData<Boolean>()

    private val pending = ArrayList<AppPermission>()
    private var required: Set<AppPermission> = emptySet()
    private var sensorType: SensorType = SensorType.NONE

    fun viewState(): LiveData<ViewState> = viewState

    fun getCompleteSuccess(): LiveData<Boolean> = completeSuccess

    fun requestPermissions(permissions: Array<AppPermission>, requiredPermissions: Array<AppPermission>?, sensorType: SensorType) {
        this.sensorType = sensorType
        required = requiredPermissions?.toSet() ?: emptySet()
        pending.clear()
        // Keeps the caller's order. With [LOCATION, RECORD_AUDIO] and LOCATION already granted,
        // only RECORD_AUDIO is pending; if all are granted, completeSuccess is posted at once and
        // no view state is sent.
        pending.addAll(permissions.filter { !checker.permissionGranted(it) })
        showNext()
    }

    fun onPermissionGranted(permission: AppPermission) {
        // Only the permission on screen counts; a late or repeated report for another one is
        // ignored.
        if (pending.firstOrNull() == permission) {
            pending.removeAt(0)
            showNext()
        }
    }

    fun onPermissionDenied(permission: AppPermission) {
        if (pending.firstOrNull() == permission) {
            pending.removeAt(0)
            showNext()
        }
    }

    private fun showNext() {
        val next = pending.firstOrNull()
        if (next != null) {
            viewState.value = ViewState(next, sensorType, required.contains(next))
        } else {
            // Required permissions are checked again here, including any not in the request list.
            // With none required, the result is true even if every one was denied.
            completeSuccess.value = required.all { checker.permissionGranted(it) }
        }
    }
}
