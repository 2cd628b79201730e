/*
 * Keeps groups, group statistics and per-profile group subscriptions in three separate Room
 * databases, and converts between their entities and the entry and server types the app uses.
 * Writes go through the private toEntity helpers. Reads go through the overloaded toEntry helpers,
 * which turn null entity columns into defaults such as 0.0, 0 or GOOD. Subscription queries pick a
 * DAO method by which filters were given and fold the rows into LongSparseArray maps keyed by
 * profile id. getSubscribedGroups links subscriptions to the groups table by calling getGroupInfo
 * once for each distinct group id.
 */
package com.garbevo.data.room.stores

import android.support.v4.util.LongSparseArray

import com.google.gson.Gson
import com.garbevo.data.GroupsDataStore
import com.garbevo.data.entries.GroupStats
import com.garbevo.data.entries.GroupSubscription
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.db.GroupStatsDatabase
import com.garbevo.data.room.db.GroupSubscriptionsDatabase
import com.garbevo.data.room.db.GroupsDatabase
import com.garbevo.data.room.entities.GroupEntity
import com.garbevo.data.room.entities.GroupStatsEntity
import com.garbevo.data.room.entities.GroupSubscriptionEntity
import com.garbevo.server_api.groups.search.GroupInfo
import com.garbevo.server_api.groups.stats.GroupHealthStatus
import com.garbevo.server_api.groups.stats.GroupStatsResponse
import com.garbevo.server_api.groups.stats.GroupSymptomsList

import java.util.UUID

import javax.inject.Inject

