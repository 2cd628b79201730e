/*
 * Runs a multi-step flow that adds a user's profiles to a group as parent, nurse or teacher. One
 * of asParent, asNurse or asTeacher must be called first. Each one clears the per-profile
 * selections and builds mSteps, a list of actions that nextStep runs in turn against the JoinFlow
 * screen; the last action performs the join. Group metadata from fetchJoinFlow is cached in a
 * BehaviorSubject and read later to decide whether the thermometer delivery step and order belong
 * to the flow. Edits from student cards go into sparse arrays keyed by profile id, and these
 * override stored profile values when the join request is built.
 */
package com.garbevo.features.group.join_flow.model

import android.content.Context
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.util.LongSparseArray
import android.text.TextUtils
import android.util.Patterns
import com.github.lzyzsd.circleprogress.Utils
import com.garbevo.data.DataStore
import com.garbevo.data.GroupsDataStore
import com.garbevo.data.entries.GroupSubscription
import com.garbevo.data.entries.SyncState
import com.garbevo.features.auth.UserSettings
import com.garbevo.features.custom_themes.ImageDensityResolver
import com.garbevo.features.group.details.model.GroupMembershipData
import com.garbevo.features.group.join_flow.JoinFlow
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.groups.GroupsApi
import com.garbevo.server_api.groups.join.CreateOrderRequest
import com.garbevo.server_api.groups.join.GroupJoinType
import com.garbevo.server_api.groups.join.GroupMeta
import com.garbevo.server_api.groups.join.JoinGroupRequest
import com.garbevo.server_api.groups.join.JoinGroupRequestProfileData
import com.garbevo.server_api.groups.join.JoinGroupResponse
import com.garbevo.server_api.groups.join.Role
import com.garbevo.server_api.groups.search.GroupInfo
import com.garbevo.server_api.profile_v2.Gender
import com.garbevo.utils.KAttributeAnalytics
import com.garbevo.utils.GarbevoDateUtils
import java.text.DateFormat
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.JvmField
import org.apache.commons.lang.StringUtils
import retrofit.RetrofitError
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import timber.log.Timber

@JoinGroupScope
class JoinGroupViewModelImpl @Inject constructor() : JoinGroupViewModel {

    /**
     * Sent with every join request; createGroupJoinBulkRequest unwraps it with !!, so a join
     * throws if this is still null.
     */
    @Inject @field:Named("installation_id") @JvmField var mDeviceId: UUID? = null
    /**
     * Identifies the group for metadata, joins, orders, subscriptions and the saved email; several
     * paths unwrap it with !!.
     */
    @Inject @field:Named("group_id") @JvmField var mGroupId: UUID? = null
    @Inject @field:Named("is_join_flow") @JvmField var mIsJoinFlow: Boolean = false
    /**
     * Turns birthday timestamps into the labels shown on student cards.
     */
    @Inject @field:Named("birthday_format") lateinit var mBirthdayFormat: DateFormat

    @Inject lateinit var userSettings: UserSettings

    @Inject lateinit var mContext: Context
    @Inject lateinit var mGroupsApi: GroupsApi
    @Inject lateinit var mDataStore: DataStore
    @Inject lateinit var mGroupsStore: GroupsDataStore
    @Inject lateinit var mMembershipData: GroupMembershipData
    @Inject lateinit var mImageDensityResolver: ImageDensityResolver

    /**
     * Holds the latest GroupMeta, so getJoinData and late subscribers get the last value; an error
     * pushed by fetchJoinFlow ends it for good.
     */
    private val joinFlowData = BehaviorSubject.create<GroupMeta>()
    /**
     * Starts as an empty array and receives every role in the metadata, not only grade roles.
     */
    private val joinFlowRoles = BehaviorSubject.create(arrayOf<Role>())
    /**
     * Starts at false, so getStudents emits a card list as soon as it is subscribed; each later
     * value rebuilds the list, and true asks the cards to show errors.
     */
    private val refreshData = BehaviorSubject.create(false)
    /**
     * Only subscribers present at the time of a check see its result; the value is true when data
     * is missing.
     */
    private val checkData = PublishSubject.create<Boolean>()

    /**
     * Holds only roles of type "school-member"; mGradeRoleLabels is the parallel array of their
     * labels, in the same order.
     */
    internal var mGradeRoles: Array<Role> = arrayOf()
    private var mGradeRoleLabels: Array<String> = arrayOf()

