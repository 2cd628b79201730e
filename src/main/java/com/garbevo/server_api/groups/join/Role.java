/*
 * Holds one group role as the server returns it, with its qualifications as nested birth-date
 * windows. Only the id has a setter, so the app can build a role that carries nothing but an id
 * for a request.
 */
package com.garbevo.server_api.groups.join;

import java.util.Date;
import java.util.List;

/**
 * A role a group offers its members (a school grade, staff, ...). Requests carry only the id
 * (RoleSerializer); responses carry the whole role.
 */
public class Role {
    private String id;
    private String label;
    private String shortLabel;
    private String longLabel;
    private String type;
    /**
     * Null when the response has no qualifications list, so a reader has to check before
     * iterating.
     */
    private List<Qualification> qualifications;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public String getLongLabel() {
        return longLabel;
    }

    public String getType() {
        return type;
    }

    public List<Qualification> getQualifications() {
        return qualifications;
    }

    /**
     * A birth-date window [minDate, maxDate) that qualifies a profile for the role; grade windows
     * pick a child's grade from the birthday.
     */
    public static class Qualification {
        /**
         * Both dates come only from deserialization and stay null when the response leaves them
         * out.
         */
        private Date minDate;
        private Date maxDate;
        private boolean grade;

        public Date getMinDate() {
            return minDate;
        }

        public Date getMaxDate() {
            return maxDate;
        }

        public boolean isGrade() {
            return grade;
        }
    }
}