class GroupsDataStoreImpl @Inject constructor(
    private val groupsDatabase: GroupsDatabase,
    private val groupStatsDatabase: GroupStatsDatabase,
    private val groupSubscriptionsDatabase: GroupSubscriptionsDatabase,
    private val gson: Gson
) : GroupsDataStore {
    override fun getGroupInfo(groupId: UUID): GroupInfo? {
        val groupEntry = groupsDatabase.groups().getGroup(groupId)
        return groupEntry?.let { toEntry(it) }
    }

    override fun setGroupInfo(info: GroupInfo) {
        groupsDatabase.groups().insertGroup(toEntity(info))
    }

    override fun getGroupStats(groupId: UUID): GroupStats? {
        val statsEntry = groupStatsDatabase.stats().getStats(groupId)
        return statsEntry?.let { toEntry(it) }
    }

    /**
     * The server response is converted first and the caller's groupId is set afterwards, so the
     * stored row is linked to that group whatever the response held.
     */
    override fun setGroupStats(groupId: UUID, stats: GroupStatsResponse) {
        val groupStats = GroupStats.fromGroupStatsResponse(stats)
        groupStats.groupId = groupId
        groupStatsDatabase.stats().insert(toEntity(groupStats))
    }

    /**
     * Does the same write as setGroupInfo, but a null info is ignored instead of being stored.
     */
    override fun createGroupOrUpdate(groupInfo: GroupInfo?) {
        groupInfo ?: return
        groupsDatabase.groups().insertGroup(toEntity(groupInfo))
    }

    override fun createSubscription(
        groupId: UUID,
        profileId: Long,
        membershipId: UUID?
    ) {
        // New subscriptions get the current wall-clock time and the SEND state. membershipId may
        // be null here.
        groupSubscriptionsDatabase.subscriptions().insert(
            GroupSubscriptionEntity(
                profileId = profileId,
                groupId = groupId,
                membershipId = membershipId,
                syncTimestamp = System.currentTimeMillis(),
                syncState = SyncState.SEND
            )
        )
    }

    override fun deleteSubscription(groupUUID: UUID, profileId: Long) {
        groupSubscriptionsDatabase.subscriptions().deleteById(groupUUID, profileId)
    }

    override fun getGroupSubscriptionsByProfileId(
        groupId: UUID,
        vararg profileIds: Long
    ): LongSparseArray<GroupSubscription> {
        val res = LongSparseArray<GroupSubscription>()

        val dao = groupSubscriptionsDatabase.subscriptions()
        // With no profile ids, every subscription of the group is read. Otherwise only the listed
        // profiles are read; for example, profileIds 3 and 7 pass a two-element array to the DAO.
        val subscriptionEntries = when {
            profileIds.isNotEmpty() -> dao.getGroupSubscriptionsByProfileId(groupId, profileIds.toTypedArray())
            else -> dao.getGroupSubscriptions(groupId)
        }

        // Rows are keyed by profile id, so a later row for the same profile replaces an earlier
        // one. A row with a null profileId makes the !! throw.
        subscriptionEntries.forEach { e -> res.put(e.profileId!!, toEntry(e)) }
        return res
    }

    override fun getGroupSubscriptionsByProfileId(
            type: String?,
            vararg profileIds: Long
    ): LongSparseArray<Map<UUID, GroupSubscription>> {
        val res = LongSparseArray<Map<UUID, GroupSubscription>>()

        val dao = groupSubscriptionsDatabase.subscriptions()
        // The type filter is only used together with profile ids. A non-blank type with no ids
        // falls through to the unfiltered query and returns every subscription.
        val subscriptionEntries = when {
            !type.isNullOrBlank() && profileIds.isNotEmpty() ->
                dao.getGroupSubscriptionsByProfileId(type, profileIds.toTypedArray())
            profileIds.isNotEmpty() -> dao.getGroupSubscriptionsByProfileId(profileIds.toTypedArray())
            else -> dao.getGroupSubscriptions()
        }

        // Builds profile id -> (group id -> subscription). The first row for a profile creates and
        // registers a mutable map, and later rows find that same instance again through the
        // unchecked cast. For example, rows (p1,gA), (p1,gB) and (p2,gA) give p1 two groups and p2
        // one.
        subscriptionEntries.forEach { e ->
            @Suppress("UNCHECKED_CAST")
            val profileMap = res[e.profileId!!] as MutableMap<UUID, GroupSubscription>?
                ?: mutableMapOf<UUID, GroupSubscription>().also {
                    res.put(e.profileId!!, it)
                }
            profileMap[e.groupId!!] = toEntry(e)
        }
        return res
    }

    override fun hasJoinedGroups(): Boolean {
        val dao = groupSubscriptionsDatabase.subscriptions()
        // True as soon as any subscription row exists, for any profile.
        return dao.getSubscriptionCount() != 0
    }

    override fun groupJoined(groupId: UUID): Boolean {
        val dao = groupSubscriptionsDatabase.subscriptions()
        return dao.getSubscriptionCount(groupId) != 0
    }

    override fun getSubscribedGroups(): List<GroupInfo> {
        val res = mutableListOf<GroupInfo>()
        // Records the group ids already handled, so a group that several profiles subscribed to
        // appears once, in the order of its first subscription.
        val addedGroups = mutableMapOf<UUID, Boolean>()

        val dao = groupSubscriptionsDatabase.subscriptions()

        val subscriptionEntries = dao.getSubscriptions()
        subscriptionEntries.forEach { subscription ->
            val id = subscription.groupId
            if (id != null && addedGroups[id] != true) {
                addedGroups[id] = true
                // A subscription whose group has no stored GroupInfo adds nothing to the list.
                val entry = getGroupInfo(id)
                entry?.let { res.add(it) }
            }
        }

        return res
    }

    override fun getSubscriptionsWithoutMembershipId(): List<GroupSubscription> =
        groupSubscriptionsDatabase.subscriptions().getSubscriptionsWithoutMembershipId().map { toEntry(it) }

    override fun getSubscriptionsToLeave(): List<GroupSubscription> =
        groupSubscriptionsDatabase.subscriptions().getSubscriptionsToLeave().map { toEntry(it) }

    override fun assignSubscriptions(fromProfileId: Long, toProfileId: Long) =
        groupSubscriptionsDatabase.subscriptions().assignSubscriptions(fromProfileId, toProfileId)

    override fun profileHasActiveSubscriptions(profileId: Long): Boolean =
        groupSubscriptionsDatabase.subscriptions().getSubscriptionCount(profileId) != 0

    /**
     * A stored row id is required, and the !! throws on null. Missing coordinates become 0.0, and
     * the entity's promoId is exposed as programId.
     */
    private fun toEntry(group: GroupEntity): GroupInfo =
        GroupInfo().apply {
            id = group.id!!
            groupId = group.groupId
            name = group.name
            address = group.address
            latitude = group.latitude ?: 0.0
            longitude = group.longitude ?: 0.0
            place = group.place
            programId = group.promoId
            promoText = group.promoText
        }

    /**
     * An id of 0 means the group is not yet stored, so it is written as null; membersCount is
     * always written as 0.
     */
    private fun toEntity(info: GroupInfo): GroupEntity =
        GroupEntity(
            id = if (info.id == 0L) null else info.id,
            groupId = info.groupId,
            name = info.name,
            address = info.address,
            place = info.place,
            latitude = info.latitude,
            longitude = info.longitude,
            promoId = info.programId,
            promoText = info.promoText,
            membersCount = 0
        )

    /**
     * The id must be non-null. Missing counts and threshold read as 0, and a missing status reads
     * as GOOD. A stored status name that is not a GroupHealthStatus constant makes valueOf throw.
     */
    private fun toEntry(entity: GroupStatsEntity): GroupStats =
        GroupStats().apply {
            id = entity.id!!
            groupId = entity.groupId
            reportedCount = entity.reportsCount ?: 0
            membersCount = entity.membersCount ?: 0
            status = entity.status?.let { GroupHealthStatus.valueOf(it) } ?: GroupHealthStatus.GOOD
            threshold = entity.threshold ?: 0

            // Malformed symptoms JSON leaves the symptoms unset
            commonSymptoms = try {
                gson.fromJson(entity.commonSymptomsJson, GroupSymptomsList::class.java)
            } catch (e: Exception) {
                // Returning from the apply lambda skips only this assignment. Every field set
                // above is kept, and the GroupStats object is still returned.
                return@apply
            }
        }

    /**
     * An id of 0 is written as null, a null status is stored as GOOD's name, and since is always
     * null. Symptoms are serialized with Gson, which writes a null list as the JSON text null.
     */
    private fun toEntity(stats: GroupStats) =
        with(stats) {
            GroupStatsEntity(
                id = if (id == 0L) null else id,
                groupId = groupId,
                membersCount = membersCount,
                threshold = threshold,
                reportsCount = reportedCount,
                status = status?.name ?: GroupHealthStatus.GOOD.name,
                since = null,
                commonSymptomsJson = gson.toJson(commonSymptoms)
            )
        }

    /**
     * profileId must be non-null and is applied through setLocalProfileId. A missing sync
     * timestamp reads as 0.
     */
    private fun toEntry(entity: GroupSubscriptionEntity) =
        GroupSubscription().apply {
            groupId = entity.groupId
            setLocalProfileId(entity.profileId!!)
            membershipId = entity.membershipId
            programName = entity.programName
            syncState = entity.syncState
            syncTimestamp = entity.syncTimestamp ?: 0L
        }
}
