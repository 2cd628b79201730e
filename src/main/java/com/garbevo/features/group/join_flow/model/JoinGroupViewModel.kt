/*
 * Declares the join-group flow contract: moving between steps of a JoinFlow, choosing a role, Rx
 * Observables for group metadata, students and flow state, and setters for delivery email or
 * profile.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.groups.join.GroupMeta
import com.garbevo.server_api.groups.search.GroupInfo
import rx.Observable

interface JoinGroupViewModel {
    fun isJoinFlow(): Boolean

    fun getStepCount() : Int

    fun getProgramName(): String?

    fun prevStep(flow: JoinFlow)

    fun nextStep(flow: JoinFlow)

    fun asParent() : JoinGroupViewModel

    fun asTeacher() : JoinGroupViewModel

    fun asNurse() : JoinGroupViewModel

    /**
     * Each emitted value is a function to run against a JoinFlow rather than a plain state value.
     */
    fun getState(): Observable<(JoinFlow) -> Unit>

    fun fetchGroupMeta() : Observable<GroupMeta>

    fun getStudents(): Observable<List<Item>>

    fun setDeliveryEmail(email: String)

    fun setDeliveryProfile(profile: UserProfileV2, firstName: String, teacherName: String)

    fun validateEmail(email: CharSequence): Boolean

    fun getUserType(): UserType?

    fun getGroupName(): String?

    fun getJoinedProfiles(): List<UserProfileV2>

    val groupInfo: GroupInfo?

    fun leaveGroup() : Observable<List<JoinGroupStatus?>>

    fun joinGroup(flow: JoinFlow, userType: UserType)

    fun getWelcomeUrl(): String?

    fun getStepIndex(): Int

    fun fetchJoinFlow(): Observable<GroupMeta>

    fun checkData() : Observable<Boolean>
}
