/*
 * Implements JoinFlow with empty bodies, so every loading, navigation, validity, order and join
 * callback it receives is ignored.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow

import java.util.UUID

/**
 * An Item action called with this instance still runs its own code, but any callback it makes on
 * the flow does nothing.
 */
class JoinFlowImpl : JoinFlow {
    override fun onLoading(loading: Boolean) {
    }
    override fun onSelectDeliveryProfile() {
    }
    override fun onStudentListCreated(count: Int) {
    }
    override fun onOrderSent() {
    }
    override fun showWelcome() {
    }
    override fun showPrivacy() {
    }
    override fun showRegisterStudents() {
    }
    override fun showPushNotifications() {
    }
    override fun showNurseLogin() {
    }
    override fun showThermometerDelivery() {
    }
    override fun isValid(valid: Boolean) {
    }
    override fun onGroupJoined(groupId: UUID, welcomeUrl: String?, userType: UserType) {
    }
    override fun onGroupJoinError(error: Throwable) {
    }
}
