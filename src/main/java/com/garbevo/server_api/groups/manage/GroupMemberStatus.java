/*
 * The two states a group member can be in: joined or left.
 */
package com.garbevo.server_api.groups.manage;

public enum GroupMemberStatus {
    JOINED,
    LEFT
}