    /**
     * These four arrays are keyed by local profile id and hold the user's edits, which take
     * precedence over the stored profile's values; clear() wipes them. mProfileFlags holds
     * bitmasks of FLAG_JOINED and FLAG_GRADE_SELECTED.
     */
    internal val mSelectedRoles = LongSparseArray<Role>()
    internal val mSelectedNames = LongSparseArray<String>()
    internal val mSelectedBirthdays = LongSparseArray<Long>()
    internal val mProfileFlags = LongSparseArray<Int>()

    /**
     * Profiles the user means to join; it can mix stored profiles with temporary ones that have
     * negative ids from newTempProfile.
     */
    internal var mProfiles = ArrayList<UserProfileV2>()

    /**
     * Set by setDeliveryProfile and setDeliveryEmail; createOrder unwraps each of these with !!,
     * so all must be set before a full-flow join.
     */
    private var mDeliveryEmail: String? = null
    private var mDeliveryFirstName: String? = null
    private var mDeliveryProfile: UserProfileV2? = null
    private var mDeliveryTeacherName: String? = null

    private var mInfo: GroupInfo? = null
    /**
     * Next temporary id. It counts down from TEMP_PROFILE_ID, so the first three temporary
     * profiles get -1000, -1001 and -1002.
     */
    private var mProfileId: Long = TEMP_PROFILE_ID
    private var mStepIndex: Int = 0
    /**
     * Rebuilt by asNurse, asParent and asTeacher; the first entry shows the welcome screen and the
     * last performs the join.
     */
    private var mSteps = ArrayList<(JoinFlow) -> Unit>()

    /**
     * A role carrying only the id "na_school"; staff joins, and joins into groups with no roles,
     * send it in place of a grade.
     */
    private fun getNaRole(): Role {
        val role = Role()
        role.id = "na_school"
        return role
    }

    /**
     * Loaded from the store once and cached in mInfo; setJoinFlowData later replaces it with info
     * built from fetched metadata. Without a group id it returns mInfo as is, which may be null.
     */
    override val groupInfo: GroupInfo? get() = if (mInfo == null && mGroupId != null) {
        mGroupsStore.getGroupInfo(mGroupId).also { mInfo = it }
    } else {
        mInfo
    }

    override fun getProgramName(): String? = groupInfo?.programId

    override fun getGroupName(): String? = groupInfo?.name

    override fun isJoinFlow() = mIsJoinFlow

    override fun getStepIndex() = mStepIndex

    /**
     * Empty text returns false before the regex runs; otherwise the whole text must match the
     * platform email pattern.
     */
    override fun validateEmail(email: CharSequence): Boolean {
        if (TextUtils.isEmpty(email)) {
            return false
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Both names must be non-empty; names made only of spaces still pass.
     */
    fun validateName(firstName: CharSequence, lastName: CharSequence)
            = !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)

    /**
     * Each value on refreshData rebuilds the whole card list, and a new subscriber gets the list
     * for the latest flag at once.
     */
    override fun getStudents(): Observable<List<Item>> {
        return refreshData.map { showErrors ->
            return@map getStudentsItems(showErrors)
        }
    }

    override fun checkData() = checkData.asObservable()

    /**
     * Returns copies of the joined profiles with edited name and birthday applied; a missing
     * birthday becomes 0L.
     */
    override fun getJoinedProfiles() = mProfiles.map { profile ->
        return@map UserProfileV2(
                profile.id,
                findName(profile),
                profile.serverId,
                profile.gender,
                findBirthday(profile) ?: 0L,
                profile.syncState,
                profile.syncTimestamp,
                false,
                profile.iconName)
    }

    /**
     * Only stores the values. createOrder later reads them and takes the grade from mSelectedRoles
     * under this profile's id.
     */
    override fun setDeliveryProfile(profile: UserProfileV2, firstName: String, teacherName: String) {
        mDeliveryProfile = profile
        mDeliveryFirstName = firstName
        mDeliveryTeacherName = teacherName
    }

    override fun setDeliveryEmail(email: String) {
        mDeliveryEmail = email
    }

    // ---- StateObserver handling ---

    override fun getState() = mStateSubject.asObservable()

    /**
     * Replays the latest loading-state action to new observers; both join paths push
     * onLoading(true) before their work and onLoading(false) after it.
     */
    internal val mStateSubject = BehaviorSubject.create<(JoinFlow) -> Unit>()

    /**
     * Appends the display density name in lower case to the brand URL as a path segment, adding a
     * slash when needed: a URL ending "brand" with density HDPI gives one ending "brand/hdpi". If
     * either value is missing, the brand URL is returned unchanged or as null.
     */
    override fun getWelcomeUrl(): String? {
        val joinFlow = getJoinData()
        val density = mImageDensityResolver.currentDisplayDensity
        var url = joinFlow?.branding?.brandUrl
        if (url != null && density != null) {
            if (!url.endsWith("/")) {
                url += "/"
            }
            url += density.name.toLowerCase()
        }
        return url
    }

    // ---- Join Group Steps -------------------------------------------------------------------


    override fun fetchJoinFlow(): Observable<GroupMeta> {
        // Each call starts a new fetch, but the result is pushed into the subjects instead of
        // being returned directly, so callers see the cached latest value. On failure both
        // subjects end with the error, and later onNext calls on them have no effect.
        Observable.fromCallable { mGroupsApi.getGroupMeta(mGroupId) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ data ->
                    setJoinFlowData(data)
                }, { error ->
                    Timber.e(error, "failed failed to get group join flow")
                    joinFlowData.onError(error)
                    joinFlowRoles.onError(error)
                })

        return joinFlowData.asObservable()
    }

