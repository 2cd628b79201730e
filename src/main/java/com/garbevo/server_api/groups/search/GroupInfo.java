/*
 * A plain mutable record shared by search results and the local store. The server identifies a
 * group by groupId, while the store uses id, so the two must not be confused when matching groups.
 */
package com.garbevo.server_api.groups.search;

import java.util.UUID;

/**
 * A group as the search service returns it and as the local groups store keeps it; id is the
 * local row id (0 until the group is stored).
 */
public class GroupInfo {
    /**
     * transient keeps the local row id out of serialization that honours the keyword, so it is not
     * sent to the server and reads 0 after deserialization until setId runs.
     */
    private transient long id;
    private UUID groupId;
    private String name;
    private String address;
    private String place;
    /**
     * Primitive doubles, so a group with no coordinates reads as 0.0, 0.0, which is a real point,
     * rather than null.
     */
    private double latitude;
    private double longitude;
    private String programId;
    private String promoText;

    public long getId() {
        return id;
    }

    /**
     * Set once the group has a row in the local store.
     */
    public void setId(long id) {
        this.id = id;
    }

    public UUID getGroupId() {
        return groupId;
    }

    public void setGroupId(UUID groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }
}
