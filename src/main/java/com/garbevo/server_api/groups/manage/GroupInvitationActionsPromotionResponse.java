/*
 * Combines four results about a group into one holder: a loaded invitation, member actions, group
 * info and stats. It reuses the info, actions and stats types of the info-actions-stats bundle and
 * adds the invitation part. No field is initialized, so every getter returns null until the
 * matching setter runs. Nothing here ties the four parts to the same group id.
 */
package com.garbevo.server_api.groups.manage;

import com.garbevo.server_api.groups.invite.LoadInvitationResponse;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;

public class GroupInvitationActionsPromotionResponse {
    /**
     * Only this field sets the class apart from the info-actions-stats bundle; the other three use
     * the same types.
     */
    private LoadInvitationResponse invitationResponse;
    private GroupMemberActionsResponse actionsResponse;
    private GroupInfo infoResponse;
    private GroupStatsResponse statsResponse;

    public LoadInvitationResponse getInvitationResponse() {
        return invitationResponse;
    }

    public void setInvitationResponse(LoadInvitationResponse invitationResponse) {
        this.invitationResponse = invitationResponse;
    }

    public GroupMemberActionsResponse getActionsResponse() {
        return actionsResponse;
    }

    public void setActionsResponse(GroupMemberActionsResponse actionsResponse) {
        this.actionsResponse = actionsResponse;
    }

    public GroupInfo getInfoResponse() {
        return infoResponse;
    }

    public void setInfoResponse(GroupInfo infoResponse) {
        this.infoResponse = infoResponse;
    }

    public GroupStatsResponse getStatsResponse() {
        return statsResponse;
    }

    public void setStatsResponse(GroupStatsResponse statsResponse) {
        this.statsResponse = statsResponse;
    }
}
