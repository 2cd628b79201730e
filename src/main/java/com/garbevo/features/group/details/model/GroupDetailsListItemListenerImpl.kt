/*
 * Implements every GroupDetailsListItemListener callback with an empty body. The class is open, so
 * a subclass overrides only the events it handles, and any event it leaves alone is dropped
 * without effect. It keeps no state and calls nothing.
 */
package com.garbevo.features.group.details.model

import com.garbevo.server_api.groups.messages.GroupMessage

open class GroupDetailsListItemListenerImpl : GroupDetailsListItemListener {

    /**
     * Every method below follows this same empty pattern.
     */
    override fun onFlagMessage(message: GroupMessage) {
    }

    override fun onPromoUrlClicked(promoId: String, promoUrl: String, position: Int?) {
    }

    override fun onPromoPresented(promoId: String, promoUrl: String, position: Int?) {
    }

    override fun onHappyFaceClicked(item: Item) {
    }

    override fun onFlatFaceClicked(item: Item) {
    }

    override fun onSadFaceClicked(item: Item) {
    }

    override fun onActivateThermClicked(item: Item?) {
    }

    override fun onNurseActionClicked(item: Item?, position: Int) {
    }

    override fun onGhostCardActionClicked(item: Item?, position: Int) {
    }

    override fun onShowAllMessages(item: Item?, adapterPosition: Int) {
    }

    override fun onMoreItems(item: Item, position: Int) {
    }

    override fun onNewMessage(item: Item, position: Int) {
    }

    override fun onNurseNotePresented(item: Item) {
    }

    override fun onNurseThermManagementPresented(item: Item) {
    }

    override fun onDataCapturePresented(item: Item) {
    }

    /**
     * The only callback given a status string instead of an item.
     */
    override fun onActivateThermPresented(status: String) {
    }

    override fun onAlertsPresented(item: Item) {
    }
}
