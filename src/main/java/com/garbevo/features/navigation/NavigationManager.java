/*
 * Starts the app's screens and external links from static helpers, so each caller gets one place
 * to build the intent, its extras, flags and request code. Calibration and wired temperature
 * taking first check Do Not Disturb, and calibration also checks wired-stick support, before
 * anything is launched. Methods that take a Fragment deliver results to that fragment, while those
 * that take an Activity deliver them to the activity. Sponsor links try a matching installed app
 * first and fall back to the browser.
 */
package com.garbevo.features.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.garbevo.R;
import com.garbevo.activities.ToolbarContentActivity;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.Interruption;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.features.ble.NewBleDeviceFoundActivity;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.model.FragmentType;
import com.garbevo.features.partnerships.PartnershipsActivity;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog;
import com.garbevo.features.thermometer.ear.SetupBleActivity;
import com.garbevo.features.thermometer.stick.DontDisturbMode;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.unassigned.UnassignedReadingsActivity;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.web.WebActivity;
import com.garbevo.server_api.sponsors.OutboundLink;
import com.garbevo.server_api.sponsors.SponsorDetails;
import com.garbevo.stick.PredictorReadingModel;
import com.garbevo.utils.ActivityAnimationHelper;
import com.garbevo.utils.compatibility_checker.WiredStickCompatibilityChecker;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;

