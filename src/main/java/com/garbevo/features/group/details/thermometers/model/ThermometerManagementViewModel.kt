/*
 * Contract used by the screens: a stream of list items, Boolean results for assignment and for
 * sent confirmations, and callbacks run against an OperationHandler.
 */
package com.garbevo.features.group.details.thermometers.model

import rx.Observable
import java.util.UUID

interface ThermometerManagementViewModel {
    fun getItems(): Observable<List<Item>>

    fun assignThermometers(): Observable<Boolean>

    fun sendConfirmation(groupId: UUID, message: String?): Observable<Boolean>

    fun getSelectedStudents(): List<Student>

    fun state(): Observable<(OperationHandler) -> Unit>
}
