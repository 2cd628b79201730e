/*
 * Callbacks raised from group details list items. They cover flagging a message, promo clicks and
 * impressions, and the three face ratings. They also cover action buttons, paging and new
 * messages, and "Presented" events when a card is shown.
 */
package com.garbevo.features.group.details.model

import com.garbevo.server_api.groups.messages.GroupMessage

interface GroupDetailsListItemListener {

    fun onFlagMessage(message: GroupMessage)

    /**
     * Unlike the item callbacks, the promo callbacks take a nullable position.
     */
    fun onPromoUrlClicked(promoId: String, promoUrl: String, position: Int?)

    fun onPromoPresented(promoId: String, promoUrl: String, position: Int?)

    fun onHappyFaceClicked(item: Item)

    fun onFlatFaceClicked(item: Item)

    fun onSadFaceClicked(item: Item)

    fun onActivateThermClicked(item: Item?)

    fun onNurseActionClicked(item: Item?, position: Int)

    fun onGhostCardActionClicked(item: Item?, position: Int)

    fun onShowAllMessages(item: Item?, adapterPosition: Int)

    fun onMoreItems(item: Item, position: Int)

    fun onNewMessage(item: Item, position: Int)

    fun onNurseNotePresented(item: Item)

    fun onNurseThermManagementPresented(item: Item)

    fun onDataCapturePresented(item: Item)

    fun onActivateThermPresented(status: String)

    fun onAlertsPresented(item: Item)
}
