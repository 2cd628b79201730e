/*
 * Names the work that a loading or error callback refers to.
 */
package com.garbevo.features.group.details.nurse_note.model

enum class NurseNoteOperation {
    LOAD, SAVE, DELETE
}
