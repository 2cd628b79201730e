/*
 * Wraps a group join flow reply in two parts, a data part and a meta part carrying messages. Each
 * part is stored by reference and is null until its setter runs.
 */
package com.garbevo.server_api.groups.join;

public class GroupJoinFlowResponse {

    private GroupJoinFlowData data;
    private GroupJoinFlowMeta meta;

    public GroupJoinFlowData getData() {
        return data;
    }

    public void setData(GroupJoinFlowData data) {
        this.data = data;
    }

    public GroupJoinFlowMeta getMeta() {
        return meta;
    }

    public void setMeta(GroupJoinFlowMeta meta) {
        this.meta = meta;
    }
}