    /**
     * Returns the cached metadata stream without starting a fetch.
     */
    override fun fetchGroupMeta() = joinFlowData.asObservable()

    /**
     * Roles are processed only when present, but the metadata is emitted in either case. With
     * roles, the group info is rebuilt from the metadata, the roles go to mMembershipData for
     * groupHasRoles and findRole, and grade roles and labels are recomputed.
     */
    private fun setJoinFlowData(data: GroupMeta) {
        val roles = data.roles
        if (roles != null) {
            val arrayRoles = roles.toTypedArray()
            val gradeRoles = getGradeRoles(arrayRoles)
            mInfo = createGroupWithMeta(data)
            mMembershipData.setRoles(roles)
            mGradeRoles = getGradeRoles(arrayRoles)
            mGradeRoleLabels = getRoleLabels(gradeRoles)
            joinFlowRoles.onNext(arrayRoles)
        }

        joinFlowData.onNext(data)
    }

    /**
     * Missing coordinates become 0.0; the group id comes from injection, not from the metadata.
     */
    private fun createGroupWithMeta(meta: GroupMeta): GroupInfo {
        val info = GroupInfo()
        info.groupId = mGroupId
        info.name = meta.name
        info.address = meta.address
        info.place = meta.place
        info.latitude = meta.latitude ?: 0.0
        info.longitude = meta.longitude ?: 0.0
        info.programId = meta.programId
        return info
    }

    /**
     * StringUtils.equals treats a null type as no match, so roles with no type are left out.
     */
    private fun getGradeRoles(roles: Array<Role>?): Array<Role> {
        if (roles == null) {
            return emptyArray()
        }

        val gradeRoles = roles.filter {
            StringUtils.equals("school-member", it.type)
        }
        return gradeRoles.toTypedArray()
    }

    private fun getRoleLabels(roles: Array<Role>) = roles.map { it.label }.toTypedArray()

    /**
     * Clears profiles and selections only; steps, step index, delivery fields and group info stay.
     */
    fun clear() {
        mProfileFlags.clear()
        mProfiles.clear()
        mSelectedRoles.clear()
        mSelectedNames.clear()
        mSelectedBirthdays.clear()
    }

    internal fun refresh(showError: Boolean = false) {
        refreshData.onNext(showError)
    }

    /**
     * Publishes true when any profile still lacks a name or, in a group with roles, a grade.
     */
    private fun checkDataIsValid() {
        checkData.onNext(checkDataMissing())
    }

