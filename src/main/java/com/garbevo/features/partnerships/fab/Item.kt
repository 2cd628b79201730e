package com.garbevo.features.partnerships.fab

import android.support.annotation.DrawableRes

/**
 * One card of the care-options list: its text, image (a drawable id), the action of its button,
 * and what (the height of a SPACE card). The id is made of the card type and content.
 */
class Item(
    val cardType: CardType,
    val text: CharSequence? = null,
    @DrawableRes val image: Int? = null,
    val action: ActionType? = null,
    val what: Int? = null,
    val id: String = "${cardType.name}-$text-$image"
)
