/*
 * Declares storage for group records, group stats and the subscriptions that link groups to
 * profiles. Group info is passed in and out as the server API's GroupInfo. Stats are written as a
 * GroupStatsResponse and read back as the local GroupStats type. Subscriptions are looked up by
 * group UUID, by membership UUID or by long profile id.
 */
package com.garbevo.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import com.garbevo.data.entries.GroupStats;
import com.garbevo.data.entries.GroupSubscription;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface GroupsDataStore {
    /**
     * Group data
     */
    void createGroupOrUpdate(GroupInfo groupInfo);

    void setGroupInfo(@NonNull GroupInfo groupInfo);

    GroupInfo getGroupInfo(@NonNull UUID groupId);

    /**
     * The stats input type differs from the GroupStats that getGroupStats returns for the same
     * groupId.
     */
    void setGroupStats(@NonNull UUID groupId, @NonNull GroupStatsResponse groupStats);

    GroupStats getGroupStats(@NonNull UUID groupId);

    boolean groupJoined(@NonNull UUID groupId);

    boolean profileHasActiveSubscriptions(long profileId);

    List<GroupInfo> getSubscribedGroups();

    boolean hasJoinedGroups();

    /**
     * Results are keyed by each requested profile id in a LongSparseArray. Each value maps a group
     * UUID to that profile's subscription, and the token may be null.
     */
    LongSparseArray<Map<UUID, GroupSubscription>> getGroupSubscriptionsByProfileId(@Nullable String garbevoToken, long... profileIds);

    /**
     * Same name, narrowed to one membership id. Each profile id key therefore maps to a single
     * GroupSubscription rather than a map.
     */
    LongSparseArray<GroupSubscription> getGroupSubscriptionsByProfileId(UUID membershipId, long... profileIds);

    List<GroupSubscription> getSubscriptionsToLeave();

    /**
     * Subscription data
     */
    List<GroupSubscription> getSubscriptionsWithoutMembershipId();

    void deleteSubscription(UUID groupId, long profileId);

    void createSubscription(UUID groupId, long profileId, UUID membershipId);

    /**
     * Both arguments are long profile ids, with the owner first. Swapping them would move
     * subscriptions the other way.
     */
    void assignSubscriptions(long ownerProfileId, long deletedProfileId);
}