    /**
     * Card order: spacer, header, one student card per profile, spacer, add-student card, spacer,
     * submit card, spacer. Spacer heights are dp values converted to pixels and carried in `what`.
     */
    private fun getStudentsItems(showError: Boolean): MutableList<Item> {
        val items = ArrayList<Item>()
        items.add(Item(CardType.SPACE, what = Utils.dp2px(mContext.resources, 140f).toInt()))
        items.add(Item(CardType.REGISTER_HEADER, name = getGroupName() ?: "Group"))

        // Preselection runs only while the list is empty, so refreshes keep the user's additions;
        // deleting every profile triggers it again.
        if (mProfiles.isEmpty()) {
            // Preselect active profiles of school age
            val schoolAged = mDataStore.activeProfiles.filter { it.ageInYears in 4..18 }
            mProfiles = arrayListOf(*schoolAged.toTypedArray())
        }
        // If no stored profile qualifies, one blank temporary profile is added, so the list always
        // shows at least one student card.
        if (mProfiles.isEmpty()) {
            mProfiles.add(newTempProfile())
        }

        addProfileItems(items, mProfiles, showError)

        items.add(Item(CardType.SPACE, what = Utils.dp2px(mContext.resources, 24f).toInt()))
        // The new blank profile only appears once refresh() rebuilds the list.
        items.add(Item(CardType.ADD_STUDENT, invokeAction = { _, _ ->
            mProfiles.add(newTempProfile())
            refresh()
        }))
        items.add(Item(CardType.SPACE, what = Utils.dp2px(mContext.resources, 94f).toInt()))
        // `what` is 0 when every profile has a name and 1 otherwise. Tapping with data missing
        // publishes the check and redraws with errors; otherwise it advances the step and reports
        // how many students were listed.
        items.add(Item(CardType.SUBMIT, what = if (isRegisterValid()) 0 else 1, invokeAction = { flow, _ ->
            Timber.e("add students to group")
            if (checkDataMissing()) {
                checkDataIsValid()
                refresh(true)
            } else {
                nextStep(flow)
                flow.onStudentListCreated(mProfiles.size)
            }
        }))
        items.add(Item(CardType.SPACE, what = Utils.dp2px(mContext.resources, 24f).toInt()))
        return items
    }

    /**
     * findRole may store a guessed role in mSelectedRoles while the cards are built, so building
     * the list can change the selections.
     */
    private fun addProfileItems(items: MutableList<Item>, profiles: List<UserProfileV2>, showError: Boolean) {
        profiles.forEachIndexed { index, profile ->
            val birthday = findBirthday(profile)
            val name = findName(profile)
            // A zero birthday gets an empty label; any other value is formatted with
            // mBirthdayFormat.
            val birthdayLabel = if (birthday == null || birthday != 0L) {
                mBirthdayFormat.format(birthday)
            } else {
                ""
            }
            val role = findRole(profile, mGradeRoles)
            // changeAction copies card edits into the sparse arrays; deleteAction removes the
            // profile from mProfiles and rebuilds the list, while its edits stay until clear().
            items.add(Item(CardType.STUDENT,
                    profile.id.toString(),
                    mGradeRoles,
                    mGradeRoleLabels,
                    name,
                    role,
                    birthday,
                    birthdayLabel,
                    index,
                    profile,
                    showError,
                    changeAction = { _, item ->
                        item.profile?.let { changed ->
                            mSelectedNames.put(changed.id, item.name)
                            // The name is always stored, even null, but the date and role only
                            // when set. Picking a role also sets FLAG_GRADE_SELECTED; the list is
                            // not rebuilt, only the check is published.
                            item.date?.let { mSelectedBirthdays.put(changed.id, it) }
                            item.role?.let {
                                mSelectedRoles.put(changed.id, it)
                                mProfileFlags.put(changed.id,
                                        flagsByAddingFlag(mProfileFlags.get(changed.id, 0), FLAG_GRADE_SELECTED))
                            }
                        }
                        checkDataIsValid()
                    },
                    deleteAction = { _, item ->
                        item.profile?.let { removed -> mProfiles.remove(removed) }
                        refresh()
                    }))
        }
    }

    /**
     * Returns the current id and then decrements it. The new profile has no name or server id,
     * unknown gender, a zero birthday and sync state SEND.
     */
    internal fun newTempProfile(): UserProfileV2 {
        val id = mProfileId
        mProfileId = id - 1
        return UserProfileV2(id, null, null, Gender.UNKNOWN, 0L, SyncState.SEND, 0L, false, "default")
    }

    /**
     * An edited name takes precedence over the stored one, and the stored name may be null.
     */
    private fun findName(profile: UserProfileV2): String? {
        return mSelectedNames.get(profile.id, profile.name)
    }

    private fun findBirthday(profile: UserProfileV2): Long? {
        return mSelectedBirthdays.get(profile.id, profile.dobTimestamp)
    }

    /**
     * Lookup order: a role already chosen or resolved; the membership's role; the first grade role
     * whose range holds the stored birth date, not an edited one; else null. The second and third
     * results are cached, so a guess sticks until the user changes it or clear() runs.
     */
    internal fun findRole(profile: UserProfileV2, roles: Array<Role>?): Role? {
        val id = profile.id
        val selected = mSelectedRoles.get(id)
        if (selected != null) {
            return selected
        }

        val memberRole = mMembershipData.getRole(id)
        if (memberRole != null) {
            mSelectedRoles.put(id, memberRole)
            return memberRole
        }

        roles?.forEach { role ->
            if (isDateInGrade(role, profile.dobTimestamp)) {
                mSelectedRoles.put(id, role)
                return role
            }
        }
        return null
    }

