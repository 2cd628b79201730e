/*
 * Streams the fragment observes: card items, an error flag, and flow commands.
 */
package com.garbevo.features.partnerships.aetna.members

import rx.Observable

interface AddMembersViewModel {

    fun getItems(): Observable<List<Item>>

    fun checkData(): Observable<Boolean>

    fun getState(): Observable<AddMembersFlow.() -> Unit>
}
