/*
 * Pairs a GroupActionType with a promo text string. Only the action has a setter here.
 */
package com.garbevo.server_api.groups.search;

public class GroupAction {

    private String promoText;
    private GroupActionType action;

    public String getPromoText() {
        return promoText;
    }

    public GroupActionType getAction() {
        return action;
    }

    public void setAction(GroupActionType action) {
        this.action = action;
    }
}
