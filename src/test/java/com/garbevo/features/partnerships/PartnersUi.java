/*
 * Static helpers for the partnership tests that act as the user and the system would. They turn on
 * the remote registration flag through the remote variables cache, draw a screen's frames onto an
 * offscreen canvas, and follow started activities by building each one with Robolectric. They also
 * fill in the insurer registration forms. register chains startRegistration with the four form
 * helpers, waiting after each one until the step fragment in main_content changes. press and pick
 * idle the main looper around their clicks, so queued handlers run in order.
 */
package com.garbevo.features.partnerships;

import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity;
import com.garbevo.features.partnerships.aetna.ConfirmIdentityFragment;
import com.garbevo.features.partnerships.aetna.ConfirmShippingAddressFragment;
import com.garbevo.features.partnerships.aetna.OrderSuccessFragment;
import com.garbevo.features.partnerships.aetna.TeladocAetnaRegistrationFragment;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.widget.StateButtonView;
import com.leanplum.internal.VarCache;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * What the partnership tests do as the user and the system would: the remote variables service
 * turning the registration flag on; the display drawing a screen's frames (the drawer slides only
 * as it is drawn); following the screens the app starts; filling in the registration forms.
 */
public final class PartnersUi {

    /**
     * Not instantiable; everything is used statically.
     */
    private PartnersUi() {
    }

