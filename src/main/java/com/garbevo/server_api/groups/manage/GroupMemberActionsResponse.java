/*
 * Lists the actions a member may take in one group, tagged with that group's id. It offers two
 * linear lookups by action type over the same list. The list must be set before either lookup is
 * called.
 */
package com.garbevo.server_api.groups.manage;

import com.garbevo.server_api.groups.search.GroupAction;
import com.garbevo.server_api.groups.search.GroupActionType;

import java.util.List;
import java.util.UUID;

public class GroupMemberActionsResponse {
    private List<GroupAction> actions;
    private UUID groupId;

    public UUID getGroupId() {
        return groupId;
    }

    public void setGroupId(UUID groupId) {
        this.groupId = groupId;
    }

    public List<GroupAction> getActions() {
        return actions;
    }

    public void setActions(List<GroupAction> actions) {
        this.actions = actions;
    }

    /**
     * Compares enum values by identity. Iterating a null actions list throws NullPointerException,
     * and an empty list gives false.
     */
    public boolean hasAction(GroupActionType type) {
        for (GroupAction action : actions) {
            if (action.getAction() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first matching action in list order, or null when none matches. Calling
     * hasAction first and then this walks the list twice.
     */
    public GroupAction getActionOfType(GroupActionType type) {
        for (GroupAction action : actions) {
            if (action.getAction() == type) {
                return action;
            }
        }
        return null;
    }
}
