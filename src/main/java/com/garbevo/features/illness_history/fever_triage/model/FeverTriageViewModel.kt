/*
 * Contract for the fever triage screens. Per fragment type it gives an Rx stream of Data
 * snapshots, a title and toolbar, status bar and home indicator values. It also closes the wizard,
 * checks fever seriousness, picks the start screen and logs screen shown and closed events.
 */
package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.ab_testing.CareRecommendationSurveyVariant
import com.garbevo.data.entries.ReadingEntry
import com.garbevo.features.user_profiles.UserProfileV2

import rx.Observable

/**
 * @see [FeverTriageViewModelImpl]
 */
interface FeverTriageViewModel {

    /**
     * One screen state; failures travel in error as data, and loadingItemId defaults to -1
     * although it is nullable.
     */
    data class Data(
        val fragmentType: FragmentType,
        val title: CharSequence? = null,
        val items: List<Item>? = null,
        val isLoading: Boolean = false,
        val loadingItemId: Int? = -1,
        val error: Throwable? = null
    )

    fun getItems(type: FragmentType, profileId: Long, readingId: Long): Observable<Data>
    fun onWizardStart()
    fun initializeSubjects()
    fun getTitle(type: FragmentType, profileId: Long): String
    fun getToolbarColorId(type: FragmentType): Int
    fun getStatusBarColorId(type: FragmentType): Int
    fun getToolbarHomeIndicator(type: FragmentType): Int
    /**
     * The null referrer default is set here; implementations cannot redeclare it.
     */
    fun close(wizard: FeverTriageWizard, fragmentType:FragmentType, referrer: String? = null)
    fun isWizardClosable(fragmentType: FragmentType): Boolean
    fun isFeverSerious(profileId: Long, readingId: Long): Boolean
    /**
     * The start screen depends on the survey variant, which may be null, along with the profile
     * and reading.
     */
    fun getStartFragmentType(
        variant: CareRecommendationSurveyVariant?,
        profile: UserProfileV2,
        readingEntry: ReadingEntry
    ): FragmentType
    fun logWizScreenShownEvent(wizard: FeverTriageWizard, fragmentType: FragmentType, profileId: Long)
    fun logWizScreenClosedEvent(wizard: FeverTriageWizard, fragmentType:FragmentType)
}
