/*
 * Holds group membership state. Two arrays keyed by alert id, one of profiles and one of chosen
 * roles, are swapped in together by setData. A role list is published through a BehaviorSubject,
 * so subscribers get the latest list at once and getRoles can read it synchronously.
 */
package com.garbevo.features.group.details.model;

import android.support.v4.util.LongSparseArray;

import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.groups.join.Role;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class GroupMembershipData {

    private LongSparseArray<UserProfileV2> profiles = new LongSparseArray<>();
    private LongSparseArray<Role> selectedRoles = new LongSparseArray<>();
    private BehaviorSubject<List<Role>> roles = BehaviorSubject.create();

    public void setData(LongSparseArray<UserProfileV2> profileData,
                        LongSparseArray<Role> myMembershipData) {
        // Keeps the caller's arrays themselves rather than copies, so later changes the caller
        // makes show up here.
        profiles = profileData;
        selectedRoles = myMembershipData;
    }

    /**
     * Returns null when no role is stored under that id.
     */
    public Role getRole(long alertId) {
        return selectedRoles.get(alertId);
    }

    public LongSparseArray<UserProfileV2> getProfiles() {
        return profiles;
    }

    public void setRoles(List<Role> roles) {
        this.roles.onNext(roles);
    }

    /**
     * Returns null until setRoles has been called at least once.
     */
    public List<Role> getRoles() {
        return roles.getValue();
    }

    public Observable<List<Role>> getRolesObservable() {
        return roles;
    }
}
