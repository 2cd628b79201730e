package com.garbevo.server_api.groups.join;

/**
 * Payload of the join flow response; the app reads none of its fields.
 */
public class GroupJoinFlowData {
}
