/*
 * Interface for loading the list of states used by registration forms.
 */
package com.garbevo.features.partnerships.model

import com.garbevo.features.partnerships.forms.State

interface AetnaRegistrationDataApi {
    fun getStates(): List<State>
}
