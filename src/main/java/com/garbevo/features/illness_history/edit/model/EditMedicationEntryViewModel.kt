/*
 * Backs the edit screen for one stored medication log or reminder. It lazily loads the entry and
 * its dosage from MedicationDataStore, turns them into a list of cards in entryToItems, and
 * applies each card edit back onto the loaded entry, dose and calendar. Name edits go through a
 * debounced subject set up in create, which looks up a recent past dose and the API's dosage data
 * and then reads items again. diffsEntry compares the edited values against separately loaded
 * baselines, and saveEntry writes the entry and dose and reschedules reminders. create must run
 * before name lookups work, and destroy clears that subscription.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.R
import com.garbevo.data.MedicationDataStore
import com.garbevo.data.entries.MedicationDosageData
import com.garbevo.data.entries.MedicationDosageEntry
import com.garbevo.data.entries.MedicationEntry
import com.garbevo.data.entries.MedicationEntryType
import com.garbevo.features.illness_history.edit.model.CardType.*
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler
import com.garbevo.features.illness_history.new_event.Type
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.keventics.Kevent
import com.garbevo.keventics.KeventType
import com.garbevo.server_api.medication.MedicationApi
import com.garbevo.utils.KAnalytics
import org.apache.commons.lang.StringUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EditMedicationEntryViewModel @Inject constructor() : EditEntryViewModelImpl() {

    /**
     * Resolved once on first access and then cached; profileId must already be set by then, or the
     * !! throws.
     */
    val profile: UserProfileV2 by lazy {
        dataStore.getProfileById(profileId!!)
    }

    /**
     * Working entry that the edit overloads mutate and saveEntry persists; loaded once, so entryId
     * must be set before first access.
     */
    val entry: MedicationEntry? by lazy {
        medicationDataStore.getMedicationEntry(entryId!!)
    }

    /**
     * Loaded by its own call with the same id and not modified here; diffsEntry uses it as the
     * baseline for the working entry.
     */
    val oldEntry: MedicationEntry by lazy {
        medicationDataStore.getMedicationEntry(entryId!!)
    }

    /**
     * Falls back to a new MedicationDosageEntry when none is stored, and in both cases gets
     * medicationEntryId set so the saved dose carries this entry's id.
     */
    val dose: MedicationDosageEntry? by lazy {
        (medicationDataStore.getDosage(entryId!!) ?: MedicationDosageEntry()).apply {
            medicationEntryId = entryId!!
        }
    }

    /**
     * Baseline dose for diffsEntry, built the same way as dose but through a separate call.
     */
    val oldDose: MedicationDosageEntry? by lazy {
        (medicationDataStore.getDosage(entryId!!) ?: MedicationDosageEntry()).apply {
            medicationEntryId = entryId!!
        }
    }

    /**
     * Seeded from the working entry's start time; date and time edits change only this calendar,
     * and saveEntry copies it back into the entry.
     */
    override val calendar: Calendar by lazy {
        Calendar.getInstance().apply {
            timeInMillis = entry!!.startTimestamp
        }
    }

    /**
     * Only LOG gets the medication title; REMINDER and a null entry both get the reminder title.
     */
    val type: String by lazy {
        when (entry?.entryType) {
            MedicationEntryType.LOG -> context.getString(R.string.illness_history_edit_title_medication)
            else -> context.getString(R.string.illness_history_edit_title_reminder)
        }
    }

    @Inject
    lateinit var medicationDataStore: MedicationDataStore

    @Inject
    lateinit var api: MedicationApi

    @Inject
    lateinit var reminderScheduler: MedicationRemindersScheduler

    override val selectedProfileId get() = entry?.profileId

    override val editTitle: String? get() = context.getString(R.string.illness_history_edit_title, type)
    override val editDescription: String? get() = null

    override val deleteDescription: String get() = when (editType) {
        Type.MEDICATION_ENTRY -> context.getString(
            R.string.illness_history_edit_delete_description_1,
            StringBuilder().apply {
                val med = entry?.name
                append(med)
                val dosage = dose?.dosage ?: 0f
                val unit = dose?.unit ?: ""
                // The amount is appended only when both dosage and unit are present, and it is
                // truncated by toInt: name "Ibuprofen", dosage 200.5, unit "mg" gives "Ibuprofen
                // 200 mg", while dosage 0 gives just "Ibuprofen".
                if (dosage > 0f && !StringUtils.isEmpty(unit)) {
                    append(" ").append(dosage.toInt()).append(" ").append(unit)
                }
            }.toString()
        )
        else -> context.getString(R.string.illness_history_edit_delete_description_2, "entry")
    }

    override val deleteTitle: String get() = when (editType) {
        Type.MEDICATION_ENTRY -> context.getString(R.string.illness_history_edit_delete_title, type)
        else -> "entry"
    }

    override fun canBeDeleted(): Boolean = true

    /**
     * Throws if the entry or its type is null.
     */
    override val entryType: String get() = when (entry?.entryType!!) {
        MedicationEntryType.REMINDER -> "med_reminder"
        MedicationEntryType.LOG -> "medication"
    }

    override fun hasEntryChanged(): Boolean {
        // A blank name reports no change even when other fields differ, so an entry without a name
        // is not treated as changed.
        return StringUtils.isNotBlank(entry?.name) && !diffsEntry.isEmpty()
    }

    private val nameSuggestionsSubject = BehaviorSubject.create(arrayOf<String>())
    private val unitSuggestionsSubject = BehaviorSubject.create(arrayOf<String>())

    override fun getSuggestions(): Observable<Map<CardType, Array<String>>> {
        // Each source is fetched only while its subject still holds the initial empty array; a
        // failed name request leaves it empty, so the next call retries.
        if (nameSuggestionsSubject.value.isEmpty()) {
            api.suggestions
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { response -> nameSuggestionsSubject.onNext(response.medications.toTypedArray()) },
                    { e -> Timber.d(e, "failed to get medication names") }
                )
        }
        if (unitSuggestionsSubject.value.isEmpty()) {
            // The unit list comes from a resource array and is delivered synchronously on the
            // calling thread.
            Observable.fromCallable { context.resources.getStringArray(R.array.medication_dosage_dose_values) }
                .subscribe { units -> unitSuggestionsSubject.onNext(units) }
        }
        // Both subjects start with a value, so this emits at once with whatever is available and
        // again each time either list updates.
        return Observable.combineLatest(nameSuggestionsSubject, unitSuggestionsSubject) { medNames, units ->
            mapOf(
                CardType.MEDICATION_NAME to medNames,
                CardType.MEDICATION_DOSE to units
            )
        }
    }

    override fun entryToItems(items: MutableList<Item>, suggestions: Map<CardType, Array<String>>?) {
        val entry = MedicationEntry(entry, 0)
        // Load the original entry and dose before any edits are applied
        val oldEntry = oldEntry
        val oldDose = oldDose
        val dose = MedicationDosageEntry.from(dose)

        // Only logs get a date and time card here; reminders get their timestamp card at the end
        // instead.
        if (entry.entryType == MedicationEntryType.LOG) {
            addDateTime(calendar, items)
        }

        items.add(
            Item(
                SEPARATOR, id = id(HEADER, SEPARATOR, "top")
            )
        )

        // PROFILE
        items.add(
            Item(
                cardType = HEADER,
                text = context.getString(R.string.illness_history_edit_header_profile),
                id = id(PROFILE, HEADER)
            )
        )

        // addProfileItems builds one PROFILE card per profile through this lambda; only the card
        // whose id matches the entry's profileId is marked selected.
        addProfileItems(items) { profile ->
            Item(
                cardType = PROFILE,
                medicationEntry = entry,
                profile = profile,
                isSelected = entry.profileId == profile.id,
                id = id(PROFILE, profile.id)
            )
        }

        // PROFILE end
        items.add(
            Item(
                SEPARATOR, id = id(PROFILE, SEPARATOR, "bottom")
            )
        )

        // Medication Name
        items.add(
            Item(
                cardType = HEADER,
                text = context.getString(R.string.medication_title),
                id = id(MEDICATION_NAME, HEADER)
            )
        )

        items.add(
            Item(
                cardType = MEDICATION_NAME,
                medicationEntry = entry,
                medicationDosage = dose,
                suggestions = suggestions?.get(MEDICATION_NAME)
            )
        )

        // doseData stays null until findAvailableDoseFor succeeds; that call reads items again so
        // this card can be rebuilt with the data.
        items.add(
            Item(
                cardType = MEDICATION_DOSE,
                medicationEntry = entry,
                medicationDosage = dose,
                medicationDosageData = doseData,
                suggestions = suggestions?.get(MEDICATION_DOSE)
            )
        )

        items.add(
            Item(
                cardType = MEDICATION_NOTES,
                medicationEntry = entry,
                medicationDosage = dose
            )
        )

        if (entry.entryType == MedicationEntryType.REMINDER) {
            items.add(
                Item(
                    cardType = MEDICATION_REMINDER,
                    medicationEntry = entry,
                    timestamp = calendar
                )
            )
        }
    }

    /**
     * Cancels the existing reminder before storing, then copies the calendar into the entry. If
     * the time is now or already past, the reminder is scheduled from MedicationEntry(entry,
     * repeatCount + 1), so a repeatCount of 2 passes 3; otherwise the entry itself is scheduled.
     * Returns entryId.
     */
    override fun saveEntry(): Long {
        reminderScheduler.cancelReminder(entry)
        entry?.startTimestamp = calendar.timeInMillis
        medicationDataStore.insertMedicationEntry(entry)
        medicationDataStore.insertMedicationDosageEntry(dose)
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            reminderScheduler.cancelReminder(entry)
            reminderScheduler.addReminder(MedicationEntry(entry, entry!!.repeatCount + 1))
        } else {
            reminderScheduler.addReminder(entry)
        }
        return entryId!!
    }

    /**
     * Collects DataChanged names; being a set, any number of field changes of one kind give a
     * single element, so an edit of notes alone yields just ENTRY. A null working entry counts as
     * both a PROFILE and an ENTRY change.
     */
    override val diffsEntry: HashSet<String> get() {
        val diffs = HashSet<String>()

        val oldEntry = oldEntry
        val oldDose = oldDose
        val newEntry = entry

        val oldEntryProfileId = oldEntry.profileId
        if (newEntry == null || oldEntryProfileId != newEntry.profileId) {
            diffs.add(DataChanged.PROFILE.name)
        }

        // StringUtils.equals treats two null names as equal.
        if (!StringUtils.equals(oldEntry.name, entry?.name)) {
            diffs.add(DataChanged.ENTRY.name)
        }

        if (entry?.notes != oldEntry.notes) {
            diffs.add(DataChanged.ENTRY.name)
        }

        val oldEntryDosage = oldDose?.dosage
        if (oldEntryDosage != dose?.dosage) {
            diffs.add(DataChanged.ENTRY.name)
        }

        val oldUnit = oldDose?.unit
        if (oldUnit != dose?.unit) {
            diffs.add(DataChanged.ENTRY.name)
        }

        val repeatInterval = oldEntry.repeatInterval
        if (newEntry == null || repeatInterval != newEntry.repeatInterval) {
            diffs.add(DataChanged.ENTRY.name)
        }

        val entryRepeatCount = oldEntry.maxRepeatCount
        if (newEntry == null || entryRepeatCount != newEntry.maxRepeatCount) {
            diffs.add(DataChanged.ENTRY.name)
        }

        // Compared against the calendar, so a reminder time edit is reported as DATE as well.
        if (oldEntry.startTimestamp != calendar.timeInMillis) {
            diffs.add(DataChanged.DATE.name)
        }

        return diffs
    }

    override fun deleteEntry(): Long {
        medicationDataStore.deleteMedicationEntry(entryId!!)
        return entryId!!
    }

    /**
     * Only date and profile edits read items right away; name, dose and notes edits skip that. A
     * name edit is handed to the debounced lookup, which reads items itself when results arrive.
     * The base edit runs in every case.
     */
    override fun edit(item: Item?) {
        var doRefresh = true
        when (item?.cardType) {
            // A date card without a timestamp sets the calendar to 0 ms since the epoch.
            DATE, DATE_TIME -> calendar.timeInMillis = item?.timestamp?.timeInMillis ?: 0L
            // Throws if a PROFILE card arrives without a profile.
            PROFILE -> entry?.let { it.profileId = item?.profile!!.id }
            MEDICATION_NAME -> {
                entry?.let { it.name = item?.medicationEntry?.name }
                findMedicationDoseFor(entry?.name)
                doRefresh = false
            }
            MEDICATION_DOSE -> {
                dose?.dosage = item?.medicationDosage?.dosage
                dose?.unit = item?.medicationDosage?.unit
                doRefresh = false
            }
            MEDICATION_NOTES -> {
                entry?.let { it.notes = item?.medicationEntry?.notes }
                doRefresh = false
            }
            else -> doRefresh = false
        }
        if (doRefresh) {
            items
        }
        super.edit(item)
    }

    /**
     * Null values fall back to profile id 0, maxRepeatCount 1 and repeatInterval 0, while the
     * timestamp cases require a non-null value. Types not listed skip reading items.
     */
    override fun edit(type: CardType, value: Long?) {
        var doRefresh = true
        when (type) {
            ADD_PROFILE -> {
                entry?.let { it.profileId = value ?: 0L }
            }
            MEDICATION_REMINDER_MAX_COUNT -> {
                entry?.let { it.maxRepeatCount = value?.toInt() ?: 1 }
            }
            MEDICATION_REMINDER_REPEAT_INTERVAL -> {
                entry?.let { it.repeatInterval = value ?: 0L }
            }
            MEDICATION_REMINDER_TIMESTAMP -> {
                calendar.timeInMillis = value!!
            }
            DATE, DATE_TIME -> {
                calendar.timeInMillis = value!!
            }
            else -> doRefresh = false
        }
        if (doRefresh) {
            items
        }
        super.edit(type, value)
    }

    /**
     * DATE replaces only year, month and day, keeping the time; DATE_TIME replaces hour and
     * minute, keeping the date, seconds and milliseconds, so 08:15 with a picked 21:40 becomes
     * 21:40 on the same day.
     */
    override fun edit(type: CardType, value: Calendar?) {
        var doRefresh = true
        when (type) {
            DATE -> calendar.set(
                value!!.get(Calendar.YEAR),
                value.get(Calendar.MONTH),
                value.get(Calendar.DATE)
            )
            DATE_TIME -> {
                calendar.set(Calendar.HOUR_OF_DAY, value!!.get(Calendar.HOUR_OF_DAY))
                calendar.set(Calendar.MINUTE, value.get(Calendar.MINUTE))
            }
            else -> doRefresh = false
        }
        if (doRefresh) {
            items
        }
        super.edit(type, value)
    }

    /**
     * Unlike the Long and Calendar overloads, this reads items for every type, including ones it
     * does not handle.
     */
    override fun edit(type: CardType, value: Float?) {
        super.edit(type, value)
        when (type) {
            MEDICATION_DOSE_VALUE -> dose?.dosage = value
            else -> Unit
        }
        items
        super.edit(type, value)
    }

    override fun edit(type: CardType, value: String?) {
        super.edit(type, value)
        when (type) {
            MEDICATION_DOSE_UNIT -> dose?.unit = value
            else -> Unit
        }
        items
        super.edit(type, value)
    }

    /**
     * Last dosage data returned by the API for the current name, or null before any lookup
     * succeeds.
     */
    private var doseData: MedicationDosageData? = null
    /**
     * Being a PublishSubject, it drops names sent before create subscribes.
     */
    private val medicationNameSubject = PublishSubject.create<String>()
    private val subscriptions = CompositeSubscription()

    private fun findMedicationDoseFor(medication: String?) {
        medicationNameSubject.onNext(medication)
    }

    /**
     * Runs the store query on the io scheduler and applies the result on the main thread,
     * overwriting both dosage and unit and then reading items; errors are only logged.
     */
    private fun findPastDosageFor(medicationName: String) {
        // Look back one week (604800000 ms) for the most recent dose
        Observable.fromCallable { medicationDataStore.getMostRecentDoseSince(profileId!!, medicationName, System.currentTimeMillis() - 604800000L) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pastDose ->
                    Timber.d("Past dose for %s is %s of %s", medicationName, pastDose.dosage, pastDose.unit)
                    dose?.dosage = pastDose.dosage
                    Timber.d("dose.setUnit to %s from pastDose", pastDose.unit)
                    dose?.unit = pastDose.unit
                    items
                },
                { e -> Timber.e(e, "Can't find past dose for %s", medicationName) }
            )
    }

    /**
     * Replaces doseData with the API result on the main thread; on failure doseData keeps its
     * previous value.
     */
    private fun findAvailableDoseFor(medicationName: String) {
        api.getMedicationDosage(medicationName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    Timber.d("Dose data for %s is %s", medicationName, data)
                    doseData = data
                    items
                },
                { e ->
                    Timber.d(e, "Can't get dose data")
                }
            )
    }

    /**
     * The 300 ms debounce means rapid name edits such as "Asp", "Aspi", "Aspirin" trigger lookups
     * only for "Aspirin". The past dose is fetched only when the dose has neither dosage nor unit,
     * so values the user already entered are not overwritten. The API lookup is skipped for empty
     * names, but the past-dose lookup is not.
     */
    override fun create() {
        super.create()
        subscriptions.add(
            medicationNameSubject
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { medicationName ->
                    if (dose?.dosage == null && StringUtils.isBlank(dose?.unit)) {
                        findPastDosageFor(medicationName)
                    }
                    if (StringUtils.isNotEmpty(medicationName)) {
                        findAvailableDoseFor(medicationName)
                    }
                }
        )
    }

    override fun destroy() {
        super.destroy()
        // clear() unsubscribes without closing the composite, so a later create can add to it
        // again.
        subscriptions.clear()
    }

    /**
     * Built only when subscribed; the screen name depends on whether the entry is a LOG.
     */
    override val viewEvent: Observable<Kevent> get() {
        return Observable.fromCallable {
            Kevent.builder().apply {
                setName(
                    if (entry?.entryType == MedicationEntryType.LOG) "MEDS_edit_med_screen" else "MEDS_edit_reminder_screen "
                )
            }
                .setType(KeventType.Screen)
                .setParams(analyticsEventInfo(entry, dose, profile))
                .build()
        }
    }

    /**
     * Frequency is included only for reminders with an interval of at least one hour, and the dose
     * value only when positive. User attributes are added last, so they replace any params with
     * the same key.
     */
    private fun analyticsEventInfo(
        medicationEntry: MedicationEntry?,
        doseEntry: MedicationDosageEntry?,
        v: UserProfileV2
    ): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        medicationEntry?.let {
            params["med_name"] = it.name
            params["notes"] = it.notes
            params["type"] = if (it.entryType == MedicationEntryType.LOG) "log" else "reminder"

            if (it.entryType == MedicationEntryType.REMINDER) {
                getFrequencyString(it.repeatInterval)?.let { frequency ->
                    params["frequency"] = frequency
                }

                params["number_repeats"] = it.maxRepeatCount
            }
        }

        doseEntry?.dosage?.let { dosage ->
            if (dosage > 0) {
                params["dose_value"] = dosage.toString()
            }
        }

        doseEntry?.let { dose ->
            if (!StringUtils.isEmpty(dose.unit)) {
                params["dose_units"] = dose.unit.toString()
            }
        }

        params.putAll(KAnalytics.getUserEventAttributes(v))

        return params
    }

    private fun getFrequencyString(intervalMilliseconds: Long): String? {
        // convert truncates: 5,400,000 ms gives "1 hours", and anything under 3,600,000 ms gives
        // null. Locale.US keeps the digits ASCII.
        val hours = TimeUnit.HOURS.convert(intervalMilliseconds, TimeUnit.MILLISECONDS)
        return if (hours == 0L) null else String.format(Locale.US, "%d hours", hours)
    }
}
