/*
 * Holds a promo's id and content URL, which Gson maps from the JSON keys "id" and "url";
 * PromoAreaApiImpl.loadPromoAreaContent reads both to fetch the HTML and label the result.
 */
package com.garbevo.features.illness_history.model;

import com.google.gson.annotations.SerializedName;

public class PromoAreaResponse {

    @SerializedName("url")
    public String contentUrl;

    @SerializedName("id")
    public String promoId;

    public PromoAreaResponse(String contentUrl, String promoId) {
        this.contentUrl = contentUrl;
        this.promoId = promoId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }
}