    /**
     * Each qualification range is half-open: a birth date equal to minDate counts and one equal to
     * maxDate does not. Only qualifications marked as grades are checked.
     */
    private fun isDateInGrade(role: Role, dob: Long): Boolean {
        role.qualifications?.forEach { qualification ->
            val minDate = qualification.minDate
            val maxDate = qualification.maxDate
            if (qualification.isGrade && minDate.time <= dob && dob < maxDate.time) {
                return true
            }
        }
        return false
    }

    /**
     * The request is built inside the callable, so missing delivery data or a missing grade throws
     * there, and onErrorReturn turns that into -1. A Retrofit error yields its HTTP status; any
     * other error yields -1.
     */
    internal fun createOrder(): Observable<Int> {
        return Observable.fromCallable {
            val request = CreateOrderRequest(mGroupId!!,
                    mDeliveryEmail!!,
                    mDeliveryTeacherName!!,
                    mDeliveryFirstName!!,
                    mDeliveryProfile?.name!!,
                    mSelectedRoles[mDeliveryProfile?.id!!]?.id!!)
            mGroupsApi.createThermometerOrder(mGroupId, request)
        }.map { response -> response.status }
                .onErrorReturn { error -> (error as? RetrofitError)?.response?.status ?: -1 }
    }

    /**
     * In a full flow the order must succeed before profiles are joined, and a failed order becomes
     * an IllegalStateException. On success, loading ends, the screen is told, the delivery email
     * is saved for this group and sent to analytics, and selections are cleared.
     */
    override fun joinGroup(flow: JoinFlow, userType: UserType) {
        flow.onLoading(true)
        mStateSubject.onNext { it.onLoading(true) }

        // isFullFlow() is evaluated now, on the calling thread, not when the chain runs.
        Observable.just(isFullFlow())
                .flatMap { fullFlow ->
                    if (fullFlow) {
                        // HTTP 409 Conflict counts as success along with any 2xx code, so the join
                        // still goes ahead.
                        createOrder().map { code -> is2XXDomainCode(code) || isConflictDomainCode(code) }
                    } else {
                        Observable.just(true)
                    }
                }
                .flatMap { ordered ->
                    if (ordered) {
                        joinGroup()
                    } else {
                        Observable.error<List<JoinGroupStatus>>(IllegalStateException("failed to create order"))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mStateSubject.onNext { it.onLoading(false) }
                    flow.onLoading(false)
                    flow.onGroupJoined(mGroupId!!, getWelcomeUrl(), userType)

                    mDeliveryEmail?.let {
                        userSettings.setUserEmail(it, mGroupId!!)
                        KAttributeAnalytics.setEmail(it)
                    }

                    clear()
                    Timber.d("joined group: %s", mGroupId)
                }, { error ->
                    mStateSubject.onNext { it.onLoading(false) }
                    flow.onLoading(false)
                    flow.onGroupJoinError(error)
                    Timber.e(error, "failed to join group")
                })
    }

    /**
     * Integer division keeps the hundreds digit: 204 gives true, while 199 and -1 give false.
     */
    internal fun is2XXDomainCode(code: Int): Boolean {
        return code / 100 == 2
    }

    /**
     * joinBulk turns failures into statuses rather than throwing; verifyJoinStatus then turns any
     * failed status into JoinGroupException so the subscriber's error path runs.
     */
    private fun joinGroup(): Observable<List<JoinGroupStatus>> {
        return Observable.fromCallable { getProfilesToJoin() }
                .map { profilesToJoin -> joinBulk(profilesToJoin) }
                .map { status -> verifyJoinStatus(status) }
    }

    /**
     * Profiles flagged FLAG_JOINED are skipped, so a retry after a partial failure sends only the
     * rest.
     */
    private fun getProfilesToJoin(): List<UserProfileV2> {
        return mProfiles
                .filterNot {
                    val flags = mProfileFlags.get(it.id, 0)
                    isJoined(flags)
                }
    }

    private fun verifyJoinStatus(status: List<JoinGroupStatus>): List<JoinGroupStatus> {
        if (hasJoinError(status)) {
            throw JoinGroupException(status)
        }

        return status
    }

    /**
     * An empty list has no failures, so joining zero profiles counts as success.
     */
    private fun hasJoinError(statuses: List<JoinGroupStatus>): Boolean {
        return statuses.any { !it.hasSucceded() }
    }

