/*
 * Kinds of change that a JoinGroupStatus records against a profile.
 */
package com.garbevo.features.group.join_flow.model;

public enum ProfileActionType {
    ADD_PROFILE,
    REMOVE_PROFILE,
    UPDATE_PROFILE
}
