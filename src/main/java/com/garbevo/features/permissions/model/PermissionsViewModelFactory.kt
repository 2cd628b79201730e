/*
 * Gives every ViewModelProvider request a new PermissionsViewModel built on the injected
 * AppPermissionChecker. modelClass is never read, so callers must ask for that class.
 */
package com.garbevo.features.permissions.model

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import javax.inject.Inject

class PermissionsViewModelFactory @Inject constructor(private val checker: AppPermissionChecker) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PermissionsViewModel(checker) as T
    }
}
