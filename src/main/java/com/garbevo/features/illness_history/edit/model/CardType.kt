/*
 * Enumerates the card kinds that an Item carries and that the typed edit calls pass, so the screen
 * knows which field is shown or changed.
 */
package com.garbevo.features.illness_history.edit.model

enum class CardType {
    FEVER,
    SYMPTOM,
    DIAGNOSIS,
    NOTE,
    PHOTO,

    MEDICATION_NAME,
    MEDICATION_DOSE,
    MEDICATION_NOTES,
    MEDICATION_REMINDER,

    MEDICATION_DOSE_VALUE,
    MEDICATION_DOSE_UNIT,

    MEDICATION_REMINDER_REPEAT_INTERVAL,
    MEDICATION_REMINDER_MAX_COUNT,
    MEDICATION_REMINDER_TIMESTAMP,

    PHOTO_CAPTION,

    DATE,
    DATE_TIME,
    PROFILE,
    ADD_PROFILE,
    READING_MODE,
    SEPARATOR,
    HEADER
}
