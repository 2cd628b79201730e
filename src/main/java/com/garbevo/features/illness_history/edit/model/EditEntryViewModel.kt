/*
 * Contract between the edit screen and its entry-specific view model. The screen reads titles,
 * items and the changed and deletable states, and it forwards each field edit by CardType. Save
 * and delete return Observables that emit a Long.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.keventics.Kevent

import java.util.Calendar

import rx.Observable

interface EditEntryViewModel {
    val editTitle: String?
    val editDescription: String?
    val deleteTitle: String
    val deleteDescription: String
    val saveEvent: Kevent

    val selectedProfileId : Long?
    val items: Observable<List<Item>>
    val viewEvent: Observable<Kevent>
    fun create()
    fun destroy()
    fun save(): Observable<Long>
    fun delete(): Observable<Long>
    val isChanged: Observable<Boolean>
    val isDeletable: Observable<Boolean>

    fun edit(item: Item?)
    fun edit(type: CardType, value: String?)
    fun edit(type: CardType, value: Long?)
    fun edit(type: CardType, value: Float?)
    fun edit(type: CardType, calendar: Calendar?)
}