    /** Terms accepted, onboarding done and one profile, the one last visited. */
    public static void afterOnboarding(Application app) {
        // Taps are turned back on first, because the screens these tests open are tapped through
        // ButterKnife listeners.
        tapsOn();
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        // createProfile returns the new profile's id, which is stored as the last profile visited
        // so the app opens on it.
        AppSettings.setLastProfileIdVisited(app, GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND));
    }

    /**
     * A ButterKnife tap at the end of an earlier test leaves its static debounce off when the
     * looper reset drops the post that turns it on again: turn it on.
     */
    public static void tapsOn() {
        try {
            // The debounce flag is a private static field, so it is reached by reflection and set
            // with a null target.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once rather than leaving taps
            // ignored.
            throw new AssertionError(e);
        }
    }

    /** Taps a button (after the taps before it were handled); a StateButtonView's inner button takes its taps. */
    public static void press(View button) {
        // Idling first lets earlier taps' posted work run, so this tap is not swallowed by the
        // debounce or by a screen still changing.
        shadowOf(Looper.getMainLooper()).idle();
        (button instanceof StateButtonView ? ((StateButtonView) button).getActionView() : button).performClick();
        // Idling after the click runs the handlers it posted before the caller looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The remote variables answer with the insurer registration flag on or off. */
    public static void registrationFlag(boolean on) {
        // The diff maps the variable group "AetnaRegistration" to a map holding "AetnaRegFlag";
        // the other arguments are left null.
        VarCache.applyVariableDiffs(Collections.singletonMap("AetnaRegistration",
                Collections.singletonMap("AetnaRegFlag", on)), null, null, null, null, null, null);
    }

    /** A second of frames: the main looper runs and the screen is drawn every 16 ms. */
    public static void frames(Activity screen) {
        // An offscreen 480 by 800 canvas stands in for the display so that views are really drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms advance the clock by 960 ms, drawing the decor view after each step so
        // animations tied to drawing can move on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The activity the screen started last, created as the system creates it. */
    public static Activity next(Activity from) throws InterruptedException {
        // Takes and consumes the next intent the screen started, so the screen is expected to have
        // started an activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the new activity through creation to resume, and idling 400 ms then
            // runs the work it posted.
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the screens started one after another until one of the type opens. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Activity screen = from;
        // At most 5 hops are followed; if the type is never reached, the cast below throws.
        // Example: from the hub through a splash to the target takes two hops.
        for (int hop = 0; hop < 5 && !type.isInstance(screen); hop++) {
            screen = next(screen);
        }
        return type.cast(screen);
    }

    /** The hub's register button, as the Partnerships row leads to it. */
    public static AetnaRegistrationActivity startRegistration(Application app) throws InterruptedException {
        PartnershipsActivity hub = Robolectric.buildActivity(PartnershipsActivity.class).setup().get();
        press(hub.findViewById(R.id.register));
        // The register button is expected to start the registration activity directly, hence the
        // cast.
        return (AetnaRegistrationActivity) next(hub);
    }

    /** Registers the member from the hub through to the order, as AetnaRegistrationTest does step by step. */
    public static AetnaRegistrationActivity register(Application app, String memberId) throws InterruptedException {
        AetnaRegistrationActivity registration = startRegistration(app);
        eligibility(registration, memberId);
        // Each submitted form moves to the next step asynchronously, so each form helper waits up
        // to 10000 ms for the step fragment in main_content to change.
        until(() -> screen(registration) instanceof ConfirmIdentityFragment, 10000);
        identity(registration, "Bea", "Lee", "555-010-0199", "bea@mail.example");
        until(() -> screen(registration) instanceof TeladocAetnaRegistrationFragment, 10000);
        telehealthLogin(registration, "bealee", "Secret123");
        until(() -> screen(registration) instanceof ConfirmShippingAddressFragment, 10000);
        shippingAddress(registration, "1 Main St", "Springfield", "Illinois", "62701");
        until(() -> screen(registration) instanceof OrderSuccessFragment, 10000);
        return registration;
    }

    /** The registration step on screen. */
    public static Fragment screen(AetnaRegistrationActivity registration) {
        // main_content holds the current step's fragment; the form helpers read their views from
        // it.
        return registration.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    public static void eligibility(AetnaRegistrationActivity registration, String memberId) {
        View form = screen(registration).getView();
        type(form.findViewById(R.id.memberId), memberId);
        press(form.findViewById(R.id.nextButton));
    }

    /** Fills in the identity form (born 12 May 1985, female) and goes on. */
    public static void identity(AetnaRegistrationActivity registration, String firstName, String lastName,
                                String phone, String email) throws InterruptedException {
        View form = screen(registration).getView();
        type(form.findViewById(R.id.firstName), firstName);
        type(form.findViewById(R.id.lastName), lastName);
        // Tapping the date field opens a dialog, and the picker is only used once that dialog is
        // showing.
        form.findViewById(R.id.dobText).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1985, 4, 12);
        press(picker.findViewById(R.id.ok));
        // The gender option is chosen by its localized label, so the check still holds when the
        // strings are translated.
        pick(form.findViewById(R.id.genderDropdownView), registration.getString(R.string.aetna_registration_sex_female));
        type(form.findViewById(R.id.phoneNumber), phone);
        type(form.findViewById(R.id.emailAddress), email);
        press(form.findViewById(R.id.nextButtonView));
    }

    /** Fills in the telehealth login, keeping the security questions offered, and goes on. */
    public static void telehealthLogin(AetnaRegistrationActivity registration, String username, String password) {
        View form = screen(registration).getView();
        type(form.findViewById(R.id.username), username);
        type(form.findViewById(R.id.password), password);
        type(form.findViewById(R.id.firstAnswer), "Rex");
        type(form.findViewById(R.id.secondAnswer), "Paris");
        type(form.findViewById(R.id.thirdAnswer), "Oak");
        press(form.findViewById(R.id.nextButton));
    }

    /** Fills in the shipping address, goes on and confirms the address shown. */
    public static void shippingAddress(AetnaRegistrationActivity registration, String street, String city,
                                       String state, String zip) throws InterruptedException {
        View form = screen(registration).getView();
        type(form.findViewById(R.id.streetAddress), street);
        type(form.findViewById(R.id.city), city);
        pick(form.findViewById(R.id.stateDropdownView), state);
        type(form.findViewById(R.id.zip), zip);
        press(form.findViewById(R.id.nextButton));
        // Going on shows a dialog confirming the address, and its positive button is pressed once
        // it exists.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_positive) != null, 5000);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
    }

    /** Opens a dropdown and taps the choice with that label. */
    private static void pick(View dropdown, String label) throws InterruptedException {
        // The overlay is pressed and the latest popup's items are scanned for the label on each
        // poll; a missing popup or label returns false, so the tap is retried until it succeeds or
        // times out.
        until(() -> {
            press(dropdown.findViewById(R.id.edit_overlay));
            ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
            for (int i = 0; popup != null && i < popup.getListView().getAdapter().getCount(); i++) {
                if (label.equals(String.valueOf(popup.getListView().getAdapter().getItem(i)))) {
                    popup.performItemClick(i);
                    return true;
                }
            }
            return false;
        }, 5000);
        // Confirms the choice reached the dropdown's text field.
        assertEquals(label, ((EditText) dropdown.findViewById(R.id.edit_text)).getText().toString());
    }

    /** The text of the snackbar shown over the screen, or null. */
    public static String snackbarText(View screen) {
        // The search starts from the root view because the snackbar is attached to the window,
        // outside the screen's own view; it returns null when none is shown.
        View text = find(screen.getRootView(), v -> v.getId() == android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
