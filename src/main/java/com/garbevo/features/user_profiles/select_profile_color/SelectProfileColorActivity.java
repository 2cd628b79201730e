/*
 * Lets the user pick a profile icon from a grid and saves the choice for the profile id passed in
 * the launching intent. The grid has a profile-photo cell, then the default theme's icons, then
 * each other theme's icons. The IconsAdapter holds the selection. setImage keeps the photo cell's
 * path, cameraOutputFileUri and galleryUri in step, and the two URIs survive recreation through
 * the saved-instance bundle. Photos arrive from PhotoPicker as an observable of actions that are
 * invoked with this activity as the result handler. Pressing Next stores the selection off the
 * main thread and returns its name as the activity result.
 */
package com.garbevo.features.user_profiles.select_profile_color;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.activities.state.Action;
import com.garbevo.analytics.sdk.generated.PROF_select_icon_screen;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.ThemeModel;
import com.garbevo.features.illness_history.PhotoPicker;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.GarbevoFileUtils;
import com.garbevo.utils.UIStyler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Serves as both the adapter's listener and the photo picker's result handler, so icon taps and
 * photo results all come back to this class.
 */
public class SelectProfileColorActivity extends GarbevoActivity implements IconsAdapter.Listener, PhotoPicker.ResultHandler {

    /**
     * Key for the preselected icon name in the launching intent; onSaveInstanceState reuses it as
     * the key for the current selection.
     */
    public static final String ARG_SELECTED_ICON_NAME = "selected.icon.argument";
    /**
     * Result-intent extra holding the chosen icon name; it is set only when the save succeeds.
     */
    public static final String RESULT_SELECTED_ICON_NAME = "selected.icon.result";
    /**
     * Long extra with the profile id; onCreate falls back to -1 when it is absent.
     */
    public static final String ARG_PROFILE_ID = "selected.profile.id";

    private static final int REQUEST_CODE_SELECT_PROFILE_PHOTO = 100;
    private static final String SAVED_INSTANCE_CAMERA_URI = "camera.file.uri";
    private static final String SAVED_INSTANCE_GALLERY_URI = "gallery.file.uri";

