/*
 * Runs a multi-screen fever triage wizard: it picks the first screen from the fever level, the
 * profile's age and when a survey was last shown, then moves between screens through one
 * ScreenAdapter per FragmentType. Each adapter reports "next" through a shared handler that asks
 * TriageFlowApi for the following screen id. The shared FeverTriageContext carries the profile,
 * reading, symptoms, care type, survey answer and exit type from screen to screen. Screen data
 * reaches the view through BehaviorSubjects, filled on the io scheduler and emitted on the main
 * thread. onWizardStart, or the first getItems call, must run before screens are requested.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.content.Context

import com.google.gson.Gson
import com.garbevo.R
import com.garbevo.ab_testing.CareRecommendationSurveyVariant
import com.garbevo.ab_testing.LeanplumVariables
import com.garbevo.analytics.sdk.generated.AETNA_REG_screen
import com.garbevo.analytics.sdk.generated.AetnaRegScreens
import com.garbevo.analytics.sdk.generated.CARE_cough_detail_screen
import com.garbevo.analytics.sdk.generated.CARE_recommendation_screen
import com.garbevo.analytics.sdk.generated.CARE_recommendation_screen_exited
import com.garbevo.analytics.sdk.generated.CARE_severe_symptom_screen
import com.garbevo.analytics.sdk.generated.CARE_symptom_screen
import com.garbevo.analytics.sdk.generated.CARE_temp_reminder_screen
import com.garbevo.analytics.sdk.generated.CareRecExitType
import com.garbevo.analytics.sdk.generated.Gender
import com.garbevo.analytics.sdk.generated.INTENT_survey_shown
import com.garbevo.analytics.sdk.generated.IntentChosen
import com.garbevo.analytics.sdk.generated.SurveyFormat
import com.garbevo.analytics.sdk.generated.SurveyTiming
import com.garbevo.analytics.sdk.generated.TempRange
import com.garbevo.data.DataStore
import com.garbevo.data.entries.ReadingEntry
import com.garbevo.features.auth.UserSettings
import com.garbevo.features.custom_themes.ThemeManager
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenActionHandler
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenAdapter
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenAetnaComplete
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenCareRec
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenCheckIfSerious
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenCough
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenSurvey
import com.garbevo.features.illness_history.fever_triage.model.screens.ScreenSymptomsPicker
import com.garbevo.features.illness_history.model.PromoAreaApi
import com.garbevo.features.settings.AppSettings
import com.garbevo.features.user_profiles.toAnalyticsGender
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.illness_history.fever_triage.TriageApi
import com.garbevo.server_api.illness_history.fever_triage.TriageFlowApi
import com.garbevo.utils.GarbevoDateUtils
import com.garbevo.utils.LocationKeeper

import java.util.Date
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import org.apache.commons.lang.StringUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

import timber.log.Timber

/**
 * Every dependency is field-injected after construction, so no member may be used until injection
 * has finished.
 */
class FeverTriageViewModelImpl @Inject constructor() : FeverTriageViewModel {
    @Inject
    public lateinit var triageApi: TriageApi

    @Inject
    lateinit var triageFlowApi: TriageFlowApi

    @Inject
    lateinit var gson: Gson

    @Inject
    @field:Named("installation_id")
    lateinit var deviceId: UUID

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var feverTriageContext: FeverTriageContext

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var locationKeeper: LocationKeeper

    @Inject
    lateinit var promoApi: PromoAreaApi

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var themeManager: ThemeManager


    /**
     * Holds when each screen's shown event was logged; an absent or null entry means the screen
     * has not been reported since it was last closed. This blocks duplicate shown events and gives
     * the close event its duration.
     */
    private val screenShownAt: MutableMap<FragmentType, Date?> = mutableMapOf()
    /**
     * Replays the latest loading, items or error state to the view; getItems and showCareRec both
     * write here, so initializeSubjects must have run first.
     */
    private lateinit var currentDataSubject: BehaviorSubject<FeverTriageViewModel.Data>
    /**
     * Care recommendation data prepared by showCareRec before that screen is shown, so the screen
     * can open with items already loaded.
     */
    private lateinit var pendingDataSubject: BehaviorSubject<FeverTriageViewModel.Data>
    var careRecommendationSurveyVariant: CareRecommendationSurveyVariant = CareRecommendationSurveyVariant.Control

    /**
     * Stays null until initializeScreens runs; getItems treats null or empty as "wizard not
     * started" and calls onWizardStart.
     */
    private var feverTriageScreenAdapters: Map<FragmentType, ScreenAdapter>? = null

