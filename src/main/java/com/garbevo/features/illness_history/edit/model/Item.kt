/*
 * Holds one row of the edit list: a card type plus optional payloads, which the view holders read
 * according to the card they show.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.data.entries.MedicationDosageData
import com.garbevo.data.entries.MedicationDosageEntry
import com.garbevo.data.entries.MedicationEntry
import com.garbevo.data.entries.ReadingEntry
import com.garbevo.features.user_profiles.UserProfileV2
import java.util.Calendar

/**
 * Only isSelected can change after construction, and id defaults to cardType.name, so two items of
 * the same card type share an id unless one is passed.
 */
class Item(
  val cardType: CardType,
  val readingEntry: ReadingEntry? = null,
  val medicationEntry: MedicationEntry? = null,
  val medicationDosage: MedicationDosageEntry? = null,
  val medicationDosageData: MedicationDosageData? = null,
  val profile: UserProfileV2? = null,
  val timestamp: Calendar? = null,
  val text: String? = null,
  val what: Int? = null,
  val suggestions: Array<String>? = null,
  var isSelected: Boolean = false,
  val id: String = cardType.name
)
