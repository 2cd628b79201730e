package com.garbevo.features.group.details.model

import java.util.UUID

import rx.Observable

interface GroupMessagesViewModel {

    /**
     * Emits whether the flag request succeeded.
     */
    fun flagMessage(messageId: UUID): Observable<Boolean>

    val messages: Observable<List<Item>>

    fun getMoreMessages()

    fun getUpdatedMessages()

    val isLoadingInProgress: Boolean

    val sender: String?

    fun postMessage(text: String, sender: String?): Observable<Boolean>

}
