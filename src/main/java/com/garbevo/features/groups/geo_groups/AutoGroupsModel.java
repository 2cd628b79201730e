/*
 * Removes the active profiles' automatic group subscriptions and bundles group details from the
 * server. leaveAutoGroups reads the active profile ids. For each of the AUTO_AGE and AUTO program
 * types it then fetches those profiles' subscriptions from GroupsDataStore and deletes each one
 * whose program name matches, emitting the total removed. getGroupInfoActionAndStats makes
 * blocking GroupsApi calls and packs their responses into one object.
 */
package com.garbevo.features.groups.geo_groups;

import android.support.annotation.VisibleForTesting;
import android.support.v4.util.LongSparseArray;

import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.entries.GroupSubscription;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.manage.GroupInfoActionsStatsResponse;
import com.garbevo.server_api.groups.manage.GroupMemberActionsResponse;
import com.garbevo.server_api.groups.search.FindGroupsInfoResponse;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

@Singleton
public class AutoGroupsModel {

	/**
	 * Program type strings matched against a subscription's program name; leaveGeoGroups deletes
	 * AUTO and leaveAgeGroups deletes AUTO_AGE.
	 */
	public static final String AUTO_AGE = "AUTO_AGE";

	@Retention(RetentionPolicy.SOURCE)
	public @interface PromoProgramType { }

	public static final String AUTO = "AUTO";

	private DataStore dataStore;
	private GroupsDataStore groupsDataStore;
	private GroupsApi groupsApi;

	@Inject
	public AutoGroupsModel(
			DataStore profileDataStore,
			GroupsDataStore groupsDataStore,
			GroupsApi groupsApi
	) {
		this.dataStore = profileDataStore;
		this.groupsDataStore = groupsDataStore;
		this.groupsApi = groupsApi;
	}

	@VisibleForTesting
	public Observable<Long[]> getActiveProfileIds() {
		// fromCallable defers the data store read until subscription, so each subscriber triggers
		// its own read. The ids are the keys of the returned sparse array, in its order, and
		// errors are logged and still passed downstream.
		return Observable.fromCallable(() -> dataStore.getActiveProfilesById())
				.map(profiles -> {
					Long[] ids = new Long[profiles.size()];
					for(int i = 0; i < profiles.size(); i++) {
						ids[i] = profiles.keyAt(i);
					}
					return ids;
				})
				.doOnError(throwable -> Timber.d(throwable, "failed to get active profile ids"));
	}

	private Observable<Integer> leaveGeoGroups() {
		return getActiveProfileIds().map(ids -> deleteSubscriptions(AUTO, ids));
	}

	private Observable<Integer> leaveAgeGroups() {
		return getActiveProfileIds().map(ids -> deleteSubscriptions(AUTO_AGE, ids));
	}

	public Observable<Integer> leaveAutoGroups() {
		// Each side emits once, so combineLatest yields a single sum. Both sides subscribe
		// separately, so the active profiles are read twice, and nothing is deleted until the
		// result is subscribed.
		return Observable.combineLatest(leaveAgeGroups(), leaveGeoGroups(), (age, geo) -> {
			return age + geo;
		});
	}

	private int deleteSubscriptions(String programType, Long ...profileIds) {
		return leaveAutoGroups(programType, subscription -> {
			groupsDataStore.deleteSubscription(subscription.getGroupId(), subscription.getLocalProfileId());
		}, profileIds);
	}

	private int leaveAutoGroups(String programType, Action1<GroupSubscription> onLeaving, Long... profileIds) {

		// The store is already queried by program type; the program name check below still counts
		// only exact matches. For example, profile 1 with two matching subscriptions and profile 2
		// with one gives a count of 3 and three onLeaving calls.
		LongSparseArray<Map<UUID, GroupSubscription>> subscriptionMap = groupsDataStore.getGroupSubscriptionsByProfileId(programType, ArrayUtils.toPrimitive(profileIds));
		int count = 0;
		for (int i = 0; i < subscriptionMap.size(); i++) {
			long profileId = subscriptionMap.keyAt(i);
			Map<UUID, GroupSubscription> subs = subscriptionMap.get(profileId);
			Set<UUID> groupIds = subs.keySet();
			for (UUID groupId : groupIds) {
				GroupSubscription sub = subs.get(groupId);
				if (StringUtils.equals(sub.getProgramName(), programType)) {
					++count;
					onLeaving.call(sub);
				}
			}

		}

		return count;
	}

	public GroupInfoActionsStatsResponse getGroupInfoActionAndStats( UUID userUri, UUID groupId, boolean hasBeenListed ){
		FindGroupsInfoResponse groupInfo = groupsApi.getGroupInfo( groupId );
		GroupMemberActionsResponse memberActions = groupsApi.getMemberActions(groupId, userUri);
		GroupStatsResponse stats = null;
		// Stats are fetched only for listed groups; otherwise the response carries null stats.
		if( hasBeenListed ) {
			stats = groupsApi.getGroupStats(groupId);
		}
		GroupInfoActionsStatsResponse infoActionsStatsResponse = new GroupInfoActionsStatsResponse();
		infoActionsStatsResponse.setInfoResponse( groupInfo );
		infoActionsStatsResponse.setActionsResponse( memberActions );
		infoActionsStatsResponse.setStatsResponse( stats );
		return infoActionsStatsResponse;
	}

}
