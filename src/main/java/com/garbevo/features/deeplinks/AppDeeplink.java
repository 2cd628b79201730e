/*
 * Marks deep link handlers for DeepLinkDispatch, which joins each path in value with both listed
 * prefixes; kept in class files, not at runtime.
 */
package com.garbevo.features.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DeepLinkSpec(
        prefix = {
                "https://app.health-vendor.example",
                "healthapp://app.health-vendor.example"
        }
)
@Retention(RetentionPolicy.CLASS)
public @interface AppDeeplink {
    String[] value();
}
