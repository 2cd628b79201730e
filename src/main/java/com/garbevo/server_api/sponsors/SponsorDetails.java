/*
 * Holds a sponsor name and up to three SponsorLink options read from JSON, and reduces them to one
 * OutboundLink. The result depends on the apps installed for the given Context.
 */
package com.garbevo.server_api.sponsors;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.garbevo.utils.GarbevoUtil;

import org.apache.commons.lang.StringUtils;

public class SponsorDetails {
    private String name;

    private SponsorLink target;

    /**
     * Gson reads this field from the JSON key amazon_prime.
     */
    @SerializedName("amazon_prime")
    private SponsorLink amazonPrime;

    private SponsorLink web;

    public SponsorDetails() {
    }

    public SponsorDetails(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SponsorLink getTarget() {
        return target;
    }

    public void setTarget(SponsorLink target) {
        this.target = target;
    }

    public SponsorLink getAmazonPrime() {
        return amazonPrime;
    }

    public void setAmazonPrime(SponsorLink amazonPrime) {
        this.amazonPrime = amazonPrime;
    }

    public SponsorLink getWeb() {
        return web;
    }

    public void setWeb(SponsorLink web) {
        this.web = web;
    }

    /**
     * Takes the first usable option in a fixed order: Target, then Amazon, then web. An app option
     * counts only if its package is installed and its URL is not blank. For example, if Target is
     * installed but its URL is blank, the choice falls through to Amazon. The web option sets no
     * package and does not check its URL. If no option is usable, all three fields stay null, but
     * the returned object is never null.
     */
    @NonNull
    public OutboundLink getOutboundUrl(Context context) {
        OutboundLink outboundLink = new OutboundLink();
        if (GarbevoUtil.isAppInstalled(context, "com.target.ui")
                && target != null && StringUtils.isNotBlank(this.target.getUrl())) {

            outboundLink.packageName = "com.target.ui";
            outboundLink.url = target.getUrl();
            outboundLink.message = target.getMessage();

        } else if (GarbevoUtil.isAppInstalled(context, "com.amazon.now")
                && amazonPrime != null && StringUtils.isNotBlank(amazonPrime.getUrl())) {

            outboundLink.packageName = "com.amazon.now";
            outboundLink.url = amazonPrime.getUrl();
            outboundLink.message = amazonPrime.getMessage();

        } else if (web != null) {
            outboundLink.url = web.getUrl();
            outboundLink.message = web.getMessage();
        }

        return outboundLink;
    }

    /**
     * Reads only the web link and ignores installed apps, so it can differ from the choice made by
     * getOutboundUrl.
     */
    @Nullable
    public String getWebUrl() {
        return web != null ?  web.getUrl() : null;
    }
}
