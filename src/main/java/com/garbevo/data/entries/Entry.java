/*
 * Contract for records that expose an id and carry a settable owning profile id.
 */
package com.garbevo.data.entries;

public interface Entry {

    long getId();

    long getProfileId();

    void setProfileId(long id);
}
