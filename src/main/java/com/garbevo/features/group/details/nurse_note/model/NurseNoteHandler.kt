/*
 * Receives view model state updates: validity, loading and errors tagged by operation, and the
 * outcomes of save and delete.
 */
package com.garbevo.features.group.details.nurse_note.model

import com.garbevo.analytics.sdk.generated.GradeAffected

interface NurseNoteHandler {

    fun isValid(valid: Boolean)

    fun onLoading(progress: Boolean, operation: NurseNoteOperation)

    fun onError(error: Throwable, operation: NurseNoteOperation)

    fun onSaved(success: Boolean, edited: Boolean, message: String?, gradesAffected: Array<GradeAffected>)

    fun onDeleted(success: Boolean)
}
