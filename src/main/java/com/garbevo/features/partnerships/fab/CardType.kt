package com.garbevo.features.partnerships.fab

/**
 * Card kinds of the care-options list; PartnersAdapter binds a layout and view holder to each.
 */
enum class CardType {
    LOGO,
    TITLE,
    SUBTITLE,
    SUBTITLE_GRAY,
    SUBTITLE_SMALL,
    SUBTITLE_SMALL_BOLD,
    IMAGE_TITLE,
    BUTTON_PURPLE,
    BUTTON_BLUE,
    BUTTON_BLUE_LARGER,
    BULLET_TEXT,
    SEPARATOR,
    SPACE
}
