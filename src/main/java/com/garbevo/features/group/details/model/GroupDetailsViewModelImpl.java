/*
 * Loads stats and info for the group named by the injected groupId. Each stream emits the copy
 * held in GroupsDataStore first, then a value fetched from GroupsApi, which is also written back
 * to the store. Observable.concat subscribes to the network source only after the cached source
 * completes, so the stored value always comes first. The no-arg constructor sets nothing; every
 * field is filled by member injection, so no method may run before injection.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.entries.GroupStats;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.search.FindGroupsInfoResponse;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

class GroupDetailsViewModelImpl implements GroupDetailsViewModel {

    @Inject
    @Named("group_id") UUID groupId;
    @Inject Context context;
    @Inject GroupsApi groupsApi;
    @Inject PromoAreaApi promoApi;
    @Inject GroupMessagesApi messagesApi;
    @Inject GroupsDataStore groupsStore;
    @Inject ImageDensityResolver imageDensityResolver;

    @Inject
    GroupDetailsViewModelImpl() {
    }

    @Override
    public Observable<GroupStats> getStats() {
        return Observable.concat(
                getCachedGroupStats(),
                updateGroupStats());
    }

    @Override
    public Observable<GroupInfo> getGroupInfo() {
        // Nothing here runs until subscription, because both sources are fromCallable; a failure
        // in the cache read stops the concat before the network call is made.
        return Observable.concat(
                Observable.fromCallable(() -> groupsStore.getGroupInfo(groupId)),
                Observable.fromCallable(() -> {
                    FindGroupsInfoResponse info = groupsApi.getGroupInfo(groupId);
                    groupsStore.setGroupInfo(info);
                    return info;
                }).filter(info -> info != null));
    }

    private Observable<GroupStats> getCachedGroupStats() {
        return Observable.fromCallable(() -> groupsStore.getGroupStats(groupId));
    }

    private Observable<GroupStats> updateGroupStats() {
        return Observable.fromCallable(() -> {
            // The raw response is stored before conversion, so the store keeps the server shape
            // while subscribers receive GroupStats.
            GroupStatsResponse stats = groupsApi.getGroupStats(groupId);
            groupsStore.setGroupStats(groupId, stats);
            return stats;
        })
                .map(GroupStats::fromGroupStatsResponse);
    }

    /**
     * Lets tests replace the injected API after injection has run.
     */
    @VisibleForTesting
    void setGroupsApi(GroupsApi groupsApi) {
        this.groupsApi = groupsApi;
    }
}