    companion object {
        /**
         * Minimum number of whole days between two survey displays; a survey last shown 7 or more
         * days ago may be offered again.
         */
        const val DISTANCE_SHOWING_SURVEY = 7
    }

    /**
     * Clears the per-run answers so a new triage does not inherit the symptoms, cough details or
     * survey choice of the previous one. It then recreates the subjects, dropping any replayed
     * state, and rebuilds the adapters.
     */
    override fun onWizardStart() {
        feverTriageContext.symptomEntryId = -1
        feverTriageContext.symptomList.clear()
        feverTriageContext.coughEscalators.clear()
        feverTriageContext.isFeverSerious = false
        feverTriageContext.careRecType = null
        feverTriageContext.careRecUseCase = null
        feverTriageContext.surveyOption = null
        initializeSubjects()
        initializeScreens()
    }

    /**
     * Computes the normal first screen and lets getSurveyFragmentType replace it once the survey
     * interval has passed. For example, a survey last shown 10 days ago with a Mild fever and the
     * Modal variant starts at MODAL_PRE_SURVEY_M1; one shown 3 days ago starts at the normal
     * screen.
     */
    override fun getStartFragmentType(variant: CareRecommendationSurveyVariant?, profile: UserProfileV2, readingEntry: ReadingEntry): FragmentType {
        return when {
            GarbevoDateUtils.differenceDaysBetween(AppSettings.getLastSurveyShownTimestamp(context), System.currentTimeMillis()) >= DISTANCE_SHOWING_SURVEY ->
                getSurveyFragmentType(variant, getFirstFragment(profile, readingEntry), readingEntry.fever)
            else -> getFirstFragment(profile, readingEntry)
        }
    }

    /**
     * A survey is offered only for Mild or Moderate fevers and only for the Modal or Fullscreen
     * variants. The timestamp is stored only when a survey is actually chosen, so the 7-day window
     * restarts only then. A null or control variant, or any other fever level, returns
     * controlFragment unchanged.
     */
    private fun getSurveyFragmentType(variant: CareRecommendationSurveyVariant?, controlFragment: FragmentType, fever: Fever?): FragmentType {
        if (fever === Fever.Mild || fever === Fever.Moderate)
            variant?.let{
                when(variant) {
                    CareRecommendationSurveyVariant.Modal -> {
                        AppSettings.setLastSurveyShownTimestamp(context)
                        return FragmentType.MODAL_PRE_SURVEY_M1
                    }
                    CareRecommendationSurveyVariant.Fullscreen -> {
                        AppSettings.setLastSurveyShownTimestamp(context)
                        return FragmentType.FULL_SCREEN_PRE_SURVEY_F1
                    }
                    else -> Unit
                }
            }
        return controlFragment
    }

    /**
     * A High fever, or a Mild or Moderate fever in a baby aged 0 to 5 months, goes straight to the
     * care recommendation. NoFever and Low go to the full symptom list, and everything else,
     * including a null reading and out-of-range values, goes to the seriousness check. For
     * example, a 3-month-old with Moderate fever gets W20, while a 24-month-old with Moderate
     * fever gets W1.
     */
    private fun getFirstFragment(profile: UserProfileV2, readingEntry: ReadingEntry?): FragmentType {
        val ageInMonth = profile.getAgeInMonths()
        val fever = readingEntry?.fever

        return if (fever === Fever.High || ((0 <= ageInMonth && ageInMonth <= 5) && (fever === Fever.Mild || fever === Fever.Moderate)))
            FragmentType.CARE_RECOMMENDATION_W20
        else if (fever === Fever.NoFever || fever === Fever.Low)
            FragmentType.FULL_SYMPTOM_LIST_W11
        else
            FragmentType.SEE_IF_IT_IS_SERIOUS_W1

    }

