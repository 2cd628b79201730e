/*
 * Builds a group-search query as a string-keyed map. Each option that is set becomes one entry
 * under a fixed key, and options that are never set are left out. The nested Builder writes a
 * limit of 10 and showInactive true first. Each with* call then adds or overwrites one entry.
 */
package com.garbevo.server_api.groups.search;

import android.support.annotation.Nullable;

import java.util.HashMap;

public class FindGroupsRequest extends HashMap<String, Object> {

    private static final String KEY_ADDRESS = "address";
    private static final String KEY_NAME = "name";
    private static final String KEY_EXACT = "exact";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LIMIT = "limit";
    private static final String KEY_GEO_GROUP = "geo_group";
    private static final String KEY_SHOW_INACTIVE = "showInactive";

    static final long serialVersionUID = 1L;

    /**
     * Unboxes the stored object, so the exact key must already hold a Boolean. getOffset and the
     * location getters need their keys set in the same way.
     */
    public boolean getExact() {
        return (boolean) get(KEY_EXACT);
    }

    public void setExact(boolean exact) {
        put(KEY_EXACT, exact);
    }

    public int getOffset() {
        return (int) get(KEY_OFFSET);
    }

    public void setOffset(int offset) {
        put(KEY_OFFSET, offset);
    }

    public void setLimit(int limit) {
        put(KEY_LIMIT, limit);
    }

    public double getLatitude() {
        return getValue(KEY_LATITUDE);
    }

    public double getLongitude() {
        return getValue(KEY_LONGITUDE);
    }

    /**
     * Unchecked cast to whatever type the caller expects. getLatitude and getLongitude unbox its
     * result to double.
     */
    private <T> T  getValue(String key) {
        return (T) get(key);
    }

    public static class Builder {

        private FindGroupsRequest mRequest = new FindGroupsRequest();

        public Builder() {
            mRequest.setLimit(10);
            // Stored as a raw entry because the outer class has no setter for this key.
            mRequest.put(KEY_SHOW_INACTIVE, true);
        }

        public Builder withAddress(@Nullable String address) {
            mRequest.put(KEY_ADDRESS, address);
            return this;
        }

        public Builder withName(String name) {
            mRequest.put(KEY_NAME, name);
            return this;
        }

        public Builder withExact(boolean exact) {
            mRequest.put(KEY_EXACT, exact);
            return this;
        }

        public Builder withOffset(int offset) {
            mRequest.put(KEY_OFFSET, offset);
            return this;
        }

        /**
         * Both keys are written even when a value is null, so the map then holds the key with a
         * null value.
         */
        public Builder withLocation(@Nullable Double latitude, @Nullable Double longitude) {
            mRequest.put(KEY_LATITUDE, latitude);
            mRequest.put(KEY_LONGITUDE, longitude);
            return  this;
        }

        public Builder withLimit(int limit) {
            mRequest.setLimit(limit);
            return  this;
        }

        public Builder withGeoGroup(boolean geoGroup) {
            mRequest.put(KEY_GEO_GROUP, geoGroup);
            return this;
        }

        /**
         * Returns the builder's own map rather than a copy, so later with* calls on the same
         * builder also change the returned request.
         */
        public FindGroupsRequest create() {
            return mRequest;
        }
    }
}