    /**
     * Profiles returned by the server are saved locally as synced profiles, with the gender string
     * upper-cased for Gender.valueOf, which throws on unknown names. They must exist before
     * activeProfilesByServerId is read; otherwise their memberships would find no local profile to
     * subscribe.
     */
    private fun joinBulk(request: JoinGroupRequest): JoinGroupResponse {
        val response = mGroupsApi.joinGroup(request)

        response.profiles.forEach { profile ->
            val dobTimestamp = GarbevoDateUtils.getTimestampFromServerFormattedTime(profile.birthday)
            val gender = profile.gender?.let { Gender.valueOf(it.toUpperCase()) } ?: Gender.UNKNOWN
            mDataStore.createProfile(profile.name,
                    dobTimestamp,
                    gender,
                    "default",
                    profile.profileId,
                    SyncState.SYNCED)
        }

        mGroupsStore.createGroupOrUpdate(groupInfo)

        val activeProfiles: Map<String, UserProfileV2> = mDataStore.activeProfilesByServerId

        for (group in response.memberships) {
            val profile: UserProfileV2? = activeProfiles[group.profileId]
            if (profile != null) {
                mGroupsStore.createSubscription(mGroupId, profile.id, UUID.fromString(group.groupMemberId))
            }
        }

        return response
    }

    /**
     * An empty input returns an empty list without calling the server. Any exception from the
     * request is logged, and then every sent profile gets a failed status.
     */
    private fun joinBulk(joinProfiles: List<UserProfileV2>): List<JoinGroupStatus> {
        val joined = ArrayList<JoinGroupStatus>()

        if (joinProfiles.isNotEmpty()) {
            val response = try {
                val joinRequest = createGroupJoinBulkRequest(joinProfiles)
                joinBulk(joinRequest)
            } catch (e: Exception) {
                Timber.e(e, "failed to join group")
                null
            }

            if (response?.memberships != null) {
                val subscriptions = mGroupsStore.getGroupSubscriptionsByProfileId(mGroupId)

                val activeProfiles = mDataStore.activeProfilesByServerId

                response.memberships.forEachIndexed { index, membership ->
                    val profile = activeProfiles[membership.profileId]
                    // A membership succeeds only if its server profile maps to an active local
                    // profile that now has a subscription in this group.
                    val succeeded = profile != null && subscriptions[profile.id] != null
                    // Memberships come back in the order the profiles were sent, so the joined
                    // profile is flagged and a retry leaves it out.
                    if (succeeded) {
                        val sentId = joinProfiles[index].id
                        mProfileFlags.put(sentId, flagsByAddingFlag(mProfileFlags.get(sentId, 0), FLAG_JOINED))
                    }
                    // A membership with no matching local profile is reported under id -1.
                    val profileId = profile?.id ?: -1
                    val groupStatus = JoinGroupStatus.newStatus(
                            profileId, ProfileActionType.ADD_PROFILE, succeeded)
                    joined.add(groupStatus)
                }
            } else {
                joinProfiles.forEach { profile ->
                    val groupStatus = JoinGroupStatus.newStatus(
                            profile.id, ProfileActionType.ADD_PROFILE, false)
                    joined.add(groupStatus)
                }
            }
        }

        return joined
    }

    /**
     * The role is the selected one; failing that, "na_school" when the group has no roles;
     * otherwise no role is sent. Joined profiles are filtered out a second time here.
     */
    private fun createGroupJoinBulkRequest(profiles: List<UserProfileV2>): JoinGroupRequest {
        val groupJoins = mutableListOf<JoinGroupRequestProfileData>()

        profiles.forEach { profile ->
            val role = mSelectedRoles[profile.id] ?: if (!groupHasRoles()) getNaRole() else null

            val id = profile.id
            val flags = mProfileFlags.get(id, 0)
            if (!isJoined(flags)) {
                val profileData = membershipWithProfile(profile, role)
                groupJoins.add(profileData)
            }
        }

        return JoinGroupRequest(mGroupId!!, mDeviceId!!, groupJoins)
    }

    /**
     * Profiles with a server id send only that id and roles, while new profiles send name, gender
     * and birthday instead. A new profile with no name throws at findName(profile)!!, which
     * joinBulk catches and reports as a failure for every profile.
     */
    private fun membershipWithProfile(profile: UserProfileV2, role: Role?) =
            JoinGroupRequestProfileData(
                    profileId = if (profile.serverId == null) null else profile.serverId,
                    name = if (profile.serverId == null) findName(profile)!! else null,
                    gender = if (profile.serverId == null) {
                        // Unknown gender is sent as null rather than as a name.
                        val gender = if (profile.gender == Gender.UNKNOWN) {
                            null
                        } else {
                            profile.gender
                        }
                        gender?.name
                    } else {
                        null
                    },
                    birthday = if (profile.serverId == null) GarbevoDateUtils.getServerFormatTimeString(findBirthday(profile)!!) else null,
                    roles = if (role == null) null else arrayListOf(role.id)
            )

