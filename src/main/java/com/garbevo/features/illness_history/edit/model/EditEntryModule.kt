/*
 * Dagger module for one edit screen. It supplies the profile id, the entry id and the edit type
 * given to its constructor, along with date and time formatters, shared account settings and the
 * fever resolver. It also picks the view model that matches the edit type.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.data.AccountSettings
import com.garbevo.features.fever_guidance.FeverResolver
import com.garbevo.features.illness_history.new_event.Type

import dagger.Module
import dagger.Provides

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Named

@Module
open class EditEntryModule(
        val profileId: Long,
        val entryId: Long,
        val editType: Type) {

    /**
     * The entry id is held as a non-null Long but is provided under the nullable type, which is
     * the type the view model's injected field expects.
     */
    @Provides @Named("entry_id")
    fun provideEntryId(): Long? = entryId

    @Provides @Named("profile_id")
    fun provideProfileId(): Long = profileId

    /**
     * There is no scope annotation, so each injection builds a new formatter using the device's
     * default locale at that moment.
     */
    @Provides @Named("date_format_long")
    fun provideDateFormat(): DateFormat = SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault())

    /**
     * For example, quarter past nine in the evening formats as 21:15 here and as 9:15 PM with the
     * am/pm format below.
     */
    @Provides @Named("time_format_short_24")
    fun provideTimeFormat(): DateFormat = SimpleDateFormat("H:mm", Locale.getDefault())

    @Provides @Named("time_format_short_am_pm")
    fun provideTimeFormatAMPM(): DateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    @Provides
    fun provideEditType(): Type = editType

    @Provides
    fun provideAccountSettings(): AccountSettings = AccountSettings.getSharedInstance()

    @Provides
    fun provideFeverResolver(): FeverResolver = FeverResolver.getInstance()

    @Provides
    internal fun provideViewModel(
        readingModel: EditReadingEntryViewModel,
        medicationModel: EditMedicationEntryViewModel): EditEntryViewModel {
        // Dagger builds both view models on every request. Only MEDICATION_ENTRY gets the
        // medication model; every other type gets the reading model.
        return if(editType == Type.MEDICATION_ENTRY) medicationModel else readingModel
    }
}
