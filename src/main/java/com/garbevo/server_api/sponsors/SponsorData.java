/*
 * A one-field holder for the brand id, which the caller can set as well as deserialization.
 */
package com.garbevo.server_api.sponsors;

/**
 * The sponsor brand that applies to this device, by brand id.
 */
public class SponsorData {
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