    /**
     * All adapters share one action handler and are stored by their own fragmentType. The symptom
     * picker is registered twice, once for each list type, and each survey type has its own
     * adapter.
     */
    private fun initializeScreens() {
        val wizardActionHandler = object : ScreenActionHandler {
            // data must hold the current screen id as a String under "screen_id", otherwise the
            // cast fails. TriageFlowApi decides the next screen id from data, and an id that
            // matches no FragmentType ends the flow.
            override fun showNext(data: Map<String, Any>, item: Item?, wizard: FeverTriageWizard?) {
                val currentFragmentType = FragmentType.getFragmentTypeByKey((data.get("screen_id") as String))
                val nextScreenKey = triageFlowApi.getNextScreenId(data)
                val nextFragmentType = FragmentType.getFragmentTypeByKey(nextScreenKey)

                // The care recommendation needs its items built before it appears, so it goes
                // through showCareRec instead of a direct show; this needs the current screen id
                // to map to a known FragmentType.
                if (nextFragmentType === FragmentType.CARE_RECOMMENDATION_W20)
                    showCareRec(currentFragmentType!!, item, wizard)
                else if (nextFragmentType !== null)
                    wizard?.show(nextFragmentType)
                else wizard?.closeFlow()
            }
        }

        feverTriageScreenAdapters = listOf(
                ScreenAetnaComplete(FragmentType.AETNA_REGISTRATION_COMPLETE, feverTriageContext, wizardActionHandler),
                ScreenCheckIfSerious(FragmentType.SEE_IF_IT_IS_SERIOUS_W1, feverTriageContext, wizardActionHandler),
                ScreenSymptomsPicker(FragmentType.SYMPTOM_LIST_W10, feverTriageContext, wizardActionHandler, themeManager),
                ScreenSymptomsPicker(FragmentType.FULL_SYMPTOM_LIST_W11, feverTriageContext, wizardActionHandler, themeManager),
                ScreenCough(FragmentType.COUGH_DETAILS_W13, feverTriageContext, wizardActionHandler),
                ScreenCareRec(FragmentType.CARE_RECOMMENDATION_W20, feverTriageContext, wizardActionHandler, triageApi, promoApi, deviceId, gson),
                ScreenSurvey(FragmentType.FULL_SCREEN_PRE_SURVEY_F1, feverTriageContext, wizardActionHandler),
                ScreenSurvey(FragmentType.FULL_SCREEN_PRE_SURVEY_F2, feverTriageContext, wizardActionHandler),
                ScreenSurvey(FragmentType.FULL_SCREEN_POST_SURVEY_F3, feverTriageContext, wizardActionHandler),
                ScreenSurvey(FragmentType.FULL_SCREEN_POST_SURVEY_F4, feverTriageContext, wizardActionHandler),
                ScreenSurvey(FragmentType.MODAL_PRE_SURVEY_M1, feverTriageContext, wizardActionHandler),
                ScreenSurvey(FragmentType.MODAL_POST_SURVEY_M2, feverTriageContext, wizardActionHandler),
                ScreenSurvey(FragmentType.MODAL_POST_SURVEY_M3, feverTriageContext, wizardActionHandler)
        ).associateBy({ screenAdapter: ScreenAdapter -> screenAdapter.fragmentType }, { f -> f})
    }


    /**
     * New subjects discard whatever the previous run's subjects would have replayed.
     */
    override fun initializeSubjects() {
        currentDataSubject = BehaviorSubject.create()
        pendingDataSubject = BehaviorSubject.create()
    }


    /**
     * On the registration-complete screen, referrer "therm" closes with argument 2 and any other
     * referrer uses the default close. Leaving the care recommendation records the exit as cancel,
     * then follows up on the pre-survey answer: dont_know shows M2 or F3, and er shows M3 or F4,
     * with the modal variant choosing the M screens. Any other answer, including none, ends the
     * flow. The variant is read again at close time.
     */
    override fun close(wizard: FeverTriageWizard, fragmentType: FragmentType, referrer: String?) {
        val variant = LeanplumVariables.careRecommendationSurveyVariant()
        when(fragmentType){
            FragmentType.AETNA_REGISTRATION_COMPLETE -> if(referrer == "therm"){
                wizard.close(2)
            } else {
                wizard.close()
            }
            FragmentType.CARE_RECOMMENDATION_W20 -> {feverTriageContext.careExitType = CareRecExitType.cancel
                when(feverTriageContext.surveyOption){
                    IntentChosen.dont_know -> if(variant == CareRecommendationSurveyVariant.Modal) {
                                                wizard.show(FragmentType.MODAL_POST_SURVEY_M2)
                                            } else wizard.show(FragmentType.FULL_SCREEN_POST_SURVEY_F3)
                    IntentChosen.er -> if(variant == CareRecommendationSurveyVariant.Modal) {
                                            wizard.show(FragmentType.MODAL_POST_SURVEY_M3)
                                        } else wizard.show(FragmentType.FULL_SCREEN_POST_SURVEY_F4)
                    else -> wizard.closeFlow()
                }
            }
            else -> wizard.closeFlow()
        }
    }