import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class NavigationManager {

    /**
     * Request codes returned to onActivityResult; each value here is distinct, and the literal
     * 1000 used for calibration matches none of them, so a caller can tell every flow apart by
     * code.
     */
    public static final int REQUEST_CODE_NEW_EVENT = 100;
    public static final int REQUEST_CODE_NEW_MEDICAL_ENTRY = 200;
    public static final int REQUEST_CODE_EDIT_PROFILE = 150;
    public static final int REQUEST_CODE_CREATE_PROFILE = 250;
    public static final int REQUEST_CODE_READOUT = 300;
    public static final int REQUEST_CODE_BUBBLES = 400;
    public static final int REQUEST_CODE_BLE_PAIR_ACTIVITY = 50;
    public static final int REQUEST_CODE_READOUT_ERROR = 500;
    public static final int REQUEST_CODE_WIZARD = 600;
    public static final int REQUEST_CODE_TERMS_OF_USE = 700;
    public static final int REQUEST_CODE_ONBOARDING = 800;
    public static final int REQUEST_CODE_GROUP_JOIN = 900;
    public static final int REQUEST_CODE_AETNA_REGISTRATION = 901;
    public static final int REQUEST_CODE_TELADOC_REGISTRATION = 902;
    public static final int REQUEST_CODE_AETNA_ONBOARDING = 903;
    public static final int REQUEST_CODE_AETNA_ADD_MEMBERS = 904;
    public static final int REQUEST_CODE_CACHED_READINGS = 905;

    /**
     * Opens calibration outside onboarding and not after a phone upgrade, with the same support
     * check as the full overload.
     */
    public static void startV1Calibration(Activity activity) {
        startV1Calibration(activity, false, false);
    }

    /**
     * The activity must be a FragmentActivity, because an unsupported phone is sent to a
     * DeviceIncompatibleDialog shown through the support fragment manager; calibration itself
     * starts only when the wired-stick checker reports support.
     */
    public static void startV1Calibration(Activity activity, boolean onboardingMode, boolean afterDeviceUpgraded) {
        if (WiredStickCompatibilityChecker.INSTANCE.deviceIsSupported()) {
            startV1CalibrationActivity(activity, onboardingMode, afterDeviceUpgraded);
        } else {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            DeviceIncompatibleDialog deviceIncompatibleDialog = new DeviceIncompatibleDialog();
            deviceIncompatibleDialog.show(fm, deviceIncompatibleDialog.getTag());
        }
    }

    /**
     * Same gate as the activity overload, but the incompatibility dialog goes on the fragment's
     * own manager and any result returns to the fragment.
     */
    public static void startV1Calibration(Fragment fragment, boolean onboardingMode) {
        if (WiredStickCompatibilityChecker.INSTANCE.deviceIsSupported()) {
            startV1CalibrationActivity(fragment, onboardingMode);
        } else {
            FragmentManager fm = fragment.getFragmentManager();
            DeviceIncompatibleDialog deviceIncompatibleDialog = new DeviceIncompatibleDialog();
            deviceIncompatibleDialog.show(fm, deviceIncompatibleDialog.getTag());
        }
    }

    /**
     * Do Not Disturb is turned off before calibration when the app may change it; when it cannot,
     * the user is prompted and calibration is not started. Result arrives with request code 1000.
     * After a phone upgrade the wizard offers to order an adapter at its first step.
     */
    public static void startV1CalibrationActivity(Activity activity, boolean onboardingMode, boolean afterDeviceUpgraded) {
        DontDisturbMode dndMode = new DontDisturbMode(activity);
        if (dndMode.enabled()) {
            if (dndMode.canModify()) {
                dndMode.turnOffDnd();
            } else {
                dndMode.showPrompt();
                return; // don't start the activity while Do Not Disturb can't be turned off
            }
        }
        Intent intent = new Intent(activity, CalibrationActivity.class);
        // REORDER_TO_FRONT brings an already running CalibrationActivity forward instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The same onboarding key string is also used for the BLE setup screens below, so changing
        // it here alone would leave those screens reading another key.
        intent.putExtra("CalibrationActivity.extra.onboarding.flag", onboardingMode);
        intent.putExtra(CalibrationActivity.KEY_AFTER_DEVICE_UPGRADED, afterDeviceUpgraded);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Mirrors the activity version but puts only the onboarding flag in the intent, and the
     * fragment's startActivityForResult sends code 1000 back to this fragment.
     */
    private static void startV1CalibrationActivity(Fragment fragment, boolean onboardingMode) {
        DontDisturbMode dndMode = new DontDisturbMode(fragment.getContext());
        if (dndMode.enabled()) {
            if (dndMode.canModify()) {
                dndMode.turnOffDnd();
            } else {
                dndMode.showPrompt();
                return; // don't start the activity while Do Not Disturb can't be turned off
            }
        }
        Intent intent = new Intent(fragment.getContext(), CalibrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("CalibrationActivity.extra.onboarding.flag", onboardingMode);
        fragment.startActivityForResult(intent, 1000);
    }

    /**
     * Shortcut for setup outside onboarding; the device flag still picks the ear mode extra.
     */
    public static void startBleEarThermometerSetup(Activity activity, boolean isSesameDevice) {
        startBleEarThermometerSetup(activity, isSesameDevice, false);
    }

    /**
     * Opens the shared BLE setup screen in stick mode; the pairing result comes back as
     * REQUEST_CODE_BLE_PAIR_ACTIVITY (50).
     */
    public static void startBleStickThermometerSetup(Activity activity, boolean isOnboardingMode) {
        Intent intent = new Intent(activity, SetupBleActivity.class);
        intent.putExtra("CalibrationActivity.extra.onboarding.flag", isOnboardingMode);
        intent.putExtra("args.stick.mode", true);
        activity.startActivityForResult(intent, REQUEST_CODE_BLE_PAIR_ACTIVITY);
    }

    /**
     * Fragment form of stick setup; the pairing result is delivered to the fragment rather than
     * its host activity.
     */
    public static void startBleStickThermometerSetup(@NonNull Fragment fragment, boolean isOnboardingMode) {
        Intent intent = new Intent(fragment.getContext(), SetupBleActivity.class);
        intent.putExtra("CalibrationActivity.extra.onboarding.flag", isOnboardingMode);
        intent.putExtra("args.stick.mode", true);
        fragment.startActivityForResult(intent, REQUEST_CODE_BLE_PAIR_ACTIVITY);
    }

    /**
     * Exactly one ear mode extra is set: the sesame key when the flag is true, the blue key
     * otherwise, so the setup screen never sees both.
     */
    public static void startBleEarThermometerSetup(Activity activity, boolean isSesameDevice, boolean isOnboardingMode) {
        Intent intent = new Intent(activity, SetupBleActivity.class);
        intent.putExtra("CalibrationActivity.extra.onboarding.flag", isOnboardingMode);
        if (isSesameDevice) intent.putExtra("args.ear.sesame.mode", true);
        else intent.putExtra("args.ear.blue.mode", true);
        activity.startActivityForResult(intent, REQUEST_CODE_BLE_PAIR_ACTIVITY);
    }

    /**
     * Fragment form of ear setup with the same one-of-two mode extras.
     */
    public static void startBleEarThermometerSetup(@NonNull Fragment fragment, boolean isSesameDevice, boolean isOnboardingMode) {
        Intent intent = new Intent(fragment.getContext(), SetupBleActivity.class);
        intent.putExtra("CalibrationActivity.extra.onboarding.flag", isOnboardingMode);
        if (isSesameDevice) intent.putExtra("args.ear.sesame.mode", true);
        else intent.putExtra("args.ear.blue.mode", true);
        fragment.startActivityForResult(intent, REQUEST_CODE_BLE_PAIR_ACTIVITY);
    }

    /**
     * Unlike calibration this never turns Do Not Disturb off itself; it only stops when the mode
     * is on and cannot be changed, and otherwise starts the wired bubbles screen with code 400.
     */
    public static void startWiredTempTaking(Activity activity, PredictorReadingModel predictorReadingModel, long garbevoId) {
        DontDisturbMode dndMode = new DontDisturbMode(activity);
        if (dndMode.enabled() && !dndMode.canModify()) {
                dndMode.showPrompt();
                return; // don't start the activity while Do Not Disturb can't be turned off
        }
        activity.startActivityForResult(BubblesActivity.intentWithWired(activity, garbevoId, predictorReadingModel), REQUEST_CODE_BUBBLES);
    }

    /**
     * The MAC address comes from the platform device wrapped inside the scan result's device, and
     * the device type is passed alongside it.
     */
    public static void startBleDeviceFoundActivity(@NonNull GarbevoScanResult scanResult, @NonNull Activity parent, boolean isOnboarding) {
        NewBleDeviceFoundActivity.start(parent, scanResult.getDevice().getDevice().getAddress(), scanResult.getDevice().getType(), isOnboarding);
    }

    /**
     * Same launch, but the caller's request code is passed on so the result can be matched.
     */
    public static void startBleDeviceFoundActivityForResult(@NonNull GarbevoScanResult scanResult, @NonNull Activity parent, boolean isOnboarding, int requestCode) {
        NewBleDeviceFoundActivity.start(parent, scanResult.getDevice().getDevice().getAddress(), scanResult.getDevice().getType(), isOnboarding, requestCode);
    }

    /**
     * Inside MainActivity the fragment is switched in place without a new activity; elsewhere
     * CLEAR_TOP finishes the activities above an existing MainActivity and the keyed extra asks it
     * to show the temperature screen.
     */
    public static void goToTakeTemperatureFragment(Activity currentActivity) {
        if (currentActivity instanceof MainActivity) {
            ((MainActivity) currentActivity).showDefaultProfileFragment();
        } else {
            Intent intent = new Intent(currentActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("MainActivity.show.take.temp.fragment", "");
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Passes an empty array rather than null, so the profile screen always receives an entry-id
     * array.
     */
    public static void goToProfile(Activity currentActivity, long profileId) {
        goToProfile(currentActivity, profileId, new long[0]);
    }

    /**
     * Same in-place versus CLEAR_TOP split as the temperature screen, carrying the profile id and
     * the entry ids to highlight.
     */
    public static void goToProfile(Activity currentActivity, long profileId, long[] entryIds) {
        if (currentActivity instanceof MainActivity) {
            ((MainActivity) currentActivity).showDefaultProfileFragment(profileId, entryIds);
        } else {
            Intent intent = new Intent(currentActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("MainActivity.show.profile", profileId);
            intent.putExtra("MainActivity.entry.id", entryIds);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Implicit VIEW intent for the app's store listing; the platform picks the handler.
     */
    public static void goToPlaystoreGarbevoPage(Activity currentActivity) {
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.garbevo"));
        currentActivity.startActivity(viewIntent);
    }

    /**
     * Turning off the transition right after startActivity makes the update screen appear without
     * an animation.
     */
    public static void startAppUpdateAvailableActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AppUpdateAvailableActivity.class));
        ActivityAnimationHelper.noAnimation(activity);
    }

    /**
     * Loads a fixed store page in the in-app WebActivity rather than an external browser.
     */
    public static void startBuyThermometerFlow(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.KEY_URL, "https://www.dalsatra.com/store");
        activity.startActivity(intent);
    }

    /**
     * General in-app browser entry; the url is passed as given in the KEY_URL extra.
     */
    public static void startWebActivity(@NonNull Activity activity, @NonNull String url){
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.KEY_URL, url);
        activity.startActivity(intent);
    }

    /**
     * Hosts the named fragment class inside the toolbar wrapper activity with the given extras,
     * then swaps the default transition for a fade.
     */
    public static void startWrappedFragment(Activity activity, String targetFragmentClassName, Bundle extras) {
        activity.startActivity(ToolbarContentActivity.wrap(activity, targetFragmentClassName, extras));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Takes a Context, not an Activity, so no result can come back; the blocked interruptions stop
     * BLE-found, readout and temperature-taking prompts from opening over this flow.
     */
    public static void showUnassignedFlow(Context context, boolean showReadings) {
        Intent intent = new Intent(context, UnassignedReadingsActivity.class);
        intent.putExtra("extra.show.unassigned.entries", showReadings);
        GarbevoActivity.addBlockedInterruptions(intent, Interruption.BLE_FOUND, Interruption.READOUT, Interruption.TEMPERATURE_TAKING);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The varargs ids are boxed from long[] to Long[] for the Kotlin intent builder; with no ids
     * the array is empty, not null, and the result returns as code 905.
     */
    public static void showCachedReadingsFlow(Activity activity, long... readingIds) {
        Intent intent = CachedReadingActivity.Companion.intent(activity, ArrayUtils.toObject(readingIds));
        GarbevoActivity.addBlockedInterruptions(intent, Interruption.BLE_FOUND, Interruption.READOUT, Interruption.TEMPERATURE_TAKING);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, NavigationManager.REQUEST_CODE_CACHED_READINGS);
    }

    /**
     * Uses the last profile the user visited as the target and -1L for the second id, opening the
     * wizard on its registration-complete step for the given tier.
     */
    public static void startAetnaOnboardingCompleteActivity(Activity activity, String tierId) {
        long profileId = AppSettings.getLastProfileIdVisited(activity);
        Intent intent = FeverTriageWizardActivity.Companion.newIntent(activity, profileId, -1L, FragmentType.AETNA_REGISTRATION_COMPLETE, tierId);
        activity.startActivityForResult(intent, REQUEST_CODE_AETNA_ONBOARDING);
    }

    /**
     * Goes through the in-app deeplink dispatcher rather than building an intent, so the same
     * routing as an external deeplink applies.
     */
    public static void showAetnaOnboardingComplete(Activity activity) {
        DeeplinkDispatcher.fireInAppDeeplink(activity, DeeplinkDispatcher.getAetnaOnboardCompleteDeeplink());
    }

    /**
     * The deep-link intent may be null and is forwarded unchanged to the registration screen's
     * intent builder.
     */
    public static void startAetnaRegistration(Activity activity, @Nullable Intent deepLinkIntent) {
        Intent intent = AetnaRegistrationActivity.Companion.intent(activity, deepLinkIntent);
        activity.startActivityForResult(intent, REQUEST_CODE_AETNA_REGISTRATION);
    }

    /**
     * With no app able to view the url, startActivity throws ActivityNotFoundException, which this
     * method does not catch.
     */
    public static void openUrlInDefaultBrowser(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Store app package names available to callers as constants.
     */
    public static final String AMAZON_PACKAGE_NAME = "com.amazon.now";
    public static final String TARGET_PACKAGE_NAME = "com.target.ui";

    /**
     * Forwards the caller's deep-link intent so the partnerships screen can read where it was
     * opened from.
     */
    public static void startPartnershipsActivity(Context context, Intent deepLinkIntent) {
        Intent intent = PartnershipsActivity.Companion.intent(context, deepLinkIntent);
        context.startActivity(intent);
    }

    /**
     * Opens group details with no inviter name.
     */
    public static void startGroupDetailsActivity(Context context, UUID groupId) {
        startGroupDetailsActivity(context, groupId, null);
    }

    public static void startGroupDetailsActivity(Context context, UUID groupId, String inviterName) {
        Intent intent = GroupDetailsActivity.intent(context, groupId, inviterName);
        context.startActivity(intent);
    }

    /**
     * Also forwards a caller intent to the group details builder, alongside the group id and
     * inviter name.
     */
    public static void startGroupDetailsActivity(Context context, UUID groupId, String inviterName, Intent intent) {
        Intent activityIntent = GroupDetailsActivity.intent(context, groupId, inviterName, intent);
        context.startActivity(activityIntent);
    }

    public static void startGroupSearchActivity(Activity activity) {
        GroupSearchActivity.Companion.start(activity);
    }

    /**
     * The intent is built with the application context, sets new-profile mode, and the result
     * arrives as REQUEST_CODE_EDIT_PROFILE (150).
     */
    public static void addNewProfileWithResult(Activity activity) {
        Intent addProfileIntent = new Intent(activity.getApplicationContext(), AddEditProfileActivity.class);
        addProfileIntent.putExtra("screen.new.profile.mode.key", "screen.new.profile.mode.new.profile");
        activity.startActivityForResult(addProfileIntent, REQUEST_CODE_EDIT_PROFILE);
    }

    /**
     * Resolves the sponsor's outbound link; when it names a package, the link is aimed at a
     * matching installed activity, and if none matches, or launching fails, the sponsor's web url
     * opens in the browser instead.
     */
    public static void openBrandMedicationExternalUrl(Context context, SponsorDetails sponsorDetails) {
        if (sponsorDetails == null) {
            return;
        }

        // Declared outside the try so the catch block can log the url when resolving it succeeded.
        OutboundLink outboundLink = null;

        try {
            outboundLink = sponsorDetails.getOutboundUrl(context);

            // A blank outbound url ends the method quietly, with no browser fallback.
            if (StringUtils.isBlank(outboundLink.getUrl())) {
                return;
            }

            Intent activityIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse(outboundLink.getUrl()));

            // Route the link to the sponsor's own app when it is installed
            if (StringUtils.isNotBlank(outboundLink.getPackageName())) {
                // Lists every installed activity that can handle the VIEW intent; flags 0 applies
                // no extra filtering.
                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(activityIntent, 0);

                for (ResolveInfo resolveInfo : list) {
                    // The first resolver whose package equals the sponsor's package becomes the
                    // explicit target, and the loop stops there.
                    if (StringUtils.equals(resolveInfo.activityInfo.packageName, outboundLink.getPackageName())) {
                        activityIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                        break;
                    }
                }
            }

            // A component is set only when a package match was found; for example a link naming an
            // app that isn't installed leaves it null, so the web url opens instead.
            if (activityIntent.getComponent() != null) {
                context.startActivity(activityIntent);
            } else {
                NavigationManager.openUrlInDefaultBrowser(context, sponsorDetails.getWebUrl());
            }
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Failed to open link %s", (outboundLink != null ? outboundLink.getUrl() : null));
            NavigationManager.openUrlInDefaultBrowser(context, sponsorDetails.getWebUrl());
        }
    }

}
