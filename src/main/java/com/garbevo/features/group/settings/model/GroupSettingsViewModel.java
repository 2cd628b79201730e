/*
 * Builds the rows of the group settings screen, one per member profile with its school-member
 * role. getSettingsItems combines the roles stream of the shared membership data with subscription
 * entries fetched from the server. It matches each entry to a locally stored active profile and
 * creates any missing local subscription record. It then sorts the rows by name, hands the profile
 * and role maps to the membership data, and publishes the list on the main thread through one
 * shared subject. The other methods read group info, the stored email and check an email address.
 */
package com.garbevo.features.group.settings.model;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Patterns;

import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.entries.GroupSubscription;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.group.details.model.GroupMembershipData;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.join.Role;
import com.garbevo.server_api.groups.manage.GroupSubscriptionEntry;
import com.garbevo.server_api.groups.search.GroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class GroupSettingsViewModel {

    /**
     * Shared by every call to getSettingsItems; as a PublishSubject it passes on only lists
     * emitted after an observer subscribes, and a null list signals a failed load.
     */
    PublishSubject<List<Item>> groupSettingsItemsSubject = PublishSubject.create();

    /**
     * Holds the current load so that a repeated call can cancel it first.
     */
    private Subscription settingsSubscription;

    @Inject
    @Named("group_id")
    UUID groupId;
    @Inject
    @Named("installation_id")
    UUID installationId;
    /**
     * May be null; getGroupName and getProgramName then return an empty string.
     */
    @Inject
    @Named("group_info_db")
    @Nullable
    GroupInfo groupInfo;
    @Inject
    Context context;
    @Inject
    GroupsApi api;
    @Inject
    DataStore dataStore;
    @Inject
    GroupsDataStore groupsStore;
    @Inject
    GroupMembershipData membershipData;
    @Inject
    UserSettings userSettings;

    @Inject
    public GroupSettingsViewModel() {
    }

    public Observable<List<Item>> getSettingsItems() {
        if (settingsSubscription != null) {
            settingsSubscription.unsubscribe();
        }
        // The server call runs on the io scheduler when subscribed; combineLatest then reruns the
        // combiner with those entries whenever the roles observable emits, so each new roles value
        // yields a fresh list.
        settingsSubscription = Observable.combineLatest(membershipData.getRolesObservable(), Observable.fromCallable(() -> api.getGroupSubscriptions(groupId, installationId)),
                (roles, subscriptionEntries) -> {
                    List<Item> items = new ArrayList<>();
                    LongSparseArray<UserProfileV2> profiles = new LongSparseArray<>();
                    LongSparseArray<Role> grades = new LongSparseArray<>();
                    // Maps server profile id to local active profile; entries whose id has no
                    // match are logged and skipped.
                    Map<String, UserProfileV2> allProfiles = dataStore.getActiveProfilesByServerId();
                    LongSparseArray<GroupSubscription> allSubscriptions = groupsStore.getGroupSubscriptionsByProfileId(groupId);
                    for (GroupSubscriptionEntry subscription : subscriptionEntries) {
                        String id = subscription.getProfileId();
                        UserProfileV2 profile = allProfiles.get(id);
                        if (profile != null) {
                            long profileId = profile.getId();
                            Role role = findGradeRole(subscription.getRoles());
                            profiles.put(profileId, profile);
                            // The role is null when the entry has no school-member role, and the
                            // row then shows an empty label.
                            grades.put(profileId, role);
                            GroupSubscription local = allSubscriptions.get(profileId);
                            // Only profiles without a local record get one; UUID.fromString throws
                            // on a malformed membership id, which ends this load through the error
                            // handler.
                            if (local == null) {
                                Timber.d("creating local subscription for profile: %s, profileId: %d, groupId: %s, membershipId: %s",
                                        id, profileId, groupId, subscription.getMembershipId());
                                groupsStore.createSubscription(groupId, profileId, UUID.fromString(subscription.getMembershipId()));
                            }
                            items.add(Item.newItem(profile, role));
                        } else {
                            Timber.w("profile with id: %s not found.", id);
                        }
                    }
                    sort(items);
                    // Passes the profile and role maps, keyed by local profile id, for the listed
                    // members to the shared membership data.
                    membershipData.setData(profiles, grades);
                    return items;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items-> groupSettingsItemsSubject.onNext(items),
                        throwable -> {
                            // On failure observers get null instead of an error, so the subject is
                            // not terminated and still delivers the next call's results.
                            groupSettingsItemsSubject.onNext(null);
                            Timber.e(throwable, "error while fetching group settings items");
                        });
        // Returned as a plain Observable so callers cannot push values into the subject.
        return groupSettingsItemsSubject.asObservable();
    }

    /**
     * Sorts in place, putting items without a profile last and treating a null or blank name as an
     * empty string compared without case; names "bob", null and "Alice" come out as null, "Alice",
     * "bob".
     */
    private void sort(List<Item> items) {
        Collections.sort(items, (i1, i2) -> {
            UserProfileV2 p1 = i1.profile;
            UserProfileV2 p2 = i2.profile;
            if (p1 == null && p2 == null) {
                return 0;
            } else if (p1 == null) {
                return 1;
            } else if (p2 == null) {
                return -1;
            }
            return StringUtils.defaultIfBlank(p1.getName(), "").compareToIgnoreCase(StringUtils.defaultIfBlank(p2.getName(), ""));
        });
    }

    // Returns the first "school-member" role, or null if there is none.
    private Role findGradeRole(List<Role> roles) {
        if (roles != null) {
            for (Role role : roles) {
                if (TextUtils.equals("school-member", role.getType())) {
                    return role;
                }
            }
        }
        return null;
    }

    public Observable<List<Role>> getRoles() {
        return membershipData.getRolesObservable();
    }

    /**
     * Returns an empty string when no stored group info was injected.
     */
    public String getGroupName() {
        return groupInfo != null ? groupInfo.getName() : "";
    }

    public String getProgramName() {
        return groupInfo != null ? groupInfo.getProgramId() : "";
    }

    /**
     * Null or empty input is rejected before Android's email pattern, which must match the whole
     * sequence.
     */
    public boolean validateEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public String getEmail() {
        return userSettings.getUserEmail(groupId);
    }
}
