/*
 * Runs profile management through MainActivity under Robolectric, with a local BackendServer whose
 * URL is a system property for the class. Each test starts past onboarding with one stored
 * profile, Ada, whose id is adaId. Screens are reached by taking the intent started for a result,
 * building the target with open, and handing the result back with returnResult. Every flow is
 * therefore a chain of request, open, act, save and return. Assertions read the DataStore, the
 * saved photo file or the server's stored profiles.
 */
package com.garbevo.features.user_profiles;

import static com.garbevo.features.user_profiles.ProfileUi.drawerTexts;
import static com.garbevo.features.user_profiles.ProfileUi.open;
import static com.garbevo.features.user_profiles.ProfileUi.pickDrawerRow;
import static com.garbevo.features.user_profiles.ProfileUi.pickShownDate;
import static com.garbevo.features.user_profiles.ProfileUi.returnResult;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.stick.StickUi;
import com.garbevo.features.user_profiles.select_profile_color.IconsAdapter;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.services.GarbevoService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Family members from the main screen: added through the drawer, renamed, their icon and photo
 * changed from the profile's edit menu, and deleted from it; a rename reaches the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditProfileActivityTest {
    /**
     * Shared by the class: started once, and stopped after the property is cleared.
     */
    private static BackendServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private DataStore dataStore;
    private long adaId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new BackendState());
        System.setProperty("garbevo.backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("garbevo.backend.url");
        server.stop();
    }

    @Before
    public void afterOnboarding() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        dataStore = GarbevoApplication.get(app).graph().dataStore();
        // Ada is created with SyncState.SEND and stays pending until a sync marks her SYNCED,
        // which the rename tests wait for or rely on.
        adaId = dataStore.createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    private static void save(AddEditProfileActivity screen) {
        // The submit control is an action view inside submitButton, so the click goes to its
        // action_view child.
        screen.findViewById(R.id.submitButton).findViewById(R.id.action_view).performClick();
        // the screen's queued work runs before the test goes on (or ends)
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAddedProfileIsListedInTheDrawer() throws InterruptedException {
        MainActivity main = startMain(app);
        pickDrawerRow(main, DrawerManager.NAV_BUTTON_ADD_PROFILE);
        // The add screen is started for a result, and the request is kept so the result can be
        // returned to MainActivity later.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AddEditProfileActivity add = open(request, AddEditProfileActivity.class);

        until(() -> add.findViewById(R.id.screenCreateProfileName) != null, 5000);
        type(add.findViewById(R.id.screenCreateProfileName), "Bob");
        add.findViewById(R.id.screenCreateProfileDob).performClick();
        // The date of birth is picked through the dialog, which the test later checks is non-zero.
        pickShownDate(add.getSupportFragmentManager());
        save(add);
        // The result is passed back to MainActivity before the drawer is checked, as happens when
        // the screen returns.
        returnResult(main, request, add);

        until(() -> drawerTexts(main).contains("Bob"), 5000);
        // The new id comes from the result intent, not from the list of profiles.
        long bobId = AddEditProfileActivity.savedProfileId(shadowOf(add).getResultIntent());
        assertEquals("Bob", dataStore.getProfileById(bobId).getName());
        assertNotEquals(0L, dataStore.getProfileById(bobId).getDobTimestamp());
    }

    @Test
    public void aNamelessProfileIsNotSaved() throws InterruptedException {
        MainActivity main = startMain(app);
        pickDrawerRow(main, DrawerManager.NAV_BUTTON_ADD_PROFILE);
        AddEditProfileActivity add = open(shadowOf(main).getNextStartedActivityForResult(), AddEditProfileActivity.class);
        until(() -> add.findViewById(R.id.screenCreateProfileName) != null, 5000);

        // With the name left empty, saving must keep the screen open and leave only Ada active.
        save(add);
        assertFalse(add.isFinishing());
        assertEquals(1, dataStore.getActiveProfiles().size());
    }

    @Test
    public void aPastedNameIsSaved() throws InterruptedException {
        MainActivity main = startMain(app);
        pickDrawerRow(main, DrawerManager.NAV_BUTTON_ADD_PROFILE);
        AddEditProfileActivity add = open(shadowOf(main).getNextStartedActivityForResult(), AddEditProfileActivity.class);
        until(() -> add.findViewById(R.id.screenCreateProfileName) != null, 5000);

        ((EditText) add.findViewById(R.id.screenCreateProfileName)).setText("Bob");
        save(add);
        assertTrue(add.isFinishing());
        assertEquals("Bob", dataStore.getProfileById(AddEditProfileActivity.savedProfileId(shadowOf(add).getResultIntent())).getName());
    }

    /** Opens the edit screen from the profile's menu, the icon picker from it, picks, and saves. */
    private void editIcon(MainActivity main, PickerAction pick) throws Exception {
        editIcon(main, pick, false);
    }

    /** As above; a turned picker is recreated, as on a rotation, between the pick and Done. */
    private void editIcon(MainActivity main, PickerAction pick, boolean turned) throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_profile_edit);
        IntentForResult editRequest = shadowOf(main).getNextStartedActivityForResult();
        AddEditProfileActivity edit = open(editRequest, AddEditProfileActivity.class);
        until(() -> edit.findViewById(R.id.screenCreateProfileColorCircle) != null, 5000);
        edit.findViewById(R.id.screenCreateProfileColorCircle).performClick();

        IntentForResult pickRequest = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(SelectProfileColorActivity.class.getName(), pickRequest.intent.getComponent().getClassName());
        ActivityController<SelectProfileColorActivity> screen =
                Robolectric.buildActivity(SelectProfileColorActivity.class, pickRequest.intent).setup();
        RecyclerView grid = screen.get().findViewById(R.id.recycler);
        until(() -> grid.findViewHolderForAdapterPosition(0) != null, 5000);
        pick.pick(screen.get(), grid);
        // recreate rebuilds the picker after the pick but before Done, so the choice must survive
        // the activity being rebuilt. picker is read afterwards because get then returns the new
        // instance.
        if (turned) {
            screen.recreate();
        }
        SelectProfileColorActivity picker = screen.get();
        picker.findViewById(R.id.screenSelectProfileColor_Next).performClick();
        until(picker::isFinishing, 5000);
        // The picker's result goes to the edit screen first, then the edit screen saves and
        // returns to MainActivity. Reversing this would save before the edit screen received the
        // new icon.
        returnResult(edit, pickRequest, picker);

        save(edit);
        returnResult(main, editRequest, edit);
    }

    interface PickerAction {
        void pick(SelectProfileColorActivity picker, RecyclerView grid) throws Exception;
    }

    @Test
    public void editingSetsAnIconAndThenAPhoto() throws Exception {
        MainActivity main = startMain(app);

        // The first icon of the default theme follows its header, which follows the photo slot.
        editIcon(main, (picker, grid) -> grid.findViewHolderForAdapterPosition(2).itemView.performClick());
        assertTrue(dataStore.getProfileById(adaId).getIconName().startsWith("default_"));

        // Storage permissions are granted only before the photo pick; the icon pick above runs
        // without them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        editIcon(main, this::pickPhoto);
        assertEquals("custom", dataStore.getProfileById(adaId).getIconName());
        // The photo is also checked on disk, in the profile's own folder, not only through the
        // icon name.
        assertTrue(photo().length() > 0);
    }

    @Test
    public void aPhotoPickedBeforeTheScreenTurnsIsSaved() throws Exception {
        MainActivity main = startMain(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        editIcon(main, this::pickPhoto, true);
        assertEquals("custom", dataStore.getProfileById(adaId).getIconName());
        assertTrue(photo().length() > 0);
    }

    /** Taps the photo slot, and the gallery hands back a picture. */
    private void pickPhoto(SelectProfileColorActivity picker, RecyclerView grid) throws Exception {
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult[] gallery = new IntentForResult[1];
        // Each poll takes the next started intent, skipping any that are not an ACTION_CHOOSER,
        // until the chooser arrives or five seconds pass.
        until(() -> (gallery[0] = shadowOf(picker).getNextStartedActivityForResult()) != null
                && Intent.ACTION_CHOOSER.equals(gallery[0].intent.getAction()), 5000);
        // The chooser answers RESULT_OK with the file's Uri as its data.
        shadowOf(picker).receiveResult(gallery[0].intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture())));
        // Waits until the grid's adapter marks custom as selected, so Done carries the photo.
        until(() -> "custom".equals(((IconsAdapter) grid.getAdapter()).getSelectedIconName()), 5000);
    }

    private File photo() {
        // The path is external Pictures, then ProfilePhotos, then the profile id, then custom.jpg;
        // for id 1 that is ProfilePhotos/1/custom.jpg.
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ProfilePhotos/" + adaId + "/custom.jpg");
    }

    private File picture() throws IOException {
        // A four-byte file in the cache directory is all the picker receives as the chosen image.
        File picture = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return picture;
    }

    @Test
    public void aRenamedSyncedProfileIsRenamedAtTheBackend() throws Exception {
        MainActivity main = startMain(app);
        // Sync is started, StickUi runs the services the app started, and the test waits for
        // SYNCED so Ada has a server id.
        GarbevoService.startSync(app);
        StickUi.runStartedServices(app);
        until(() -> dataStore.getProfileById(adaId).getSyncState() == SyncState.SYNCED, 10000);
        String serverId = dataStore.getProfileById(adaId).getServerId();

        rename(main, "Ava");

        // Running the started services again pushes the rename; the name is then checked on the
        // server under the same server id.
        StickUi.runStartedServices(app);
        until(() -> "Ava".equals(server.state().get("profiles", serverId).get("name").getAsString()), 10000);
    }

    @Test
    public void aProfileRenamedBeforeItsFirstSyncIsCreatedAtTheBackend() throws Exception {
        MainActivity main = startMain(app);
        // The rename happens while Ada is still SEND, so the first sync must create her on the
        // server with the new name.
        rename(main, "Ava");

        StickUi.runStartedServices(app);
        until(() -> dataStore.getProfileById(adaId).getSyncState() == SyncState.SYNCED, 10000);
        assertEquals("Ava", server.state().get("profiles", dataStore.getProfileById(adaId).getServerId()).get("name").getAsString());
    }

    /** Renames the profile from its menu's edit screen and saves. */
    private void rename(MainActivity main, String newName) throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_profile_edit);
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AddEditProfileActivity edit = open(request, AddEditProfileActivity.class);
        until(() -> edit.findViewById(R.id.screenCreateProfileName) != null, 5000);
        EditText name = edit.findViewById(R.id.screenCreateProfileName);
        // The field is cleared first so type starts from nothing; otherwise the typed name would
        // be appended to Ada.
        name.setText("");
        type(name, newName);
        save(edit);
        returnResult(main, request, edit);
    }

    @Test
    public void aDeletedProfileLeavesTheDrawer() throws InterruptedException {
        MainActivity main = startMain(app);
        assertTrue(drawerTexts(main).contains("Ada"));

        shadowOf(main).clickMenuItem(R.id.menu_profile_delete);
        // The delete dialog is a fragment found by tag. The test waits for the fragment, then for
        // its view, before clicking delete.
        until(() -> main.getSupportFragmentManager().findFragmentByTag("DeleteProfileDialogFragment") != null, 5000);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DeleteProfileDialogFragment");
        until(() -> dialog.getView() != null, 5000);
        dialog.getView().findViewById(R.id.delete_button).performClick();
        // Idling runs the work queued by the delete before the drawer is polled.
        shadowOf(Looper.getMainLooper()).idle();

        until(() -> !drawerTexts(main).contains("Ada"), 5000);
        // The profile is checked as inactive in the store, not just missing from the drawer.
        assertFalse(dataStore.isProfileActive(adaId));
    }
}
