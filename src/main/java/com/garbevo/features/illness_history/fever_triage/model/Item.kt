package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.server_api.illness_history.fever_triage.modules.TitledElement

/**
 * One wizard entry. The id defaults to the card type's name, so two items of the same card type
 * share an id unless one is passed.
 */
class Item(
    val cardType: CardType,
    val id: String = cardType.name,
    val title: CharSequence? = null,
    val titleResId: Int? = null,
    val description: CharSequence? = null,
    val descriptionResId: Int? = null,
    val imageId: Int? = null,
    val imageUrl: String? = null,
    var isSelected: Boolean = false,
    var what: Int? = null,
    val tags: List<CharSequence>? = null,
    val action: (FeverTriageWizard, Item) -> Unit = { _: FeverTriageWizard, _: Item -> },
    val childItems: List<Item> = emptyList(),
    val checkableButtonsData: CheckableButtonsData? = null,
    val headerElement: TitledElement? = null
)
