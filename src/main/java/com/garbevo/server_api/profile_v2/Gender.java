/*
 * Gender values, each tied to a fixed integer id.
 */
package com.garbevo.server_api.profile_v2;

public enum Gender {
    UNKNOWN(-1),
    MALE(1),
    FEMALE(0),
    ;

    public final int id;

    Gender(int id) {
        this.id = id;
    }

    /**
     * Linear search over the values. An id with no match, such as 7, returns UNKNOWN, and -1
     * matches UNKNOWN directly.
     */
    public static Gender withId(int id) {
        for (Gender gender : Gender.values()) {
            if (gender.id == id) {
                return gender;
            }
        }

        return UNKNOWN;
    }
}
