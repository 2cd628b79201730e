package com.garbevo.server_api.groups.manage;

/**
 * Body of the (deprecated) group nomination; no caller builds one.
 */
public class GroupNominateRequest {
}