    /**
     * Queries the subscriptions for this group and profile and picks the one keyed by the profile
     * id.
     */
    private fun getGroupSubscription(profileId: Long): GroupSubscription? {
        val profiles = mGroupsStore.getGroupSubscriptionsByProfileId(mGroupId, profileId)
        return profiles[profileId]
    }

    /**
     * Work is deferred until subscription and runs on the subscriber's thread; profiles are
     * visited in ascending key order of the sparse array, giving one status each.
     */
    override fun leaveGroup(): Observable<List<JoinGroupStatus?>> {
        return Observable.fromCallable {
            val profiles = mMembershipData.profiles
            val status = ArrayList<JoinGroupStatus>()
            for (i in 0 until profiles.size()) {
                status.add(leaveGroup(profiles.keyAt(i)))
            }
            return@fromCallable status
        }
    }

    /**
     * Without a local subscription, no server call is made and a failed status is returned.
     */
    private fun leaveGroup(profileId: Long): JoinGroupStatus {
        val subscription = getGroupSubscription(profileId)
        if (subscription == null) {
            return JoinGroupStatus.newStatus(profileId, ProfileActionType.REMOVE_PROFILE, false)
        }

        var status = false
        try {
            mGroupsApi.leaveGroup(subscription.membershipId)
            status = true
        } catch (e: Exception) {
            Timber.e(e, "failed to leave group")
        }

        // The local subscription and the group's saved email are removed only after the server
        // call succeeds; since the email is stored per group, leaving with any one profile removes
        // it.
        if (status) {
            mGroupsStore.deleteSubscription(mGroupId, profileId)
            userSettings.removeUserEmail(mGroupId!!)
        }

        return JoinGroupStatus.newStatus(profileId, ProfileActionType.REMOVE_PROFILE, status)
    }

    private fun groupHasRoles(): Boolean {
        val roles = mMembershipData.getRoles()
        return roles != null && roles.isNotEmpty()
    }

    override fun getStepCount(): Int {
        // Two entries are excluded from the count: the first one, showWelcome, and the last one,
        // which starts the join. For example, a parent flow of 4 entries reports 2 steps.
        return mSteps.size - 2
    }

    /**
     * The step after the current index is always invoked, but the index only advances while
     * another entry follows, so it never points at the final join entry. With 4 entries, index 2
     * invokes entry 3, the join, and stays at 2, so calling again runs the join again.
     */
    override fun nextStep(flow: JoinFlow) {
        val step = mStepIndex + 1
        if (step + 1 < mSteps.size) {
            mStepIndex = step
        }

        mSteps[step].invoke(flow)
    }

    /**
     * Only moves the index, not below 0; no step is invoked, so the caller must show the previous
     * screen.
     */
    override fun prevStep(flow: JoinFlow) {
        if (mStepIndex > 0){
            mStepIndex--
        }
    }

    private var mUserType: UserType? = null
    override fun getUserType(): UserType? = mUserType

    /**
     * False until metadata has arrived, so flows built earlier take the lite path.
     */
    private fun isFullFlow(): Boolean {
        val joinFlow = getJoinData()
        return joinFlow?.joinFlowType == GroupJoinType.FLUENCY_FULL
    }

    private fun getJoinData() = joinFlowData.value

    private fun joinAsParent(flow: JoinFlow) {
        joinGroup(flow, UserType.PARENT)
    }

