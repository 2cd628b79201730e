/*
 * Maps the app's deeplink URI paths to Intents, and builds, fires and checks those URIs. Each
 * @AppDeeplink method returns the Intent its listed path patterns open. Most of these target
 * MainActivity with an action that picks the screen. LaunchActivity dispatches incoming view
 * intents to them through DeepLinkDelegate. The creation helpers write healthapp-scheme URIs whose
 * paths fit those same patterns, so a link built here is handled here. fireInAppDeeplink sends
 * such a URI back to LaunchActivity, and isDeeplink asks the package manager whether a URI would
 * land in this app.
 */
package com.garbevo.features.deeplinks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garbevo.activities.main.MainActivity;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.share_data.ShareDataActivity;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class DeeplinkDispatcher {
    public static final String INAPP_PARAM_WEB = "inapp";
    public static final String TOOLBAR_PARAM_WEB = "toolbar";
    public static final String URL_PARAM_WEB = "url";
    /**
     * Query key for the /thermometer_settings route; it must equal the {address} placeholder in
     * that route's pattern, which thermometerSettingsLink fills.
     */
    public static final String URL_PARAM_THERMOMETER_ADDRESS = "address";
    public static final String ADD_TEMP_REMINDER__HOURS_FROM_NOW = "hoursFromNow";
    /**
     * Used as both the key and the value of the extra added by fireViewActionFromGroup.
     */
    public static final String DEEPLINK_OPEN_GROUP_FEED = "deeplink.open.group.feed";

    @AppDeeplink({"/request/{data}"})
    public static Intent intentForDataSharing(Context context) {
        // The {data} segment is not read here; the returned Intent carries no action or flags, so
        // ShareDataActivity starts as a plain new activity.
        return new Intent(context, ShareDataActivity.class);
    }

    @AppDeeplink({"/setup_thermometer", "/setup_thermometer/{thermometer_type}"})
    public static Intent intentForSetupThermometerWithType(Context context) {
        Timber.d("intentForTakeTemp");
        // Goes to DeeplinkHandlerActivity rather than MainActivity and, unlike the MainActivity
        // routes, sets no CLEAR_TOP or SINGLE_TOP flags.
        return new Intent(context, DeeplinkHandlerActivity.class)
                .setAction("MainActivity.setup.thermometer");
    }

    @AppDeeplink({"/thermometer", "/thermometer/{profileId}"})
    public static Intent intentForTakeTemp(Context context) {
        Timber.d("intentForTakeTemp");
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: activities above it
        // are closed and it receives the Intent through onNewIntent instead of being recreated.
        // The other MainActivity routes use the same pair.
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.taketemp.fragment")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/onboard/{type}/complete", "/onboard/{type}/complete/{referrer}"})
    public static Intent intentForOnboardComplete(Context context) {
        Timber.d("intentForOnboardComplete");
        // Serves both onboarding-complete shapes; the optional last segment is the referrer, as in
        // the .../complete/therm link built further down.
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.partnership.onboard.complete")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/thermometer_settings?address={address}"})
    public static Intent intentForThermometerSettings(Context context) {
        Timber.d("intentForTakeTemp");
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.settings.thermometer")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/profile", "/profile/{selector}", "/profile/{selector}/{action}", "/profile/{selector}/entry/{entry_id}/{action}"})
    public static Intent intentForProfile(Context context) {
        Timber.d("intentForProfiles");
        // One action covers all four profile shapes; for example /profile/5/entry/9/newreading,
        // from getNewReadingDeeplink(5L, 9L), matches the last pattern with selector 5, entry_id 9
        // and action newreading.
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.profiles.fragment")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/settings"})
    public static Intent intentForSettings(Context context) {
        Timber.d("intentForSettings");
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.settings.fragment")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/support", "/support/{id}"})
    public static Intent intentForSupport(Context context) {
        Timber.d("intentForSettings");
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.support.fragment")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/web"})
    public static Intent intentForWeb(Context context) {
        Timber.d("intentForWeb");
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.web.fragment")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/emailcapture"})
    public static Intent intentEmailCaptureWeb(Context context) {
        Timber.d("intentEmailCaptureWeb");
        return new Intent(context, EmailCaptureActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * A group's link; its "id", "url", "action", "message-id" and "to" parameters come along as
     * extras for GroupsDeeplinkActionManager.
     */
    @AppDeeplink({"/groups"})
    public static Intent intentForGroups(Context context) {
        Timber.d("intentForGroups");
        return new Intent(context, MainActivity.class)
                .setAction("MainActivity.groups")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/nurse_login"})
    public static Intent intentForNurseLogin(Context context) {
        // Handled by DeeplinkHandlerActivity like the thermometer setup route, but with the
        // CLEAR_TOP and SINGLE_TOP pair.
        return new Intent(context, DeeplinkHandlerActivity.class)
                .setAction("MainActivity.nurse.login")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @AppDeeplink({"/urgentcare"})
    public static Intent intentForUrgentCare(Context context) {
        return new Intent(context, DeeplinkHandlerActivity.class)
                .setAction("MainActivity.urgent.care")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    // ============================================================================================
    // Deeplink Creation
    // ============================================================================================

    @NonNull
    public static Uri getTakeTempDeeplink() {
        // Matches the bare /thermometer pattern, so no profile segment is present.
        return Uri.parse("healthapp://app.health-vendor.example" + "/thermometer");
    }

    public static void fireTakeTempDeeplink(Context context, long profileId) {
        // Appends the id as its own path segment: profileId 42 gives .../thermometer/42, which
        // matches /thermometer/{profileId}; the URI is then fired at LaunchActivity.
        fireInAppDeeplink(context,
                Uri.parse("healthapp://app.health-vendor.example" + "/thermometer").buildUpon()
                        .appendPath(String.valueOf(profileId))
                        .build());
    }

    @NonNull
    public static Uri getSupportDeeplink(long profileID) {
        // profileID 7 yields /support/7, matching /support/{id}; the no-argument overload below
        // matches /support.
        return Uri.parse("healthapp://app.health-vendor.example" + "/support/" + profileID);
    }

    @NonNull
    public static Uri getSupportDeeplink() {
        return Uri.parse("healthapp://app.health-vendor.example" + "/support");
    }

    public static Uri getNewReadingDeeplink(Long profileId, Long newEntryId) {
        StringBuilder builder = new StringBuilder();
        builder.append("healthapp://app.health-vendor.example");
        builder.append("/profile");
        // Without a profile id only /profile is built and newEntryId is ignored; with one,
        // profileId 5 and newEntryId 9 give /profile/5/entry/9/newreading. Locale.US keeps the
        // digits ASCII whatever the device locale.
        if (profileId != null) {
            builder.append(String.format(Locale.US, "/%d", profileId));
            builder.append(String.format(Locale.US, "/entry/%d", newEntryId));
            builder.append("/newreading");
        }
        return Uri.parse(builder.toString());
    }

    @NonNull
    public static Uri getProfileDeeplink(@Nullable Long profileId, @Nullable String param) {
        StringBuilder builder = new StringBuilder();
        builder.append("healthapp://app.health-vendor.example");
        builder.append("/profile");
        if (profileId != null) {
            builder.append(String.format(Locale.US, "/%d", profileId));
            // param is only appended after a profile id, so (null, "edit") gives /profile while
            // (5L, "edit") gives /profile/5/edit, matching /profile/{selector}/{action}; a null or
            // empty param adds nothing.
            if (!TextUtils.isEmpty(param)) {
                builder.append("/");
                builder.append(param);
            }
        }
        return Uri.parse(builder.toString());
    }

    public static Uri settingsDeeplink() {
        return Uri.parse("healthapp://app.health-vendor.example" + "/settings");
    }

    public static Uri contentCenterDeeplink() {
        return Uri.parse("healthapp://app.health-vendor.example" + "/contentCenter");
    }

    public static Uri setupThermometerLink() {
        return Uri.parse("healthapp://app.health-vendor.example" + "/setup_thermometer");
    }

    public static Uri bleThermometerSettingsLink(String address) {
        return thermometerSettingsLink(address);
    }

    public static Uri stickThermometerSettingsLink() {
        // The literal "stick" fills the address parameter in place of a device address.
        return thermometerSettingsLink("stick");
    }

    private static Uri thermometerSettingsLink(String address) {
        // appendQueryParameter percent-encodes the value, so characters such as ':' in a device
        // address survive the round trip to the {address} placeholder.
        return Uri.parse("healthapp://app.health-vendor.example" + "/thermometer_settings").buildUpon()
                .appendQueryParameter(URL_PARAM_THERMOMETER_ADDRESS, address)
                .build();
    }

    public static Uri getLoginLink() {
        return Uri.parse("healthapp://app.health-vendor.example" + "/nurse_login");
    }

    // ============================================================================================
    // Partnerships
    // ============================================================================================

    public static Uri getAetnaOnboardCompleteDeeplink() {
        // Matches /onboard/{type}/complete with no referrer segment.
        return Uri.parse("healthapp://app.health-vendor.example" + "/onboard/aetna/complete");
    }

    public static Uri getAetnaOnboardCompleteForThermSetupDeeplink() {
        // Adds therm as the {referrer} segment of the same onboarding route.
        return Uri.parse("healthapp://app.health-vendor.example" + "/onboard/aetna/complete/therm");
    }

    // ============================================================================================
    // Deeplink Handling
    // ============================================================================================

    public static Intent intentForDeeplink(@NonNull Context context, @NonNull Uri deepLinkUri) {
        // Naming LaunchActivity as the component keeps the URI inside this app, where the
        // @AppDeeplink routes dispatch it; the Intent is only returned, not started.
        return new Intent(Intent.ACTION_VIEW, deepLinkUri, context, LaunchActivity.class);
    }

    public static void fireInAppDeeplink(@NonNull Context context, @NonNull Uri deepLinkUri) {
        // Same explicit Intent as intentForDeeplink, started at once from the given context.
        Intent i = new Intent(Intent.ACTION_VIEW, deepLinkUri, context, LaunchActivity.class);
        context.startActivity(i);
    }

    public static void fireViewAction(@NonNull Context context, @NonNull Uri deepLinkUri) {
        // No component is set, so the system picks any activity whose filter accepts the URI,
        // possibly in another app; startActivity throws ActivityNotFoundException when none does.
        context.startActivity(new Intent(Intent.ACTION_VIEW, deepLinkUri));
    }

    public static void fireViewActionFromGroup(@NonNull Context context, @NonNull Uri deepLinkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, deepLinkUri);
        intent.putExtra(DEEPLINK_OPEN_GROUP_FEED, DEEPLINK_OPEN_GROUP_FEED);
        context.startActivity(intent);
    }

    /*
     * True if the uri resolves to an activity of this app whose filter matches the uri's authority.
     * */
    public static boolean isDeeplink(@NonNull Context context, @NonNull Uri deeplink) {
        try {
            Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, deeplink);
            List<ResolveInfo> info =
                    context.getPackageManager().queryIntentActivities(deepLinkIntent, PackageManager.GET_RESOLVED_FILTER);
            for (ResolveInfo resInfo : info) {
                // Matches from other packages are skipped, so only this app's own filters can make
                // the result true.
                if (resInfo == null || !StringUtils.equals(resInfo.activityInfo.packageName, context.getPackageName())) {
                    continue;
                }
                IntentFilter intentFilter = resInfo.filter;
                // hasDataAuthority compares the URI's host and port with the filter's authorities;
                // the first match ends the search.
                if (intentFilter != null && intentFilter.hasDataAuthority(deeplink)) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            // ignore
        }
        // Reached when nothing matched, the list was empty, or the query threw.
        return false;
    }
}
