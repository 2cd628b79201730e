/*
 * Mutable record of one outcome in the join flow: a profile id, the ProfileActionType applied to
 * it, and whether it succeeded. JoinGroupException carries a list of these.
 */
package com.garbevo.features.group.join_flow.model;

public class JoinGroupStatus {

    /**
     * Builds a status in one call through the setters; a null type is stored as is.
     */
    public static JoinGroupStatus newStatus(long profileId, ProfileActionType type, boolean hasSucceded) {
        JoinGroupStatus status = new JoinGroupStatus();
        status.setProfileId(profileId);
        status.setActionType(type);
        status.setHasSucceded(hasSucceded);
        return status;
    }

    public long getProfileId() {
        return mProfileId;
    }

    public void setProfileId(long profileId) {
        this.mProfileId = profileId;
    }

    public ProfileActionType getActionType() {
        return mActionType;
    }

    public void setActionType(ProfileActionType actionType) {
        this.mActionType = actionType;
    }

    public boolean hasSucceded() {
        return mHasSucceded;
    }

    public void setHasSucceded(boolean hasSucceded) {
        this.mHasSucceded = hasSucceded;
    }

    private long mProfileId;
    private ProfileActionType mActionType;
    private boolean mHasSucceded;
}
