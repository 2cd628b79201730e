/*
 * Holds the chosen sponsor destination: package, URL and message. Its fields are package-private
 * so SponsorDetails can fill them directly.
 */
package com.garbevo.server_api.sponsors;

import android.support.annotation.Nullable;

public class OutboundLink {
    @Nullable
    String packageName;

    @Nullable
    String url;

    @Nullable
    String message;

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
