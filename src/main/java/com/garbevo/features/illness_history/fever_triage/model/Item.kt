package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.server_api.illness_history.fever_triage.modules.TitledElement

/**
 * One wizard entry. The id defaults to the card type's name, so two items of the same card type
 * share an id unless one is passed.
 *
 * The screens build items under other names for the same values: type (cardType); itemId and
 * cardTag (id); text (title); text2 and message (description); titleRes, textRes (the resource
 * ids); image, imageRes and iconRes (imageId); titledElement and item (headerElement); space,
 * height, itemSpace and thicknessIndex (what); items, buttonGroupItems and buttonItems
 * (childItems); chipsOptions (tags); clickable, enabled, isDefault and buttonThemeLight
 * (isSelected, which enables a button); callback, screenCallback, onClickViewAction and
 * buttonClickListener (action).
 */
class Item(
    cardType: CardType? = null,
    id: String? = null,
    title: CharSequence? = null,
    titleResId: Int? = null,
    description: CharSequence? = null,
    descriptionResId: Int? = null,
    imageId: Int? = null,
    val imageUrl: String? = null,
    var isSelected: Boolean = false,
    what: Int? = null,
    tags: List<CharSequence>? = null,
    action: ((FeverTriageWizard?, Item?) -> Unit)? = null,
    childItems: List<Item>? = null,
    val checkableButtonsData: CheckableButtonsData? = null,
    headerElement: TitledElement? = null,
    type: CardType? = null, itemId: String? = null, cardTag: String? = null,
    text: CharSequence? = null, text2: CharSequence? = null, message: CharSequence? = null,
    titleRes: Int? = null, textRes: Int? = null, image: Int? = null, imageRes: Int? = null, iconRes: Int? = null,
    titledElement: TitledElement? = null, item: TitledElement? = null,
    space: Int? = null, height: Int? = null, itemSpace: Int? = null, thicknessIndex: Int? = null,
    items: List<Item>? = null, buttonGroupItems: List<Item>? = null, buttonItems: List<Item>? = null,
    chipsOptions: List<CharSequence>? = null,
    clickable: Boolean = false, enabled: Boolean = false, isDefault: Boolean = false, buttonThemeLight: Boolean = false,
    callback: ((FeverTriageWizard?, Item?) -> Unit)? = null,
    screenCallback: ((FeverTriageWizard?, Item?) -> Unit)? = null,
    onClickViewAction: ((FeverTriageWizard?, Item?) -> Unit)? = null,
    buttonClickListener: ((FeverTriageWizard?, Item?) -> Unit)? = null
) {
    val cardType: CardType = cardType ?: type!!
    val id: String = id ?: itemId ?: cardTag ?: this.cardType.name
    val title: CharSequence? = title ?: text
    val titleResId: Int? = titleResId ?: titleRes
    val description: CharSequence? = description ?: text2 ?: message
    val descriptionResId: Int? = descriptionResId ?: textRes
    val imageId: Int? = imageId ?: image ?: imageRes ?: iconRes
    var what: Int? = what ?: space ?: height ?: itemSpace ?: thicknessIndex
    val tags: List<CharSequence>? = tags ?: chipsOptions
    val action: (FeverTriageWizard?, Item?) -> Unit =
        action ?: callback ?: screenCallback ?: onClickViewAction ?: buttonClickListener ?: { _, _ -> }
    val childItems: List<Item> = childItems ?: items ?: buttonGroupItems ?: buttonItems ?: emptyList()
    val headerElement: TitledElement? = headerElement ?: titledElement ?: item

    init {
        this.isSelected = this.isSelected || clickable || enabled || isDefault || buttonThemeLight
    }
}
