/*
 * Bundles three separately typed results about a group into one object so they travel together:
 * its info, the actions open to the member, and its stats. No field is initialized here, so each
 * getter returns null until its setter has been called. The parts are independent and nothing
 * checks that they describe the same group.
 */
package com.garbevo.server_api.groups.manage;

import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;

public class GroupInfoActionsStatsResponse {
    private GroupInfo infoResponse;
    /**
     * Its groupId is not compared with the info or stats part; keeping them about the same group
     * is up to the caller.
     */
    private GroupMemberActionsResponse actionsResponse;
    private GroupStatsResponse statsResponse;

    public GroupInfo getInfoResponse() {
        return infoResponse;
    }

    public void setInfoResponse(GroupInfo infoResponse) {
        this.infoResponse = infoResponse;
    }

    public GroupMemberActionsResponse getActionsResponse() {
        return actionsResponse;
    }

    public void setActionsResponse(GroupMemberActionsResponse actionsResponse) {
        this.actionsResponse = actionsResponse;
    }

    public GroupStatsResponse getStatsResponse() {
        return statsResponse;
    }

    public void setStatsResponse(GroupStatsResponse statsResponse) {
        this.statsResponse = statsResponse;
    }
}
