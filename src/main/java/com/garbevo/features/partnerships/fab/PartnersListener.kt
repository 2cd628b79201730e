/*
 * Item click callbacks that PartnersFragment implements and hands to PartnersAdapter.
 */
package com.garbevo.features.partnerships.fab

interface PartnersListener {
    fun onFindCareClicked()
    fun onGetStartedClicked()
    fun onCallNurseClicked(actionType: ActionType)
}
