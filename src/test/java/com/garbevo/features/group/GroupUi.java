/*
 * Static helpers that the group tests share to seed the backend state, set the phone's location
 * and profiles, and drive screens the way Android would. Screens are created through open, which
 * keeps each ActivityController in SCREENS so that deliver and close can later push intents or run
 * the lifecycle down. started takes the next intent a screen launched and opens the matching
 * class. The join helpers chain openJoin, a role-specific tap and joined, and follow replays a
 * link through LaunchActivity, an optional DeeplinkHandlerActivity hop and MainActivity. List
 * lookups scroll row by row and idle the main looper so that view holders exist before they are
 * searched.
 */
package com.garbevo.features.group;

import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.deeplinks.DeeplinkHandlerActivity;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.group.auth.LoginActivity;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.join_flow.JoinGroupActivity;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.ProfileUi;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.widget.StateButtonView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the group tests share: the stand-in's school with its grade and staff roles, the phone's
 * place and profiles, and finding a list row by its text.
 */
final class GroupUi {
    /**
     * Filled only by open and emptied only by close, so groupFromDrawer can find the group screens
     * that are still open and deliver can reach a screen's controller.
     */
    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();

    private GroupUi() {
    }

    /** A school taking orders (full join flow) with one grade for children born 2005-2020 and a staff role. */
    static String addSchool(BackendState state, String name) {
        return addSchool(state, name, "FLUENCY_FULL");
    }

    static String addSchool(BackendState state, String name, String signupFlow) {
        // The null id is passed on to the four-argument form, where addProperty stores it as a
        // JSON null.
        return addSchool(state, name, signupFlow, null);
    }

    /** With a given id, so a stand-in restarted with a fresh state serves the same school. */
    static String addSchool(BackendState state, String name, String signupFlow, String id) {
        // Built on GroupSearchTest.group, so the school is placed in Springfield and shares that
        // method's address, coordinates and programId.
        JsonObject group = GroupSearchTest.group(name, "Springfield");
        group.addProperty("id", id);
        group.addProperty("signupFlow", signupFlow);
        JsonArray roles = new JsonArray();
        // The grade role carries a birth-date window; the staff role passes nulls and so gets no
        // qualifications array.
        roles.add(role("grade-3", "Grade 3", "school-member", "2005-01-01T00:00:00Z", "2020-01-01T00:00:00Z"));
        roles.add(role("na_school", "Staff", "staff", null, null));
        group.add("roles", roles);
        // Returns the id that BackendState.add reports for the stored group; tests use it to look
        // up orders and memberships.
        return state.add("groups", group);
    }

    /**
     * min alone decides whether a qualifications entry is added. max is read only when min is
     * non-null, so a non-null min with a null max would store a JSON null maxDate.
     */
    private static JsonObject role(String id, String label, String type, String min, String max) {
        JsonObject role = new JsonObject();
        role.addProperty("id", id);
        role.addProperty("label", label);
        role.addProperty("type", type);
        if (min != null) {
            JsonObject window = new JsonObject();
            window.addProperty("minDate", min);
            window.addProperty("maxDate", max);
            window.addProperty("grade", true);
            JsonArray qualifications = new JsonArray();
            qualifications.add(window);
            role.add("qualifications", qualifications);
        }
        return role;
    }

