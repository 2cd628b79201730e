/*
 * Holds the shared state of one fever triage flow and supplies its age- and gender-tailored text.
 * When constructed it parses four raw resources of conversation messages, and lookups then pick
 * the first message that fits the profile's age in months and has text for a key. The parser fills
 * placeholders in that text through formatter callbacks that read the loaded profile. Call load or
 * loadProfile before any message lookup, userAge or save, because profile is lateinit and all of
 * these read it. Cough answers are kept as a set of escalators and mapped to string resources and
 * analytics values through one table.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.RawRes
import android.support.annotation.StringRes
import android.text.Html

import com.google.gson.Gson
import com.garbevo.R
import com.garbevo.analytics.sdk.generated.CareRecCoughDetails
import com.garbevo.analytics.sdk.generated.CareRecExitType
import com.garbevo.analytics.sdk.generated.IntentChosen
import com.garbevo.data.DataStore
import com.garbevo.data.entries.ReadingEntry
import com.garbevo.data.entries.ReadingEntrySource
import com.garbevo.features.conversation_model.model.ConversationMessage
import com.garbevo.features.conversation_model.model.ConversationMessage.first
import com.garbevo.features.conversation_model.model.ConversationMessageParser
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer
import com.garbevo.features.symtoms.Symptom
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.profile_v2.Gender

import java.io.InputStream
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.inject.Inject

import org.apache.commons.io.IOUtils
import org.apache.commons.lang.StringUtils

import timber.log.Timber

class FeverTriageContext @Inject constructor(
        val context: Context,
        val parser: ConversationMessageParser,
        val gson: Gson,
        val dataStore: DataStore,
        val player: ThemeAudioPlayer) {
    /**
     * Group 1 and group 2 are always present, and groups 4 and 6 are the optional third and fourth
     * options. For example, "a/b" gives a, b, null, null and "a/b/c/d" gives a, b, c, d.
     */
    internal val PATTERN_GENDER_AGE_OPTIONS = Pattern.compile("([^/]+)/([^/]+)(/([^/]+))?(/([^/]+))?")
    internal val PATTERN_NAME = Pattern.compile("Name", Pattern.CASE_INSENSITIVE)
    /**
     * LITERAL makes the brackets match as text rather than as a character class, so only the exact
     * word [BREAK] in any case matches.
     */
    internal val PATTERN_BREAK = Pattern.compile("[BREAK]", Pattern.LITERAL or Pattern.CASE_INSENSITIVE)

    var readingEntry: ReadingEntry? = null
    var careRecUseCase: String ?= null
    var surveyOption: IntentChosen? = null
    var isFeverSerious: Boolean = false
    var careRecType: String? = null
    var symptomList = ArrayList<Symptom>()
    /**
     * Stays -1 until saveSymptomsToProfile stores the id that saveReadingEntry returns.
     */
    var symptomEntryId: Long = -1
    lateinit var profile: UserProfileV2
    /**
     * Starts as cancel and keeps that value until the flow assigns another exit type.
     */
    var careExitType: CareRecExitType = CareRecExitType.cancel
    /**
     * Holds at most one instance of each escalator. The three *CheckedStringId methods read it by
     * default.
     */
    val coughEscalators: MutableSet<CoughEscalator> = mutableSetOf()

    @SuppressLint("ResourceType")
    private fun getMessagesByAge(@RawRes file: Int): Array<ConversationMessage>? {
        // Kept outside the try so that finally can close it. closeQuietly also accepts the null
        // left when openRawResource throws.
        var stream: InputStream? = null

        try {
            stream = context.resources.openRawResource(file)
            return parser.parseMessagesByAge(stream)
        } catch (e: Exception) {
            // Any read or parse failure is logged and turns into a null result.
            // findAgeMessageByKey then treats that message set as having no text for any key.
            Timber.e(e, "failed to parse messages stream")
        } finally {
            IOUtils.closeQuietly(stream)
        }

        return null
    }

    /**
     * Ties one cough checkbox string to its escalator and analytics value, so each of the three
     * can be looked up from another.
     */
    data class EscalatorMapItem(
            @StringRes val stringResId: Int,
            val escalator: CoughEscalator,
            val analyticCoughDetail: CareRecCoughDetails)

    /**
     * Rows are grouped by question: duration, cough sound, then cough symptoms. The string ids
     * repeat those in the *CheckedStringId methods, so a change to one id must be made in both
     * places.
     */
    private val escalatorsMap = arrayOf(
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_1_1_today,
                    CoughEscalator.duration_today, CareRecCoughDetails.today ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_1_2_2to6_days,
                    CoughEscalator.duration_2to6_days, CareRecCoughDetails.days_2_to_6 ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_1_3_7plus_days,
                    CoughEscalator.duration_7_plus_days, CareRecCoughDetails.days_7_plus ),

            EscalatorMapItem(R.string.fever_triage_w13_checkbox_2_1_cough_phelmgly,
                    CoughEscalator.sound_phlegmy, CareRecCoughDetails.phlegmy ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_2_2_cough_dry,
                    CoughEscalator.sound_dry, CareRecCoughDetails.dry ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_2_3_cough_whooping,
                    CoughEscalator.sound_whooping, CareRecCoughDetails.whooping ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_2_4_cough_barking,
                    CoughEscalator.sound_barking, CareRecCoughDetails.barking ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_2_5_cough_none,
                    CoughEscalator.sound_none, CareRecCoughDetails.cough_sound_none ),

            EscalatorMapItem(R.string.fever_triage_w13_checkbox_3_1_nonstop_coughing,
                    CoughEscalator.symptom_continuous_fits, CareRecCoughDetails.coughing_fits ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_3_2_trouble_breathing,
                    CoughEscalator.symptom_difficulty_breathing, CareRecCoughDetails.trouble_breathing ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_3_3_coughing_blood,
                    CoughEscalator.symptom_coughing_blood, CareRecCoughDetails.coughing_blood ),
            EscalatorMapItem(R.string.fever_triage_w13_checkbox_3_4_none,
                    CoughEscalator.symptom_none, CareRecCoughDetails.cough_symptom_none )
    )

    /**
     * Declared after the patterns and before the message arrays, because Kotlin runs property
     * initializers in order. Moving it above the patterns would register null keys.
     */
    private val messageParams = HashMap<Pattern, ConversationMessageParser.Format>().apply {
        put(PATTERN_GENDER_AGE_OPTIONS, object : ConversationMessageParser.Format {
            // options: male/female(/unknown gender)(/age 18+), or under 18/age 18+ when only two are given
            override fun call(matcher: Matcher): CharSequence? = this@FeverTriageContext.getOptionByGenderAndAge(matcher)
        })

        put(PATTERN_NAME, object : ConversationMessageParser.Format {
            override fun call(matcher: Matcher): CharSequence? = this@FeverTriageContext.getProfileName(matcher)
        })
    }

    /**
     * These four loads run during construction. Each one that fails stays null for the whole life
     * of the object.
     */
    private val feverTriageWizardMessages = getMessagesByAge(R.raw.fever_triage_wizard_messages)

    private val careRecommendationMessages = getMessagesByAge(R.raw.care_rec)

    private val severeSymptomsMessages = getMessagesByAge(R.raw.severe_symptoms_list)

    private val symptomDetailsMessages = getMessagesByAge(R.raw.triage_symptom_details)

    fun userAge(): Int {
        return profile.ageInYears
    }

    private fun getOptionByGenderAndAge(matcher: Matcher): CharSequence {
        var result = matcher.group(1)
        val defaultOption = result
        val ageYear18Option = matcher.group(2)
        val ageYearOption = matcher.group(4)
        val ageMonthOption = matcher.group(6)

        // A profile with no gender is treated as UNKNOWN, so it falls to the third option.
        val userAgeYears = profile.ageInYears
        val userGender = profile.gender ?: Gender.UNKNOWN

        // options: male/female(/unknown gender)(/age 18+), or under 18/age 18+ when only two are given
        if (ageYearOption == null && ageMonthOption == null) {
            // With only two options, the second is used for adults. For example, "boy/man" at age
            // 20 gives "man" and at age 12 gives "boy".
            if (userAgeYears >= 18) {
                result = ageYear18Option
            }
        } else if (ageMonthOption != null && userAgeYears >= 18) {
            // A fourth option is used only for adults. Younger users fall through to the gender
            // choice below.
            result = ageMonthOption
        } else {
            when (userGender) {
                Gender.MALE -> result = defaultOption
                Gender.FEMALE -> result = ageYear18Option
                // defaultIfBlank also rejects a third option made only of spaces. For example,
                // "he/she/they" gives "they", and "he/she/ " gives "he".
                Gender.UNKNOWN -> result = StringUtils.defaultIfBlank(ageYearOption, defaultOption)
                else -> result = StringUtils.defaultIfBlank(ageYearOption, defaultOption)
            }
        }

        return result
    }

    fun loadProfile(profileId: Long){
        // Must run before any lookup, because most methods here read profile.
        profile = dataStore.getProfileById(profileId)
    }
    fun loadReadingEntry(readingId: Long){
        readingEntry = dataStore.getReadingEntry(readingId)
    }
    fun load(profileId: Long, readingId: Long) {
        loadProfile(profileId)
        loadReadingEntry(readingId)
    }

    private fun getProfileName(matcher: Matcher): CharSequence {
        return profile.name
    }

    private fun findAgeMessageByKey(key: String, messages: Array<ConversationMessage>?): Array<CharSequence> {
        // Read before the null check, so even a failed message set needs a loaded profile.
        val ageInMonths = profile.ageInMonths

        if (messages == null) {
            return ConversationMessage.EMPTY
        }

        // Scanned in resource order, so when age ranges overlap, the earlier message wins. A
        // message that fits the age but has no text for the key is skipped.
        for (message in messages) {
            if (message.isFitForAge(ageInMonths)) {
                val string = parser.get(message, key, messageParams, PATTERN_BREAK)
                if (!ConversationMessage.isEmpty(string)) {
                    return string
                }
            }
        }

        return ConversationMessage.EMPTY
    }

    fun getWizardMessage(key: String): CharSequence {
        // The parser returns an array of pieces, and only the first is kept and rendered as HTML.
        // The other three getters work the same way on their own message sets.
        return Html.fromHtml(first(findAgeMessageByKey(key, feverTriageWizardMessages)).toString())
    }

    fun getCareRecommendationMessage(key: String): CharSequence {
        return Html.fromHtml(first(findAgeMessageByKey(key, careRecommendationMessages)).toString())
    }

    fun getSevereSymptomsMessage(key: String): CharSequence {
        return Html.fromHtml(first(findAgeMessageByKey(key, severeSymptomsMessages)).toString())
    }

    fun getSymptomDetailMessage(key: String): CharSequence {
        return Html.fromHtml(first(findAgeMessageByKey(key, symptomDetailsMessages)).toString())
    }

    fun html(text: CharSequence?): CharSequence? {
        // A null input returns null without calling the parser.
        return text?.let {
            parser.fromHtml(text)
        }
    }

    fun durationCheckedStringId(escalators: Set<CoughEscalator> = coughEscalators): Int? {
        // When several answers from one group are in the set, the first listed wins. For example,
        // {duration_7_plus_days, duration_today} gives the "today" string, and a set with neither
        // gives null.
        return when {
            escalators.contains(CoughEscalator.duration_today) -> R.string.fever_triage_w13_checkbox_1_1_today
            escalators.contains(CoughEscalator.duration_2to6_days) -> R.string.fever_triage_w13_checkbox_1_2_2to6_days
            escalators.contains(CoughEscalator.duration_7_plus_days) -> R.string.fever_triage_w13_checkbox_1_3_7plus_days
            else -> null
        }
    }

    fun soundCheckedStringId(escalators: Set<CoughEscalator> = coughEscalators): Int? {
        return when {
            escalators.contains(CoughEscalator.sound_phlegmy) -> R.string.fever_triage_w13_checkbox_2_1_cough_phelmgly
            escalators.contains(CoughEscalator.sound_dry) -> R.string.fever_triage_w13_checkbox_2_2_cough_dry
            escalators.contains(CoughEscalator.sound_whooping) -> R.string.fever_triage_w13_checkbox_2_3_cough_whooping
            escalators.contains(CoughEscalator.sound_barking) -> R.string.fever_triage_w13_checkbox_2_4_cough_barking
            escalators.contains(CoughEscalator.sound_none) -> R.string.fever_triage_w13_checkbox_2_5_cough_none
            else -> null
        }
    }

    fun coughDetailsCheckedStringId(escalators: Set<CoughEscalator> = coughEscalators): Int? {
        return when {
            escalators.contains(CoughEscalator.symptom_continuous_fits) -> R.string.fever_triage_w13_checkbox_3_1_nonstop_coughing
            escalators.contains(CoughEscalator.symptom_difficulty_breathing) -> R.string.fever_triage_w13_checkbox_3_2_trouble_breathing
            escalators.contains(CoughEscalator.symptom_coughing_blood) -> R.string.fever_triage_w13_checkbox_3_3_coughing_blood
            escalators.contains(CoughEscalator.symptom_none) -> R.string.fever_triage_w13_checkbox_3_4_none
            else -> null
        }
    }

    fun stringResId(escalator: CoughEscalator) = stringResId(escalatorsMap, escalator)
    fun analyticsDetail(@StringRes stringResId: Int) = analytics(escalatorsMap, stringResId)
    fun coughEscalator(@StringRes stringResId: Int) = coughEscalator(escalatorsMap, stringResId)

    /**
     * first throws NoSuchElementException when no row matches, and the two lookups below behave
     * the same way.
     */
    private fun stringResId(map: Array<EscalatorMapItem>, escalator: CoughEscalator): Int =
            map.first { it->it.escalator == escalator }.stringResId

    private fun coughEscalator(map: Array<EscalatorMapItem>, stringResId: Int): CoughEscalator =
            map.first { it->it.stringResId == stringResId }.escalator

    private fun analytics(map: Array<EscalatorMapItem>, stringResId: Int): CareRecCoughDetails =
            map.first { it -> it.stringResId == stringResId }.analyticCoughDetail

    fun getGenderForAnalytics(gender: Gender?): com.garbevo.analytics.sdk.generated.Gender? {
        // Both UNKNOWN and a null gender map to null, so analytics gets a gender only for male or
        // female.
        return when (gender) {
            Gender.MALE   -> com.garbevo.analytics.sdk.generated.Gender.male
            Gender.FEMALE -> com.garbevo.analytics.sdk.generated.Gender.female
            else          -> null
        }
    }

    fun saveSymptomsToProfile() {
        // Uses symptomEntryId as the entry id, which is -1 before the first save.
        var entry = ReadingEntry.builder()
                .setProfileId(profile.id)
                .addSymptoms(symptomList)
                .setSource(ReadingEntrySource.MANUAL)
                .setLocation(context)
                .setId(this.symptomEntryId)
                .build()
        // Storing the returned id means the next call builds its entry with that id instead of -1.
        this.symptomEntryId = dataStore.saveReadingEntry(entry)
    }
}
