package com.garbevo.server_api.groups.manage;

/**
 * Body of a single membership change; no caller builds one.
 */
public class ManageMembershipRequest {
}