    /**
     * Loads the profile into the shared context as a side effect, so a valid profile id is
     * required even though only the title is returned.
     */
    override fun getTitle(type: FragmentType, profileId: Long): String {
        feverTriageContext.loadProfile(profileId)

        return when (type) {
            FragmentType.AETNA_REGISTRATION_COMPLETE -> context.getString(R.string.aetna_registration_complete_welcome)
            else -> context.getString(R.string.fever_triage_wizard_title)
        }
    }

    override fun getToolbarColorId(type: FragmentType): Int {
        return when (type) {
            FragmentType.AETNA_REGISTRATION_COMPLETE -> R.color.colorPrimary
            else -> R.color.fever_triage_light_purple
        }
    }

    /**
     * With fewer than 2 active profiles the registration screen shows a back arrow, otherwise a
     * close icon; this matches isWizardClosable.
     */
    override fun getToolbarHomeIndicator(type: FragmentType): Int {
        return when (type) {
            FragmentType.AETNA_REGISTRATION_COMPLETE -> if(dataStore.activeProfilesCount < 2) R.drawable.ic_arrow_back_white_24dp else R.drawable.ic_close_white_24px
            else -> R.drawable.ic_arrow_back_white_24dp
        }
    }

    override fun getStatusBarColorId(type: FragmentType): Int {
        return when (type) {
            FragmentType.AETNA_REGISTRATION_COMPLETE -> R.color.colorPrimaryDark
            else -> R.color.fever_triage_dark_purple
        }
    }

    /**
     * The care recommendation is skipped until careRecType is set, and any screen already recorded
     * since its last close is skipped. Passing both checks stores the shown time for
     * logWizScreenClosedEvent and resets the exit type to cancel, so a later close with no other
     * choice reports cancel.
     */
    override fun logWizScreenShownEvent(wizard: FeverTriageWizard, fragmentType: FragmentType, profileId: Long) {
        Timber.d("logWizScreenShownEvent: $fragmentType (already reported = ${screenShownAt.get(fragmentType) != null}), (careRecType: ${feverTriageContext.careRecType})")
        if (!(fragmentType === FragmentType.CARE_RECOMMENDATION_W20 && feverTriageContext.careRecType === null)
                && screenShownAt.get(fragmentType) === null) {
            screenShownAt[fragmentType] = Date()
            feverTriageContext.careExitType = CareRecExitType.cancel
            feverTriageContext.loadProfile(profileId)
            val fever: Fever? = feverTriageContext.readingEntry?.fever
            val profile = feverTriageContext.profile
            val analyticsGender = profile.getGender().getAnalyticsGender()
            when(fragmentType) {
                FragmentType.AETNA_REGISTRATION_COMPLETE -> wizard.logEvent(AETNA_REG_screen(AetnaRegScreens.AREG_welcome_splash, null))
                FragmentType.SEE_IF_IT_IS_SERIOUS_W1 -> {
                    // The detailed screen event needs a fever value for its temperature range,
                    // while the master event is logged even without a reading.
                    fever?.let{
                        wizard.logEvent(CARE_severe_symptom_screen(
                                it.asTempRange(),
                                profile.getAgeInYears(),
                                analyticsGender,
                                profile.name,
                                Date()))
                    }
                    wizard.logMasterEvent("MASTER_severe_symptom_screen", mapOf("profile_id" to profile.serverId))
                }
                FragmentType.SYMPTOM_LIST_W10 -> {
                    fever?.let{
                        wizard.logEvent(CARE_symptom_screen(
                                it.asTempRange(),
                                profile.getAgeInYears(),
                                analyticsGender,
                                profile.name))
                    }
                    wizard.logMasterEvent("MASTER_symptom_screen", mapOf("profile_id" to profile.serverId))
                }
                FragmentType.COUGH_DETAILS_W13 -> {
                    fever?.let{
                        wizard.logEvent(CARE_cough_detail_screen(
                                it.asTempRange(),
                                profile.getAgeInYears(),
                                analyticsGender,
                                profile.name))
                    }
                }
                FragmentType.CARE_RECOMMENDATION_W20 -> {
                    // A "temp_reminder" care type is reported as a temperature reminder event
                    // instead of a recommendation; the recommendation event also expects
                    // careRecUseCase to be set whenever careRecType is.
                    val isTempTracker =  "temp_reminder".equals(feverTriageContext.careRecType)

                    if(feverTriageContext.careRecType != null && !isTempTracker) wizard.logMasterEvent("MASTER_care_recommendation_screen", mapOf("profile_id" to profile.serverId, "care_recommendation" to feverTriageContext.careRecType))
                    if(feverTriageContext.careRecType != null && fever != null && !isTempTracker) {
                        wizard.logEvent(CARE_recommendation_screen(
                                fever.asTempRange(),
                                profile.ageInYears,
                                analyticsGender,
                                profile.name,
                                feverTriageContext.symptomList.map {symptom -> symptom.name } .toTypedArray(),
                                feverTriageContext.careRecType!!,
                                feverTriageContext.careRecUseCase!!,
                                feverTriageContext.isFeverSerious))
                    } else if(feverTriageContext.careRecType != null && fever != null && isTempTracker) {
                        wizard.logEvent(CARE_temp_reminder_screen(
                                profile.ageInYears,
                                profile.gender.toAnalyticsGender(),
                                profile.name,
                                feverTriageContext.symptomList.map {symptom -> symptom.name } .toTypedArray()))
                    }
                }
                // Survey screens report their format (modal or wizard) and timing (pre or post
                // care recommendation); M2 and M3 share one event, and F3 and F4 share another.
                FragmentType.MODAL_PRE_SURVEY_M1 -> wizard.logEvent(INTENT_survey_shown(SurveyFormat.modal, SurveyTiming.pre))
                FragmentType.MODAL_POST_SURVEY_M2 -> wizard.logEvent(INTENT_survey_shown(SurveyFormat.modal, SurveyTiming.post))
                FragmentType.MODAL_POST_SURVEY_M3 -> wizard.logEvent(INTENT_survey_shown(SurveyFormat.modal, SurveyTiming.post))
                FragmentType.FULL_SCREEN_PRE_SURVEY_F1 -> wizard.logEvent(INTENT_survey_shown(SurveyFormat.wizard, SurveyTiming.pre))
                FragmentType.FULL_SCREEN_PRE_SURVEY_F2 -> wizard.logEvent(INTENT_survey_shown(SurveyFormat.wizard, SurveyTiming.pre))
                FragmentType.FULL_SCREEN_POST_SURVEY_F3 -> wizard.logEvent(INTENT_survey_shown(SurveyFormat.wizard, SurveyTiming.post))
                FragmentType.FULL_SCREEN_POST_SURVEY_F4 -> wizard.logEvent(INTENT_survey_shown(SurveyFormat.wizard, SurveyTiming.post))
                else -> Unit
            }

        }
    }

