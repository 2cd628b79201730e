package com.garbevo.server_api.groups.manage;

/**
 * Memberships created by a bulk join; the app reads none of its fields.
 */
public class GroupMemberships {
}
