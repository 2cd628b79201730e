package com.garbevo.server_api.groups.join;

/**
 * One message of the join flow meta; the app reads none of its fields.
 */
public class GroupJoinFlowMessage {
}
