package com.garbevo.server_api.groups.manage;

/**
 * Body of the bulk join; no caller builds one.
 */
public class GroupMembershipsRequest {
}