    /** A child's profile on this phone, born 2014. */
    static long addChild(Application app, String name) {
        // Writes straight to the app's data store with SyncState.SEND and returns the id that
        // createProfile gives back.
        return GarbevoApplication.get(app).graph().dataStore()
                .createProfile(name, 1400000000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    /** The phone knows where it is (the sponsor lookup after a join needs a place). */
    static void phoneIn(Application app, double latitude, double longitude) {
        // Same setup as GroupSearchTest's phoneIn, but against the given Application.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(10);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The view showing this text, in a list or anywhere on the screen. */
    static View withText(View root, String text) {
        // contentEquals requires the whole text to match, and isShown skips views that are hidden
        // themselves or inside hidden parents; ProfileUi.find walks the tree under root.
        return find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** The row of a list, scrolled through, showing this text. */
    static View rowWithText(RecyclerView list, String text) {
        // Climbs from the matching text view to the child directly under the RecyclerView, which
        // is the row itself. It gives null when no row matched or when the parent chain ends
        // before reaching the list.
        View view = textInList(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text view of a list, scrolled through, whose text holds this text. */
    static TextView textInList(RecyclerView list, String text) {
        // Rechecks the adapter on every pass, so a list without an adapter yields null. Each row
        // is scrolled to and the looper idled so that its holder gets laid out, and rows whose
        // holder is still null are skipped. Matching is by substring, unlike withText.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View found = holder == null ? null
                    : find(holder.itemView, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
            if (found != null) {
                return (TextView) found;
            }
        }
        return null;
    }

    /** The row of a list holding a view with this id. */
    static View row(RecyclerView list, int id) {
        // The same scan as textInList, but by view id. The earliest position holding the id wins,
        // and the view with that id is returned, not the row.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(id) != null) {
                return holder.itemView.findViewById(id);
            }
        }
        return null;
    }

    /** Taps a StateButtonView, whose inner button takes the clicks; a disabled one ignores the tap. */
    static void press(View stateButton) {
        // The cast throws ClassCastException for any other kind of view; the idle afterwards runs
        // whatever the click posted.
        Button button = ((StateButtonView) stateButton).getActionView();
        if (button.isEnabled()) {
            button.performClick();
        }
        idle();
    }

    static boolean enabled(View stateButton) {
        return ((StateButtonView) stateButton).getActionView().isEnabled();
    }

    /** One key at a time, letting the screen handle each before the next, as a keyboard does. */
    static void typeKeys(EditText field, String text) {
        // Each append fires the field's text watchers once, and the full idle between keys runs
        // all posted work before the next key.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idle() {
        // Runs the main looper's queued work for 50 ms of simulated time; the helpers here call it
        // after taps and scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * A parent finds the school (joined through the short flow) and joins it with the phone's
     * child; the group's screen then opens.
     */
    static GroupDetailsActivity joinAsParent(String school, String email) throws InterruptedException {
        // Builds the search directly instead of opening it from the drawer, so no main screen is
        // involved.
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        JoinGroupActivity join = openJoin(search, school);
        join.findViewById(R.id.parentView).performClick();
        idle();
        RecyclerView students = join.findViewById(R.id.recycler);
        // Waits for the submit row to exist and for its button to be enabled, because press
        // silently skips a disabled button.
        until(() -> row(students, R.id.submitButton) != null && enabled(row(students, R.id.submitButton)), 5000);
        press(row(students, R.id.submitButton));
        return joined(search, join, email);
    }

    /** A staff member (nurse) joins the school through the short flow; the group's screen then opens. */
    static GroupDetailsActivity joinAsNurse(String school, String email) throws InterruptedException {
        return joinAsNurse(Robolectric.buildActivity(GroupSearchActivity.class).setup().get(), school, email);
    }

    static GroupDetailsActivity joinAsNurse(GroupSearchActivity search, String school, String email) throws InterruptedException {
        JoinGroupActivity join = openJoin(search, school);
        join.findViewById(R.id.nurseView).performClick();
        idle();
        return joined(search, join, email);
    }

    /** The join flow of the school, found by name in the search past its empty state. */
    private static JoinGroupActivity openJoin(GroupSearchActivity search, String school) throws InterruptedException {
        // The empty state has to be passed before the search field can be used.
        search.findViewById(R.id.group_search_empty_join).performClick();
        idle();
        type(search.findViewById(R.id.group_search).findViewById(R.id.search_query), school);
        RecyclerView results = search.findViewById(R.id.group_search_results_recycle);
        until(() -> rowWithText(results, school) != null, 10000);
        rowWithText(results, school).performClick();
        // The row tap starts the join flow asynchronously; peek leaves the intent queued so that
        // started can take it.
        until(() -> shadowOf(search).peekNextStartedActivity() != null, 10000);
        JoinGroupActivity join = started(search, JoinGroupActivity.class);
        // The school's name appearing on the join screen shows that the group has loaded.
        until(() -> withText(join.getWindow().getDecorView(), school) != null, 10000);
        return join;
    }

    /** The join flow's privacy step accepted; the search takes its result and opens the group's screen. */
    private static GroupDetailsActivity joined(GroupSearchActivity search, JoinGroupActivity join, String email) throws InterruptedException {
        acceptPrivacy(join, email);
        until(join::isFinishing, 10000);
        // Activities built separately are not linked, so the join's result code and intent are
        // handed to the search by hand. The search is then expected to start GroupDetailsActivity,
        // which started picks up.
        shadowOf(search).receiveResult(join.getIntent(), Activity.RESULT_OK, shadowOf(join).getResultIntent());
        return started(search, GroupDetailsActivity.class);
    }

    /**
     * The staff login through the nurse-login link: the main screen opens it and takes its result;
     * true when it closed with success.
     */
    static boolean login(String email, String password) throws InterruptedException {
        // Builds the login deep link, replays it through follow, and takes the start-for-result
        // request that the main screen made.
        MainActivity main = follow(DeeplinkDispatcher.intentForDeeplink(RuntimeEnvironment.getApplication(), DeeplinkDispatcher.getLoginLink()));
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = open(LoginActivity.class, request.intent);
        type(login.findViewById(R.id.email), email);
        type(login.findViewById(R.id.password), password);
        press(login.findViewById(R.id.login));
        // Polls up to 50 times, idling and sleeping 50 ms each pass, so about 2.5 s of real time.
        // A login that never finishes falls through, and the method reports false.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            idle();
            Thread.sleep(50);
        }
        // The result is passed back even when the login did not succeed, so the main screen sees
        // whatever code the login set.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return login.isFinishing() && shadowOf(login).getResultCode() == Activity.RESULT_OK;
    }

    /** A run after the terms and onboarding (which made a profile): the launcher opens the main screen. */
    static MainActivity startMain() throws InterruptedException {
        afterOnboarding();
        Application app = RuntimeEnvironment.getApplication();
        // Adds a profile only when none is active, so a child made earlier in a test is kept.
        if (GarbevoApplication.get(app).graph().dataStore().getActiveProfiles().isEmpty()) {
            addChild(app, "Ada");
        }
        return ProfileUi.startMain(app);
    }

    private static void afterOnboarding() {
        // Both flags are set before every launch; follow calls this too, because links go through
        // the launcher.
        AppSettings.setTouAccepted(RuntimeEnvironment.getApplication(), true);
        AppSettings.setOnboardingComplete(RuntimeEnvironment.getApplication(), true);
    }

    /** The search, from the main screen's drawer row "Find groups". */
    static GroupSearchActivity findGroups() throws InterruptedException {
        MainActivity main = startMain();
        // The assertion fails when the drawer does not offer the row, before any tap is tried.
        assertTrue(ProfileUi.drawerTexts(main).contains("Find groups"));
        ProfileUi.pickDrawerRow(main, DrawerManager.NAV_BUTTON_FIND_GROUPS);
        return started(main, GroupSearchActivity.class);
    }

    /**
     * The group's screen, from its row (the first group's) in the main screen's drawer; the group
     * screens still open are left first, as back does.
     */
    static GroupDetailsActivity groupFromDrawer(String name) throws InterruptedException {
        // Iterates over a copy of the keys because close removes entries from SCREENS inside the
        // loop.
        for (Activity open : new ArrayList<>(SCREENS.keySet())) {
            if (open instanceof GroupDetailsActivity) {
                close(open);
            }
        }
        MainActivity main = startMain();
        assertTrue(ProfileUi.drawerTexts(main).contains(name));
        // NAV_BUTTON_GROUP_START is the first group row, so the named group is reached only when
        // it comes first in the drawer; the assertion above checks only that the name is listed.
        ProfileUi.pickDrawerRow(main, DrawerManager.NAV_BUTTON_GROUP_START);
        return started(main, GroupDetailsActivity.class);
    }

    /**
     * Taps the action of the group feed's card with this label; its link goes through the launcher
     * and the main screen to the group's screen, and the screen that one starts is returned.
     */
    static <T extends Activity> T tapCard(GroupDetailsActivity group, String label, Class<T> type) throws InterruptedException {
        RecyclerView feed = group.findViewById(R.id.recycler);
        until(() -> textInList(feed, label) != null, 10000);
        textInList(feed, label).performClick();
        idle();
        // The card's link intent has to be taken before the group screen is closed.
        Intent link = shadowOf(group).getNextStartedActivity();
        // the link's main screen (clear-top) ends the screens above it
        close(group);
        // follow lands on the main screen, which starts the group's screen, which in turn starts
        // the card's target; each started call opens the next screen in that chain.
        return started(started(follow(link), GroupDetailsActivity.class), type);
    }

    /** Follows an in-app link as Android does: the launcher, the forwarding hop when the route has one, the main screen. */
    static MainActivity follow(Intent link) {
        afterOnboarding();
        // Opens LaunchActivity with the link and takes what it started, running the
        // DeeplinkHandlerActivity hop when that comes next. A launcher that starts nothing leaves
        // next null, and the getComponent call then throws.
        Intent next = shadowOf(open(LaunchActivity.class, link)).getNextStartedActivity();
        if (DeeplinkHandlerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(open(DeeplinkHandlerActivity.class, next)).getNextStartedActivity();
        }
        return open(MainActivity.class, next);
    }

    /**
     * The group's screen as the main screen opens it for a group link: the link's extras ("id",
     * "action", "message-id") come along.
     */
    static GroupDetailsActivity openGroupLink(Application app, String groupId, String action, String messageId) {
        // The extras sit on an inner intent that is handed to GroupDetailsActivity.intent. A
        // groupId that is not a UUID string makes UUID.fromString throw IllegalArgumentException.
        Intent link = new Intent().putExtra("id", groupId).putExtra("action", action).putExtra("message-id", messageId);
        return open(GroupDetailsActivity.class, GroupDetailsActivity.intent(app, UUID.fromString(groupId), null, link));
    }

    /** Hands a screen an intent the way Android does for a running single-top screen. */
    static void deliver(Activity screen, Intent intent) {
        // Works only for screens built through open; any other screen is missing from SCREENS and
        // causes a NullPointerException.
        SCREENS.get(screen).newIntent(intent);
        idle();
    }

    /** Types the email on the privacy step, saves it and confirms it. */
    static void acceptPrivacy(Activity join, String email) throws InterruptedException {
        until(() -> join.findViewById(R.id.email) != null, 5000);
        type(join.findViewById(R.id.email), email);
        // Save stays disabled until the typed email is accepted, and press would otherwise do
        // nothing.
        until(() -> enabled(join.findViewById(R.id.save)), 5000);
        // Saving brings up a confirmation dialog, and its positive button is clicked next.
        press(join.findViewById(R.id.save));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The screen the given one started, created as Android would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // Drains the screen's queue of started intents and drops those for other classes along the
        // way. If none match, next ends null and open receives a null intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return open(type, next);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** Leaves the screen, as the back button does. */
    static void close(Activity screen) {
        // The controller then steps the finished screen through pause, stop and destroy; a screen
        // that is not in SCREENS throws a NullPointerException here.
        screen.finish();
        SCREENS.remove(screen).pause().stop().destroy();
        idle();
    }
}
