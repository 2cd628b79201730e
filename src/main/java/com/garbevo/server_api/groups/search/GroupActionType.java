/*
 * Kinds of group action; NOMINATE and LEAVE are marked deprecated.
 */
package com.garbevo.server_api.groups.search;

public enum GroupActionType {
    @Deprecated
    NOMINATE,
    JOIN,
    @Deprecated
    LEAVE,
    INVITE,
}
