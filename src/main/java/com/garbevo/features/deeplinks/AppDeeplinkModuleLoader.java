/*
 * Resolves an incoming URI string to one entry of a fixed, ordered table of deep link patterns, or
 * to null. Each entry is marked METHOD and carries a DeeplinkDispatcher method name, so whoever
 * receives the entry calls that method to handle the link. The only state is the unmodifiable
 * static list, which parseUri reads and never changes. Lookups go through that list in order, so
 * both the set of patterns and their order decide which handler a URI reaches. A URI that fits no
 * pattern gives null, which callers have to handle.
 */
package com.garbevo.features.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Maps deep link URI patterns to the {@link DeeplinkDispatcher} methods that handle them.
 */
public final class AppDeeplinkModuleLoader implements Parser {

    /**
     * Holds 40 entries in 20 pairs: every path pattern appears once under the https prefix and
     * once under the healthapp scheme, so a new route needs both lines. Several patterns share one
     * handler, which then has to cope with absent placeholders. intentForProfile serves profile,
     * profile/{selector}, profile/{selector}/{action} and
     * profile/{selector}/entry/{entry_id}/{action}. setup_thermometer, support, thermometer and
     * onboard/{type}/complete each appear with and without a trailing placeholder. The
     * thermometer_settings patterns carry their address placeholder in the query string instead of
     * the path. Since parseUri stops at the first match, list order picks the handler wherever two
     * patterns could fit one URI.
     */
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(
            Arrays.asList(new DeepLinkEntry("https://app.health-vendor.example/profile/{selector}/entry/{entry_id}/{action}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/profile/{selector}/entry/{entry_id}/{action}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("https://app.health-vendor.example/onboard/{type}/complete/{referrer}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForOnboardComplete")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/onboard/{type}/complete/{referrer}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForOnboardComplete")
                    , new DeepLinkEntry("https://app.health-vendor.example/onboard/{type}/complete", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForOnboardComplete")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/onboard/{type}/complete", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForOnboardComplete")
                    , new DeepLinkEntry("https://app.health-vendor.example/profile/{selector}/{action}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/profile/{selector}/{action}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("https://app.health-vendor.example/profile/{selector}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("https://app.health-vendor.example/request/{data}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForDataSharing")
                    , new DeepLinkEntry("https://app.health-vendor.example/setup_thermometer/{thermometer_type}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSetupThermometerWithType")
                    , new DeepLinkEntry("https://app.health-vendor.example/support/{id}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSupport")
                    , new DeepLinkEntry("https://app.health-vendor.example/thermometer/{profileId}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForTakeTemp")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/profile/{selector}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/request/{data}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForDataSharing")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/setup_thermometer/{thermometer_type}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSetupThermometerWithType")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/support/{id}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSupport")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/thermometer/{profileId}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForTakeTemp")
                    , new DeepLinkEntry("https://app.health-vendor.example/thermometer_settings?address={address}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForThermometerSettings")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/thermometer_settings?address={address}", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForThermometerSettings")
                    , new DeepLinkEntry("https://app.health-vendor.example/emailcapture", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentEmailCaptureWeb")
                    , new DeepLinkEntry("https://app.health-vendor.example/groups", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForGroups")
                    , new DeepLinkEntry("https://app.health-vendor.example/nurse_login", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForNurseLogin")
                    , new DeepLinkEntry("https://app.health-vendor.example/profile", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("https://app.health-vendor.example/settings", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSettings")
                    , new DeepLinkEntry("https://app.health-vendor.example/setup_thermometer", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSetupThermometerWithType")
                    , new DeepLinkEntry("https://app.health-vendor.example/support", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSupport")
                    , new DeepLinkEntry("https://app.health-vendor.example/thermometer", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForTakeTemp")
                    , new DeepLinkEntry("https://app.health-vendor.example/urgentcare", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForUrgentCare")
                    , new DeepLinkEntry("https://app.health-vendor.example/web", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForWeb")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/emailcapture", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentEmailCaptureWeb")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/groups", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForGroups")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/nurse_login", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForNurseLogin")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/profile", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForProfile")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/settings", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSettings")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/setup_thermometer", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSetupThermometerWithType")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/support", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForSupport")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/thermometer", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForTakeTemp")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/urgentcare", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForUrgentCare")
                    , new DeepLinkEntry("healthapp://app.health-vendor.example/web", DeepLinkEntry.Type.METHOD, DeeplinkDispatcher.class, "intentForWeb")));

    /**
     * Returns the first entry in list order whose pattern, scheme and host included, matches the
     * URI. Example: a custom-scheme URI with path profile/abc/edit fails the longer
     * profile/{selector}/entry pattern and matches profile/{selector}/{action}, so the entry names
     * intentForProfile.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // A linear scan, so one call checks up to 40 patterns.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) return entry;
        }
        // Reached for a URI under neither prefix, or one whose path is not listed, such as
        // profile/a/b/c.
        return null;
    }

}