    /**
     * Uses the stored profile with id -2, else the active profile with the lowest id, else a newly
     * created default profile. It is given the "na_school" role, and its flags are reset to 0, so
     * it is sent again even if it was flagged as joined. No order is created on this path, even in
     * a full flow.
     */
    private fun joinAsStaff(flow: JoinFlow, userType: UserType) {
        flow.onLoading(true)
        mStateSubject.onNext { it.onLoading(true) }

        Observable.fromCallable {
                    var profile = mDataStore.getProfileById(-2)
                    if (profile == null) {
                        profile = mDataStore.activeProfiles
                                .sortedBy { it.id }
                                .firstOrNull()
                    }

                    if (profile == null) {
                        val id = mDataStore.createDefaultProfile()
                        profile = mDataStore.getProfileById(id)
                    }

                    if (profile != null) {
                        if (!containsProfile(profile, mProfiles)) {
                            mProfiles.add(profile)
                        }

                        mSelectedRoles.put(profile.id, getNaRole())
                        mProfileFlags.put(profile.id, 0)
                    }
                }.flatMap { joinGroup() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mStateSubject.onNext { it.onLoading(false) }
                    flow.onLoading(false)
                    flow.onGroupJoined(mGroupId!!, getWelcomeUrl(), userType)

                    mDeliveryEmail?.let {
                        userSettings.setUserEmail(it, mGroupId!!)
                        KAttributeAnalytics.setEmail(it)
                    }

                    clear()
                    Timber.d("joined group: %s", mGroupId)
                }, { error ->
                    mStateSubject.onNext { it.onLoading(false) }
                    flow.onLoading(false)
                    flow.onGroupJoinError(error)
                    Timber.e(error, "failed to join group")
                })
    }

    private fun containsProfile(profile: UserProfileV2, list: Collection<UserProfileV2>)
            = list.any { it.id == profile.id }

    /**
     * Builds three entries: welcome, then delivery and a NURSE join in a full flow, or privacy and
     * a NURSE_LITE join otherwise.
     */
    override fun asNurse(): JoinGroupViewModel {
        clear()
        mStepIndex = 0
        mSteps = ArrayList()
        mSteps.add { flow -> flow.showWelcome() }
        if (isFullFlow()) {
            mUserType = UserType.NURSE
            mSteps.add { flow -> flow.showThermometerDelivery() }
            mSteps.add { flow -> joinAsStaff(flow, UserType.NURSE) }
        } else {
            mUserType = UserType.NURSE_LITE
            mSteps.add { flow -> flow.showPrivacy() }
            mSteps.add { flow -> joinAsStaff(flow, UserType.NURSE_LITE) }
        }
        return this
    }

    /**
     * The push-notification entry is added only if notifications are disabled at build time, and
     * delivery only in a full flow, so a parent flow has 4 to 6 entries.
     */
    override fun asParent(): JoinGroupViewModel {
        clear()
        mStepIndex = 0
        mUserType = UserType.PARENT
        mSteps = arrayListOf<(JoinFlow) -> Unit>(
                { flow -> flow.showWelcome() },
                { flow -> flow.showRegisterStudents() })
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            mSteps.add { flow -> flow.showPushNotifications() }
        }
        mSteps.add { flow -> flow.showPrivacy() }
        if (isFullFlow()) {
            mSteps.add { flow -> flow.showThermometerDelivery() }
        }
        mSteps.add { flow -> joinAsParent(flow) }
        return this
    }

    /**
     * Builds three entries: welcome, privacy and a TEACHER staff join.
     */
    override fun asTeacher(): JoinGroupViewModel {
        clear()
        mStepIndex = 0
        mUserType = UserType.TEACHER
        mSteps = arrayListOf<(JoinFlow) -> Unit>(
                { flow -> flow.showWelcome() },
                { flow -> flow.showPrivacy() },
                { flow -> joinAsStaff(flow, UserType.TEACHER) })
        return this
    }

    /**
     * Checks names only; roles are checked by checkDataMissing.
     */
    internal fun isRegisterValid(): Boolean {
        if (mProfiles.isEmpty()) {
            return false
        }
        return mProfiles.find { findName(it).isNullOrEmpty() } == null
    }

    /**
     * findRole runs for every profile here, so this check can also store guessed roles.
     */
    private fun checkDataMissing() = mProfiles.any {
        val name = findName(it)
        val role = findRole(it, mGradeRoles)
        name.isNullOrEmpty() || (groupHasRoles() && role == null)
    }

    internal fun isConflictDomainCode(code: Int) = code == 409

    /**
     * Bit 0 marks a joined profile and bit 1 a chosen grade: flagsByAddingFlag(1,
     * FLAG_GRADE_SELECTED) gives 3, and isJoined(3) is true.
     */
    companion object {
        private const val TEMP_PROFILE_ID: Long = -1000
        private const val FLAG_JOINED = 1 shl 0
        private const val FLAG_GRADE_SELECTED = 1 shl 1

        private fun isJoined(flags: Int) = isSet(flags, FLAG_JOINED)

        internal fun flagsByAddingFlag(flags: Int, flagToAdd: Int) = flags or flagToAdd

        private fun isSet(flagsMask: Int, flag: Int) = (flagsMask and flag) != 0

    }
}
