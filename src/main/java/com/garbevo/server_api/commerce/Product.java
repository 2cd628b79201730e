/*
 * Model naming a product; a new instance starts as FLU_002 until setName replaces it.
 */
package com.garbevo.server_api.commerce;

public class Product {
    public static final String FLU_002 = "FLU-002";

    private String name;

    public Product() {
        setName(FLU_002);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
