package com.garbevo.features.partnerships.aetna.members

/**
 * Card kinds in the add-members list; the order of the list is set by the view model.
 */
enum class CardType {
    ADD_MEMBERS_HEADER, //header card
    MEMBER, //card with name info, remove button
    ADD_MEMBER, //add member button
    SUBMIT, //submit button
    SPACE, //empty space between sections
    SKIP   //skip button
}
