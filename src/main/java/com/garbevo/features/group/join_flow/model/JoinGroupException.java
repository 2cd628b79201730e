/*
 * Unchecked exception that carries a list of JoinGroupStatus entries alongside the usual message
 * and cause. Every constructor takes the list and stores the reference as given, and getStatusList
 * returns that same reference, which may be null or mutable.
 */
package com.garbevo.features.group.join_flow.model;

import java.util.List;

public class JoinGroupException extends RuntimeException {

    public JoinGroupException(List<JoinGroupStatus> statusList) {
        mStatusList = statusList;
    }

    public JoinGroupException(String message, List<JoinGroupStatus> statusList) {
        super(message);
        mStatusList = statusList;
    }

    public JoinGroupException(String message, Throwable cause, List<JoinGroupStatus> statusList) {
        super(message, cause);
        mStatusList = statusList;
    }

    public JoinGroupException(Throwable cause, List<JoinGroupStatus> statusList) {
        super(cause);
        mStatusList = statusList;
    }

    public List<JoinGroupStatus> getStatusList() {
        return mStatusList;
    }

    private List<JoinGroupStatus> mStatusList;
}
