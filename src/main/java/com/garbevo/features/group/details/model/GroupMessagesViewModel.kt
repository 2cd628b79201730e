/*
 * Contract for loading, paging, refreshing, flagging and posting group messages; flag and post
 * results arrive as Observables carrying a success flag.
 */
package com.garbevo.features.group.details.model

import java.util.UUID

import rx.Observable

interface GroupMessagesViewModel {

    fun flagMessage(messageId: UUID): Observable<Boolean>

    fun getMessages(): Observable<List<Item>>

    fun getMoreMessages()

    fun getUpdatedMessages()

    fun isLoadingInProgress(): Boolean

    fun getSender(): String?

    fun postMessage(text: String, sender: String?): Observable<Boolean>

}