    override fun logWizScreenClosedEvent(wizard: FeverTriageWizard, fragmentType: FragmentType){
        val fever: Fever? = feverTriageContext.readingEntry?.fever
        val profile = feverTriageContext.profile
        val analyticsGender = profile.getGender().getAnalyticsGender()
        val openedAt = screenShownAt.get(fragmentType)
        // Clearing the entry allows the shown event to fire again the next time this screen
        // appears.
        screenShownAt.put(fragmentType, null)
        // Integer division truncates: shown at 10:00:00.000 and closed at 10:01:30.900 gives 90
        // seconds. A screen with no recorded shown time reports 0.
        val secondsOpen = openedAt?.let{(Date().getTime() - openedAt.getTime()) / 1000} ?: 0L
        when(fragmentType) {
            FragmentType.CARE_RECOMMENDATION_W20 -> {
                val isTempTracker =  "temp_reminder".equals(feverTriageContext.careRecType)
                // Only the care recommendation has an exit event, and only when a fever value
                // exists and the care type is set and is not "temp_reminder".
                fever?.let{
                    if(feverTriageContext.careRecType != null && !isTempTracker) {
                        wizard.logEvent(CARE_recommendation_screen_exited(
                                fever.asTempRange(),
                                profile.ageInYears,
                                analyticsGender,
                            profile.name,
                            feverTriageContext.symptomList.map {symptom -> symptom.name } .toTypedArray(),
                            feverTriageContext.careRecType!!,
                            feverTriageContext.careRecUseCase!!,
                            feverTriageContext.isFeverSerious,
                            secondsOpen.toInt(),
                            feverTriageContext.careExitType))
                    }
                }
            }
            else -> Unit
        }

    }

    override fun isWizardClosable(fragmentType: FragmentType): Boolean {

        return when (fragmentType) {
            // The registration-complete screen can only be closed when there are at least 2 active
            // profiles.
            FragmentType.AETNA_REGISTRATION_COMPLETE -> if(dataStore.activeProfilesCount < 2) false else true
            else -> true
        }
    }

