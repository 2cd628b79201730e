/*
 * Callbacks a join-flow host provides: step navigation, loading and validity signals, and join and
 * student-list results. Fragments cast their hosting activity to this type and pass it to the view
 * model's nextStep.
 */
package com.garbevo.features.group.join_flow

import com.garbevo.features.group.join_flow.model.UserType
import java.util.UUID

interface JoinFlow {
    fun showNurseLogin()
    fun showWelcome()
    fun showPrivacy()
    fun showRegisterStudents()
    fun showPushNotifications()
    fun showThermometerDelivery()
    fun onOrderSent()
    fun onSelectDeliveryProfile()
    fun onLoading(loading: Boolean)
    fun isValid(valid: Boolean)
    fun onGroupJoined(groupId: UUID, welcomeUrl: String?, userType: UserType)
    fun onGroupJoinError(error: Throwable)
    fun onStudentListCreated(count: Int)
}
