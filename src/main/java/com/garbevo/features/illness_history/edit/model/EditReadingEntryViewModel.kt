/*
 * Edits one stored reading entry of a profile: it builds the card list for the current edit type,
 * applies card edits to the entry and to a shared calendar, and reports changes, validity, titles
 * and screen events. The entry and oldEntry properties are two lazy loads from the same data store
 * query. Edits change entry, and diffsEntry compares it field by field against oldEntry. The
 * calendar starts from the entry's timestamp and is written back only in saveEntry. Each edit
 * override sets a field, reads items when the layout must change, then calls the superclass, and
 * profileId and entryId must be set before any lazy property is read.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.R
import com.garbevo.data.AccountSettings
import com.garbevo.data.entries.ReadingEntry
import com.garbevo.data.entries.ReadingEntrySource.BLE_GARBEVO_THERMOMETER
import com.garbevo.data.entries.ReadingEntrySource.BLE_THERMOMETER
import com.garbevo.data.entries.ReadingEntrySource.HERSCHEL
import com.garbevo.data.entries.ReadingEntrySource.KELVIN
import com.garbevo.data.entries.ReadingEntrySource.MANUAL
import com.garbevo.data.entries.ReadingEntrySource.THERMOMETER_V1
import com.garbevo.data.entries.SyncState.DELETE
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.fever_guidance.FeverResolver
import com.garbevo.features.illness_history.edit.model.DataChanged.DATE
import com.garbevo.features.illness_history.edit.model.DataChanged.ENTRY
import com.garbevo.features.illness_history.edit.model.DataChanged.PROFILE
import com.garbevo.features.illness_history.new_event.Type
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis
import com.garbevo.features.symtoms.Symptom
import com.garbevo.features.symtoms.Symptom.SYMPTOM_NONE
import com.garbevo.keventics.Kevent
import com.garbevo.keventics.KeventType.Screen
import com.garbevo.utils.GarbevoUtil.CelsiusToFahrenheit
import java.util.Calendar
import javax.inject.Inject
import org.apache.commons.lang.StringUtils
import rx.Observable

class EditReadingEntryViewModel @Inject constructor() : EditEntryViewModelImpl() {
  @Inject
  lateinit var settings: AccountSettings
  @Inject
  lateinit var feverResolver: FeverResolver

  /**
   * Loaded on first read; the !! operators throw if profileId or entryId is still null, and the
   * value is null when the query returns no rows.
   */
  val entry: ReadingEntry? by lazy {
    dataStore.getReadingEntriesForProfile(profileId!!, entryId!!).firstOrNull()
  }

  /**
   * A second run of the same query, used only as the baseline that diffsEntry compares entry
   * against.
   */
  val oldEntry: ReadingEntry? by lazy {
    dataStore.getReadingEntriesForProfile(profileId!!, entryId!!).firstOrNull()
  }

  /**
   * Throws on first read if entry or its timestamp is null; date edits change this calendar, not
   * entry.timestamp, until saveEntry copies it across.
   */
  override val calendar: Calendar by lazy {
    Calendar.getInstance().apply { timeInMillis = entry?.timestamp!! }
  }

  /**
   * Follows entry, so it already reflects a profile picked through edit but not yet saved.
   */
  override val selectedProfileId: Long?
    get() = entry?.profileId

  /**
   * Adds nothing when entryId is null; otherwise the order is date and time cards, separator,
   * profile header, one card per profile, separator, then the cards for editType.
   */
  override fun entryToItems(items: MutableList<Item>, suggestions: Map<CardType, Array<String>>?) {
    if (entryId != null) {
      // This local shadows the entry property, so every card below gets the builder's result
      // rather than the property itself.
      val entry = ReadingEntry.Builder(entry).build()
      // Loads the original entry so later edits can be compared against it
      oldEntry
      addDateTime(calendar, items)

      items.add(Item(CardType.SEPARATOR, id = id(CardType.HEADER, CardType.SEPARATOR, "top")))

      // Add profile
      items.add(Item(CardType.HEADER, text = context.getString(R.string.illness_history_edit_header_profile),
          id = id(CardType.PROFILE, CardType.HEADER)))
      // Marks as selected only the profile whose id matches the entry's current profileId.
      addProfileItems(items) {
        Item(CardType.PROFILE, readingEntry = entry,
            profile = it, isSelected = entry.profileId == it.id,
            id = id(CardType.PROFILE, it.id))
      }
      items.add(Item(CardType.SEPARATOR, id = id(CardType.PROFILE, CardType.SEPARATOR, "bottom")))

      if (entry != null) {
        when (editType) {
          Type.TEMPERATURE -> addTemperature(entry, items)
          Type.NOTE -> addNote(entry, items)
          Type.PHOTO -> addPhoto(entry, items)
          Type.SYMPTOMS -> addSymptoms(entry, items)
          else -> Unit
        }
      }
    }
  }

  /**
   * Only MANUAL readings get an editable fever card, and only MANUAL, KELVIN and THERMOMETER_V1
   * get a reading mode card; readings from other sources add no cards here.
   */
  private fun addTemperature(entry: ReadingEntry, items: MutableList<Item>) {
    // Add reading
    if (entry.source == MANUAL) {
      items.add(Item(CardType.HEADER, text = context.getString(R.string.illness_history_edit_header_fever),
          id = id(CardType.FEVER, CardType.HEADER)))
      items.add(Item(CardType.FEVER, readingEntry = entry))
      items.add(Item(CardType.SEPARATOR, id = id(CardType.READING_MODE, CardType.SEPARATOR, "bottom")))
    }

    // Add temperature reading mode (if applicable)
    if (entry.source == MANUAL || entry.source == KELVIN || entry.source == THERMOMETER_V1) {
      items.add(Item(CardType.HEADER, text = context.getString(R.string.illness_history_edit_header_reading_mode),
          id = id(CardType.READING_MODE, CardType.HEADER)))
      items.add(Item(CardType.READING_MODE, readingEntry = entry))
    }
  }

  private fun addNote(entry: ReadingEntry, items: MutableList<Item>) {
    // Add note
    items.add(Item(CardType.HEADER, text = context.getString(R.string.illness_history_edit_header_note),
        id = id(CardType.NOTE, CardType.HEADER)))
    items.add(Item(CardType.NOTE, readingEntry = entry))
  }

  private fun addPhoto(entry: ReadingEntry, items: MutableList<Item>) {
    // Add photo and caption
    items.add(Item(CardType.HEADER, text = context.getString(R.string.illness_history_edit_header_photo),
        id = id(CardType.PHOTO, CardType.HEADER)))
    items.add(Item(CardType.PHOTO_CAPTION, readingEntry = entry))
    items.add(Item(CardType.PHOTO, readingEntry = entry))
  }

  private fun addSymptoms(entry: ReadingEntry, items: MutableList<Item>) {
    // Add symptoms
    items.add(Item(CardType.HEADER, text = context.getString(R.string.illness_history_edit_header_symptoms),
        id = id(CardType.SYMPTOM, CardType.HEADER)))
    // Each card carries the symptom's ordinal in what, which edit turns back into a Symptom
    // through Symptom.values().
    Symptom.values().forEach { symptom ->
      items.add(Item(CardType.SYMPTOM, readingEntry = entry, what = symptom.ordinal,
          isSelected = entry.symptomList.contains(symptom),
          id = id(CardType.SYMPTOM, symptom)))
    }
  }

  /**
   * Copies the edited calendar time into the entry before persisting; the returned id throws if
   * entryId is null.
   */
  override fun saveEntry(): Long {
    entry?.timestamp = calendar.timeInMillis
    dataStore.updateReadingEntry(entry)
    return entryId!!
  }

  /**
   * Marks the row with the DELETE sync state instead of removing it here.
   */
  override fun deleteEntry(): Long {
    dataStore.updateReadingEntrySyncState(entryId!!, DELETE)
    return entryId!!
  }

  /**
   * Each branch applies one field and returns whether the card list needs rebuilding; a null item
   * falls through to the else branch and changes nothing.
   */
  override fun edit(item: Item?) {
    val reload = when (item?.cardType) {
      CardType.DATE,
      CardType.DATE_TIME -> {
        calendar.timeInMillis = item.timestamp!!.timeInMillis
        true
      }
      CardType.FEVER -> {
        entry?.temperature = item.readingEntry?.temperature!!
        false
      }
      CardType.READING_MODE -> {
        entry?.readingType = item.readingEntry?.readingType
        false
      }
      CardType.SYMPTOM -> {
        val symptom = Symptom.values()[item.what!!]

        // Keeps SYMPTOM_NONE exclusive: selecting it on a list of two other symptoms leaves only
        // SYMPTOM_NONE, and selecting another symptom X on a list holding SYMPTOM_NONE leaves only
        // X.
        if (item.isSelected) {
          if (symptom == SYMPTOM_NONE) {
            entry?.symptomList?.clear()
          } else {
            entry?.symptomList?.remove(SYMPTOM_NONE)
          }

          entry?.symptomList?.add(symptom)
          true
        } else {
          entry?.symptomList?.remove(symptom)
          true
        }
      }
      CardType.DIAGNOSIS -> {
        entry?.diagnosisId = item.readingEntry?.diagnosisId!!
        true
      }
      CardType.NOTE -> {
        entry?.note = item.readingEntry?.note
        false
      }
      CardType.PHOTO_CAPTION -> {
        entry?.imageCaption = item.readingEntry?.imageCaption
        false
      }
      CardType.PHOTO -> {
        entry?.imagePath = item.readingEntry?.imagePath
        true
      }
      CardType.PROFILE -> {
        entry?.profileId = item.profile!!.id
        true
      }
      else -> false
    }

    // The bare read of items only evaluates its getter and discards the value, and it runs only
    // for the branches that returned true.
    if (reload) {
      items
    }
    // The superclass is called for every item, whether or not a field here changed.
    super.edit(item)
  }

  /**
   * Handles a photo path delivered as a plain string; any other card type only reaches the
   * superclass.
   */
  override fun edit(type: CardType, value: String?) {
    val reload = when (type) {
      CardType.PHOTO -> {
        entry?.imagePath = value
        true
      }
      else -> false
    }
    if (reload) {
      items
    }
    super.edit(type, value)
  }

  /**
   * Sets the profile from a newly added profile's id; a null value throws.
   */
  override fun edit(type: CardType, value: Long?) {
    val reload = when (type) {
      CardType.ADD_PROFILE -> {
        entry?.profileId = value!!
        true
      }
      else -> false
    }
    if (reload) {
      items
    }
    super.edit(type, value)
  }

  /**
   * DATE replaces only year, month and day and keeps the time; DATE_TIME replaces only hour and
   * minute and keeps the date and seconds; a null calendar throws.
   */
  override fun edit(type: CardType, c: Calendar?) {
    val reload = when (type) {
      CardType.DATE -> {
        calendar.set(c?.get(Calendar.YEAR)!!, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        true
      }
      CardType.DATE_TIME -> {
        calendar.set(Calendar.HOUR_OF_DAY, c?.get(Calendar.HOUR_OF_DAY)!!)
        calendar.set(Calendar.MINUTE, c.get(Calendar.MINUTE))
        true
      }
      else -> false
    }

    if (reload) {
      items
    }
    super.edit(type, c)
  }

  /**
   * Returns false when nothing differs from the baseline; otherwise the edit must also be
   * recordable for its type.
   */
  override fun hasEntryChanged(): Boolean {
    if (!diffsEntry.isEmpty()) {
      val canRecord: Boolean = when (editType) {
        // A manual temperature must exist and must not resolve to an out of range fever for its
        // reading type and source; a sensor temperature only has to exist.
        Type.TEMPERATURE -> if (entry?.source == MANUAL) {
          entry?.temperature != null && !Fever.isOutOfRange(feverResolver.resolve(entry?.temperature!!.toDouble(),
              entry?.readingType, entry?.source))
        } else {
          entry?.temperature != null
        }
        Type.NOTE -> {
          StringUtils.isNotBlank(entry?.note)
        }
        Type.SYMPTOMS -> {
          entry?.symptomList?.isNotEmpty() == true
        }
        else -> true
      }
      return canRecord
    } else {
      return false
    }
  }

  /**
   * A symptoms entry may be deleted only while it lists at least one symptom; the !! throws if
   * entry or its symptoms are null.
   */
  override fun canBeDeleted(): Boolean {
    val allowed = when (editType) {
      Type.SYMPTOMS -> {
        entry?.symptoms?.size?.compareTo(0)!! > 0
      }
      else -> true
    }
    return allowed
  }

  /**
   * For edit types without a branch, the null what is passed as the format argument.
   */
  override val editTitle: String? get() {
    val what = when (editType) {
      Type.TEMPERATURE -> context.getString(R.string.illness_history_edit_title_temperature)
      Type.SYMPTOMS -> context.getString(R.string.illness_history_edit_title_symptoms)
      Type.DIAGNOSIS -> context.getString(R.string.illness_history_edit_title_illness)
      Type.PHOTO -> context.getString(R.string.illness_history_edit_title_photo)
      Type.NOTE -> context.getString(R.string.illness_history_edit_title_note)
      else -> null
    }
    return context.getString(R.string.illness_history_edit_title, what)
  }

  /**
   * Manual temperatures return a fixed description early; other temperatures show the value in
   * Fahrenheit when isUsMetric is set, with the reading source.
   */
  override val editDescription: String? get() {
    return if (editType == Type.TEMPERATURE) {
      // Check to see if it is a manually entered temperature
      if (entry?.source != null) {
        when (entry?.source!!) {
          MANUAL -> return context.getString(R.string.illness_history_edit_description_temperature_manual)
          else -> Unit
        }
      }

      val temp = if (settings.isUsMetric) {
        CelsiusToFahrenheit(entry?.temperature!!)
      } else {
        entry?.temperature!!
      }
      context.getString(R.string.illness_history_edit_description_temperature_reading,
          temp,
          getReadingSourceDescription())
    } else if (editType == Type.DIAGNOSIS) {
      val diagnosis = UserDiagnosis.getDiagnosisById(entry?.diagnosisId)
      diagnosis?.description
    } else {
      null
    }
  }

  /**
   * Sources without a branch, and a null source, yield an empty string.
   */
  private fun getReadingSourceDescription(): String {
    return if (entry?.source != null) {
      when (entry?.source!!) {
        THERMOMETER_V1 -> {
          context.getString(R.string.device_wired_stick)
        }
        KELVIN -> {
          context.getString(R.string.device_ble_stick)
        }
        HERSCHEL, BLE_THERMOMETER, BLE_GARBEVO_THERMOMETER -> {
          context.getString(R.string.device_ble_ear)
        }
        else -> {
          ""
        }
      }
    } else {

      ""
    }
  }

  /**
   * Rebuilt on every read, with enum names as keys; all content fields fold into ENTRY, so a
   * changed note alone gives {ENTRY} and a note plus a profile change gives {PROFILE, ENTRY}.
   */
  override val diffsEntry: HashSet<String>
    get() {
      val diffs = HashSet<String>()
      if (oldEntry?.profileId != entry?.profileId) diffs.add(PROFILE.name)
      // Compares against the calendar rather than entry.timestamp, so a date change counts before
      // saveEntry runs; a missing baseline always counts as a date change.
      if (oldEntry == null || oldEntry!!.timestamp != calendar.timeInMillis) diffs.add(DATE.name)
      if (oldEntry?.temperature != entry?.temperature) diffs.add(ENTRY.name)
      if (oldEntry?.symptoms != entry?.symptoms) diffs.add(ENTRY.name)
      if (oldEntry?.readingType != entry?.readingType) diffs.add(ENTRY.name)
      if (oldEntry?.diagnosisId != entry?.diagnosisId) diffs.add(ENTRY.name)
      if (oldEntry?.note != entry?.note) diffs.add(ENTRY.name)
      if (oldEntry?.imageCaption != entry?.imageCaption) diffs.add(ENTRY.name)
      if (oldEntry?.imagePath != entry?.imagePath) diffs.add(ENTRY.name)

      return diffs
    }

  /**
   * Edit types without a branch use the literal "Entry" as the format argument.
   */
  override val deleteTitle: String
    get() {
      val what = when (editType) {
        Type.TEMPERATURE -> context.getString(R.string.illness_history_edit_delete_title_temperature)
        Type.SYMPTOMS -> context.getString(R.string.illness_history_edit_delete_title_symptoms)
        Type.DIAGNOSIS -> context.getString(R.string.illness_history_edit_delete_title_illness)
        Type.NOTE -> context.getString(R.string.illness_history_edit_delete_title_note)
        Type.PHOTO -> context.getString(R.string.illness_history_edit_delete_title_photo)
        else -> "Entry"
      }
      return context.getString(R.string.illness_history_edit_delete_title, what)
    }

  /**
   * Builds the confirmation text from the entry's current, possibly edited values.
   */
  override val deleteDescription: String
    get() {
      var description = ""
      val what = StringBuilder()
      when (editType) {
        Type.TEMPERATURE -> {
          // Check to see the device of the reading
          if (entry?.source != null) {
            // Sources that DeviceName.from cannot map leave the device description empty.
            val name = DeviceName.from(entry?.source!!)
            if (name != null) {
              description = context.getString(name.id)
            }
          }

          // Check if this is in Celsius or Fahrenheit
          val temp = if (settings.isUsMetric) {
            CelsiusToFahrenheit(entry?.temperature!!)
          } else {
            entry?.temperature!!
          }

          var stringId = R.string.illness_history_edit_temperature_format_float
          // Whole values use the long format: 38.0 equals 38 and uses it, while 38.5 does not
          // equal 38 and keeps the float format.
          if (temp.compareTo(temp.toLong()) == 0) {
            stringId = R.string.illness_history_edit_temperature_format_long
          }
          what.append(context.getString(stringId, temp))
          what.append(" ").append(description)

          // Check to see if the reading was entered manually
          val isManual = entry?.source?.equals(MANUAL)!!
          // Readings that are not MANUAL get the extra reading word after the device name.
          if (!isManual) {
            what.append(" ").append(context.getString(R.string.illness_history_edit_reading))
          }

          return context.getString(R.string.illness_history_edit_delete_description_1, what.toString())
        }
        Type.NOTE -> return context.getString(R.string.illness_history_edit_delete_description_2,
            context.getString(R.string.illness_history_edit_note))
        Type.PHOTO -> return context.getString(R.string.illness_history_edit_delete_description_2,
            context.getString(R.string.illness_history_edit_photo))
        Type.SYMPTOMS -> {
          // With three symptoms the text names the first one and passes 2 and the plural form for
          // 2; with one it names only that symptom; with none it returns an empty string.
          val sz = entry?.symptoms?.size ?: 0
          if (sz > 1) {
            return context.getString(R.string.illness_history_edit_delete_description_3,
                entry?.symptoms?.get(0)?.displayName,
                sz - 1, context.resources.getQuantityString(R.plurals.illness_history_edit_delete_symptom_plural, sz - 1))
          } else if (sz == 1) {
            return context.getString(R.string.illness_history_edit_delete_description_1,
                entry?.symptoms?.get(0)?.displayName)
          } else {

            return ""
          }
        }
        Type.DIAGNOSIS -> {
          // Throws if no diagnosis matches the entry's diagnosisId.
          val diagnosis = UserDiagnosis.getDiagnosisById(entry?.diagnosisId)
          return context.getString(R.string.illness_history_edit_delete_description_1, diagnosis!!.description)
        }
        else -> return context.getString(R.string.illness_history_edit_delete_description_2, "entry")
      }
    }

  /**
   * Maps the edit type to a screen event name; other types emit a single null item.
   */
  override val viewEvent: Observable<Kevent>
    get() {
      val event = when (editType) {
        Type.TEMPERATURE -> Kevent.builder()
            .setType(Screen).setName("HIST_edit_temp_screen").build()
        Type.NOTE -> Kevent.builder()
            .setType(Screen).setName("HIST_edit_note_screen").build()
        Type.SYMPTOMS -> Kevent.builder()
            .setType(Screen).setName("HIST_edit_symptom_screen").build()
        Type.PHOTO -> Kevent.builder()
            .setType(Screen).setName("HIST_edit_photo_screen").build()
        Type.DIAGNOSIS -> Kevent.builder()
            .setType(Screen).setName("HIST_edit_diagnosis_screen").build()
        else -> null
      }
      return Observable.just(event)
    }

  /**
   * Gives the lowercase name of the edit type, so NOTE becomes "note", except temperatures, which
   * are split into manual and sensor by source.
   */
  override val entryType: String
    get() {
      var type = editType.name.toLowerCase()
      if (editType == Type.TEMPERATURE) {
        type = if (entry?.source == MANUAL) {
          "manual_temperature"
        } else {
          "sensor_temperature"
        }
      }
      return type
    }
}
