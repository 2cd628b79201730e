/*
 * Holds the list of messages attached to a group join flow response, read and replaced through one
 * getter and setter.
 */
package com.garbevo.server_api.groups.join;

import java.util.List;

public class GroupJoinFlowMeta {

    private List<GroupJoinFlowMessage> messages;

    public List<GroupJoinFlowMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<GroupJoinFlowMessage> messages) {
        this.messages = messages;
    }
}