    /**
     * Loads the context on the calling thread, unlike getItems, which loads on the io scheduler.
     */
    override fun isFeverSerious(profileId: Long, readingId: Long): Boolean {
        feverTriageContext.load(profileId, readingId)
        return feverTriageContext.isFeverSerious
    }

    /**
     * Emits a loading state immediately, starts the wizard if no adapters exist, then loads the
     * context on io and asks this type's adapter for its items. The result or error is pushed into
     * currentDataSubject on the main thread. A type with no adapter yields Data with null items.
     */
    override fun getItems(type: FragmentType, profileId: Long, readingId: Long): Observable<FeverTriageViewModel.Data> {
        val method = "fever triage: getItems($type, $profileId)"
        Timber.d(method)
        currentDataSubject.onNext(FeverTriageViewModel.Data(type, isLoading = true))

        if (feverTriageScreenAdapters.isNullOrEmpty()) {
            onWizardStart()
        }

        return Observable
                .fromCallable {
                    feverTriageContext.load(profileId, readingId)
                }
                .flatMap {
                    Observable.just(FeverTriageViewModel.Data(type, items = feverTriageScreenAdapters?.get(type)?.getScreenItems()))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    currentDataSubject.onNext(it)
                }) {
                    currentDataSubject.onNext(FeverTriageViewModel.Data(type, error = it))
                }.let {
                    // The caller gets the shared subject filtered to this type, so a value
                    // replayed for a different screen is dropped and only this screen's loading,
                    // items or error reach it.
                    currentDataSubject.filter { it.fragmentType == type }
                }
    }

    /**
     * Keeps the originating screen showing a loading state while the care recommendation items are
     * built on io. On success the items go to pendingDataSubject before the screen is shown, so
     * they are ready when it opens. An error is reported back on the originating screen rather
     * than on the care recommendation.
     */
    private fun showCareRec(from: FragmentType, item: Item?, wizard: FeverTriageWizard?) {
        currentDataSubject.onNext(FeverTriageViewModel.Data(from, isLoading = true))//show progress bar while creating next fragment
        if (item != null) {
            item.what = 1 //mark the item that triggered the transition
            wizard?.refresh()
        }
        Observable
                .fromCallable {
                    feverTriageScreenAdapters?.get(FragmentType.CARE_RECOMMENDATION_W20)?.getScreenItems()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    FeverTriageViewModel.Data(FragmentType.CARE_RECOMMENDATION_W20, items = it)
                }
                .subscribe({
                    pendingDataSubject.onNext(it)
                    wizard?.show(FragmentType.CARE_RECOMMENDATION_W20)
                }) {
                    currentDataSubject.onNext(FeverTriageViewModel.Data(from, error = it))
                }
    }

    /**
     * Counter appended to every generated id; it belongs to the instance and onWizardStart does
     * not reset it.
     */
    private var itemId = 0
    /**
     * Joins the keys with "-" and appends the running counter, so ids stay distinct even for equal
     * keys. For example, id("cough", 3) gives "cough-3-0" and a second call gives "cough-3-1".
     */
    internal fun id(vararg keys: Any): String {
        return StringUtils.join(keys, "-") + "-" + itemId++
    }

    /**
     * Maps profile gender to the analytics gender; any value other than MALE or FEMALE, including
     * null, becomes null.
     */
    private fun com.garbevo.server_api.profile_v2.Gender?.getAnalyticsGender(): Gender? = when(this) {
        com.garbevo.server_api.profile_v2.Gender.MALE -> Gender.male
        com.garbevo.server_api.profile_v2.Gender.FEMALE -> Gender.female
        else -> null
    }

}

/**
 * Both out-of-range readings share one analytics range, and every other level is looked up by its
 * backendName. Enum valueOf throws IllegalArgumentException when no TempRange constant has that
 * name.
 */
fun Fever.asTempRange(): TempRange {
    return when (this) {
        Fever.OutOfRangeLow, Fever.OutOfRangeHigh -> TempRange.out_of_range
        else -> TempRange.valueOf(this.backendName)
    }
}

/**
 * The response id goes in first and attrs are added after it, so an attrs entry with the key
 * "response_id" would replace it.
 */
fun FeverTriageWizard.logResponse(responseId: String, attrs: Map<String, String>? = null) {
    logEvent("WIZ_screen_responded", mutableMapOf("response_id" to responseId).apply { attrs?.let { putAll(it) } })
}

/**
 * Ends the whole flow through the wizard's no-argument close.
 */
fun FeverTriageWizard.closeFlow() {
    close()
}