    @BindView(R.id.root) ViewGroup rootView;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.screenSelectProfileColor_Next) Button next;
    @Inject ProfileIconRepository profileIconRepository;
    @Inject Picasso picasso;
    @Inject ThemeManager themeManager;
    @Inject DataStore dataStore;

    /**
     * Photo header cell, created in addCameraIcon and updated in place by setImage, so
     * notifyDataSetChanged shows the new path.
     */
    private IconItem profilePhotoItem;
    /**
     * Target URI handed to the photo picker, later replaced by the picked image; it is kept in the
     * saved state across recreation.
     */
    private Uri cameraOutputFileUri;
    private IconsAdapter adapter;

    private long profileId;
    /**
     * URI passed to the repository when saving; setImage always gives it the same value as
     * cameraOutputFileUri.
     */
    private Uri galleryUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarbevoApplication.get(this).graph().inject(this);

        setContentView(R.layout.screen_select_profile_color);
        ButterKnife.bind(this);
        // The URIs must be restored before setupRecycler, because addCameraIcon builds the photo
        // cell from cameraOutputFileUri and the custom branch fills in a path only while it is
        // still null.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_INSTANCE_CAMERA_URI)) {
            cameraOutputFileUri = Uri.parse(savedInstanceState.getString(SAVED_INSTANCE_CAMERA_URI));
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_INSTANCE_GALLERY_URI)) {
            galleryUri = Uri.parse(savedInstanceState.getString(SAVED_INSTANCE_GALLERY_URI));
        }

        // After recreation, reattach to the picker found again through the fragment manager, so a
        // pending result reaches this new instance; a null observable is skipped.
        if (savedInstanceState != null) {
            subscribeForPhotoResult(PhotoPicker.Companion.get(getSupportFragmentManager()).getObservable());
        }

        configureActionBar();
        UIStyler.applyCustomFont(next);
        profileId = getIntent().getLongExtra(ARG_PROFILE_ID, -1);

        setupRecycler(savedInstanceState);
        themeManager.handleAction("on_select_icon");

        // The analytics event is sent only when the lookup returns a profile.
        UserProfileV2 profile = dataStore.getProfileById(profileId);
        if (profile != null) {
            new PROF_select_icon_screen(
                    profile.getName(),
                    new Date(profile.getDobTimestamp()),
                    profile.getAgeInYears(),
                    KAnalytics.getAnalyticsGender(profile.getGender()),
                    profile.getServerId()
            ).send();
        }
    }

    private void setupRecycler(Bundle savedInstanceState) {
        recycler.setHasFixedSize(true);
        adapter = new IconsAdapter(this, profileIconRepository, picasso, this, themeManager);

        // The order of these three calls fixes the grid order: photo cell, default icons, then the
        // other themes.
        addCameraIcon(adapter);
        addDefaultIcons(adapter);
        addThemeIcons(adapter);

        String iconName = null;
        if (getIntent().getStringExtra(ARG_SELECTED_ICON_NAME) != null) {
            iconName = getIntent().getStringExtra(ARG_SELECTED_ICON_NAME);
        }

        // When custom is preselected and no URI was restored, the photo cell is pointed at the
        // profile's stored photo file. Example: on a fresh start with custom, cameraOutputFileUri
        // is null, so it becomes Uri.fromFile(getProfilePhotoPath(profileId)).
        if (StringUtils.equals("custom", iconName)) {
            if (cameraOutputFileUri == null) {
                cameraOutputFileUri = Uri.fromFile(themeManager.getProfilePhotoPath(profileId));
                profilePhotoItem.setPath(cameraOutputFileUri);
            }
            adapter.setSelectedIcon("custom");
        } else if (iconName != null) {
            adapter.setSelectedIcon(iconName);
        }

        // A selection saved before recreation is applied last, so it overrides the one from the
        // intent.
        if (savedInstanceState != null) {
            String savedSelectedIconName = savedInstanceState.getString(ARG_SELECTED_ICON_NAME);
            if (savedSelectedIconName != null) {
                adapter.setSelectedIcon(savedSelectedIconName);
            }

        }

        // Header positions are read only after every section is added, so the span lookup sees all
        // headers; the grid has 3 columns.
        List<Integer> headerPositions = adapter.getHeaderPositions();
        IconsSpanSizeLookup spanSizeLookup = new IconsSpanSizeLookup(headerPositions);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(spanSizeLookup);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
    }

    /**
     * Adds one section per theme except default, which addDefaultIcons already adds; a theme whose
     * icon list is null gets no section.
     */
    private void addThemeIcons(@NonNull IconsAdapter adapter) {
        ArrayList<IconItem> icons = new ArrayList<>();

        for (String theme : themeManager.getThemesList()) {
            if (!theme.equals("default")) {
                List<ThemeModel.ProfileIcon> themeIcons = themeManager.getProfileIcons(theme);

                if (themeIcons != null) {
                    for (ThemeModel.ProfileIcon themeIcon : themeIcons) {
                        icons.add(new IconItem(theme, themeIcon.getIcon(), themeIcon.getAction()));
                    }

                    adapter.addIconsWithImageHeader(icons, theme);
                }
                // The same list is emptied before the next theme's icons are collected.
                icons.clear();
            }
        }
    }

    /**
     * Adds the default theme's icons under its header, or nothing when the theme manager returns
     * null.
     */
    private void addDefaultIcons(@NonNull IconsAdapter adapter) {

        ArrayList<IconItem> icons = new ArrayList<>();
        List<ThemeModel.ProfileIcon> themeIcons = themeManager.getProfileIcons("default");
        if (themeIcons != null) {
            for (ThemeModel.ProfileIcon themeIcon : themeIcons) {
                icons.add(new IconItem("default", themeIcon.getIcon(), themeIcon.getAction()));
            }

            adapter.addIconsWithImageHeader(icons, "default");
        }

    }

    /**
     * Builds the photo cell from the current cameraOutputFileUri, which is null on a fresh start,
     * with theme default, the default camera icon and no action.
     */
    private void addCameraIcon(IconsAdapter adapter) {

        profilePhotoItem = new IconItem(cameraOutputFileUri,
                "default",
                themeManager.getDefaultCameraIcon(), null);
        adapter.addProfilePhotoHeader(profilePhotoItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selection is read back from the recycler's adapter. The URIs are written only when
        // non-null, which matches the containsKey checks in onCreate.
        outState.putString(ARG_SELECTED_ICON_NAME, ((IconsAdapter) recycler.getAdapter()).getSelectedIconName());
        if (cameraOutputFileUri != null) {
            outState.putString(SAVED_INSTANCE_CAMERA_URI, cameraOutputFileUri.toString());
        }
        if (galleryUri != null) {
            outState.putString(SAVED_INSTANCE_GALLERY_URI, galleryUri.toString());
        }
    }

    @MainThread
    private void showError(Throwable throwable) {
        setImage(null);
        Snackbar.make(rootView, R.string.cant_attach_image, Snackbar.LENGTH_SHORT).show();
        Timber.e(throwable, "Failed to attach image");
    }

    /**
     * The single place that changes the photo. Both URIs take the same value, custom becomes the
     * selection, and the whole grid is redrawn.
     */
    private void setImage(Uri imageUri) {
        cameraOutputFileUri = imageUri;
        galleryUri = imageUri;
        adapter.setSelectedIcon("custom");
        profilePhotoItem.setPath(imageUri);
        adapter.notifyDataSetChanged();
    }

    /**
     * The layout's toolbar becomes the support action bar, with Up enabled and the screen title
     * shown.
     */
    private void configureActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle(getString(R.string.screen_select_profile_color_title));
    }

    @OnClick(R.id.screenSelectProfileColor_Next)
    public void onDoneClicked(View view) {
        IconsAdapter adapter = (IconsAdapter) recycler.getAdapter();

        // With no selection the screen closes without calling setResult, so the caller receives
        // the default cancelled result.
        if (StringUtils.isEmpty(adapter.getSelectedIconName())) {
            finish();
            return;
        }

        // The button stays disabled while the save runs, so a second save cannot start; it is
        // enabled again only on failure.
        view.setEnabled(false);
        // The repository write runs on the io scheduler and its outcome is handled on the main
        // thread; galleryUri is null when no photo was picked.
        Observable.fromCallable(() -> {
            profileIconRepository.saveIconToRepository(profileId, adapter.getSelectedIconName(), galleryUri);
            return null;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignore -> {
                    Intent data = new Intent();
                    data.putExtra(RESULT_SELECTED_ICON_NAME, adapter.getSelectedIconName());
                    setResult(RESULT_OK, data);
                    finish();
                }, error -> {
                    Timber.e(error, "Unable to save selected icon");
                    Toast.makeText(this, R.string.toast_cant_save_profile_icon, Toast.LENGTH_SHORT).show();
                    view.setEnabled(true);
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onIconSelected(@NonNull IconItem iconItem) {
        Timber.d("onIconSelected: theme = %s; name = %s", iconItem.getTheme(), iconItem.getName());
        if (iconItem.getTheme().equals(themeManager.getCurrentTheme())) {
            if (iconItem.getAction() != null) {
                themeManager.handleActionForTheme(iconItem.getTheme(), iconItem.getAction());
            }
        }
    }

    @Override
    public void onProfilePhotoClicked(@Nullable IconItem iconItem) {
        cameraOutputFileUri = GarbevoFileUtils.getImageUri(this, "ProfilePhotos"+ File.separator +System.currentTimeMillis());
        subscribeForPhotoResult(PhotoPicker.Companion.get(getSupportFragmentManager()).getImage(cameraOutputFileUri));
    }

    /**
     * Each emitted action is invoked with this activity, so it can reach the ResultHandler
     * methods; an error goes to showError, and a null observable is ignored.
     */
    private void subscribeForPhotoResult(Observable<Action<PhotoPicker.ResultHandler>> observable) {
        if (observable == null) {
            return;
        }
        observable.subscribe(
                action -> action.invoke(this),
                throwable -> showError(throwable)
                );
    }

    @Nullable
    @Override
    protected View getViewForSnackbar() {
        return rootView;
    }

    @Override
    public void onImagePicked(@Nullable String imagePath) {
        if (imagePath != null) {
            setImage(Uri.fromFile(new File(imagePath)));
        }
    }

    @Override
    public void onImagePickerCancelled() {
    }
}
