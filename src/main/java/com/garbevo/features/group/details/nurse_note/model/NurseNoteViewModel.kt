/*
 * Drives the nurse note screen: it supplies rows, validates, saves and deletes, and emits state as
 * actions to run on a handler.
 */
package com.garbevo.features.group.details.nurse_note.model

import rx.Observable

interface NurseNoteViewModel {

    fun getItems(messageId: String? = null): Observable<List<Item>>

    fun isValid(): Boolean

    fun save()

    fun delete()

    fun setNurseName(name: String?)

    fun getState(): Observable<((NurseNoteHandler) -> Unit)>
}
