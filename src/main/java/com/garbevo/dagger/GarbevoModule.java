/*
 * Supplies application-wide bindings built around the single GarbevoApplication passed to its
 * constructor, exposing it as GarbevoApplication, Application and Context so consumers of any of
 * these types get the same object. Most bindings are @Singleton, so the component builds each once
 * and shares it; the installation id, text linker and AppRater preferences are unscoped and
 * rebuilt on each injection. Several providers chain: the location keeper feeds LocationLive, the
 * theme manager feeds profile icons and view customizing, and SharedPreferences backs the audio
 * policy, permissions and update storage.
 */
package com.garbevo.dagger;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.base.audio.ThemeAudioPlayerImpl;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;
import com.garbevo.features.custom_themes.view_customizer.ViewCustomizer;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.permissions.model.AppPermissionCheckerImpl;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.ratings.AppRaterImpl;
import com.garbevo.features.ratings.AppRaterPreferencesImpl;
import com.garbevo.features.thermometer.temp_taking.model.TextLinker;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.server_api.s3_file_loader.S3LoaderApi;
import com.garbevo.utils.Installation;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.location.LocationLive;
import com.garbevo.utils.location.LocationLiveImpl;
import com.garbevo.utils.storage.impl.PrefsStorageImpl;
import com.garbevo.utils.storage.impl.StringStorageSharedPrefsImpl;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.util.UUID;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class GarbevoModule {
    /**
     * Held for the component's lifetime; also read directly in provideUpdateManager for its
     * session storage rather than through the graph.
     */
    private final GarbevoApplication app;

    public GarbevoModule(GarbevoApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    GarbevoApplication provideGarbevoApplication() {
        return app;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    LocationKeeper provideLocationKeeper(Context context, AppPermissionChecker appPermissionChecker) {
        return new LocationKeeper(context, appPermissionChecker);
    }

    @Provides
    @Singleton
    LocationLive provideLocationLive(LocationKeeper locationKeeper) {
        // LocationKeeper is itself a singleton, so LocationLive wraps the same keeper every other
        // injection point receives.
        return new LocationLiveImpl(locationKeeper);
    }

    @Provides
    @Singleton
    ProfileIconRepository provideProfileIconRepository(Context context,
                                                       ThemeManager themeManager) {
        return new ProfileIconRepository(context, themeManager);
    }

    @Provides
    @Singleton
    AudioPolicy provideAudioPolicy(SharedPreferences prefs) {
        return new AudioPolicy(prefs);
    }

    @Provides
    @Singleton
    ThemeAudioPlayer provideAudioPlayer(Context context, AudioPolicy audioPolicy) {
        return new ThemeAudioPlayerImpl(context, audioPolicy);
    }

    @Provides
    @Singleton
    ThemeManager provideThemeManager(Context context) {
        return new ThemeManager(context);
    }

    @Provides
    @Singleton
    ViewCustomizer provideViewCustomizer(ThemeManager themeManager, Picasso picasso) {
        return new ViewCustomizer(themeManager, picasso);
    }

    @Provides
    @Singleton
    NotificationManager provideNotificationManager(Context context) {
        // The cast relies on the system returning the notification service for this key;
        // @Singleton caches the first result.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    UpdateManager provideUpdateManager(Gson gson, S3LoaderApi s3LoaderApi, SharedPreferences prefs) {
        // One storage object is passed for two constructor parameters, so both roles read and
        // write the same SharedPreferences-backed store.
        StringStorageSharedPrefsImpl storage = new StringStorageSharedPrefsImpl(prefs);
        return new UpdateManager(gson, s3LoaderApi, app.sessionStorage(), storage, storage);
    }

    @Provides
    @Named("installation_id")
    public UUID provideInstallationId(Context context) {
        // Unscoped, so Installation.getUuid runs each time the named UUID is injected.
        return Installation.getUuid(context);
    }

    @Provides
    public TextLinker provideTextlinker() {
        // Adapts GarbevoTextUtils.linkify to the TextLinker shape: the view passed to the inner
        // callback is ignored and the outer callback is invoked with no arguments.
        return (task, linkText, callback) ->
                GarbevoTextUtils.linkify(task, linkText, v -> callback.invoke());
    }

    // Permissions
    @Provides
    @Singleton
    public AppPermissionChecker provideAppPermissionChecker(Context context, SharedPreferences prefs) {
        return new AppPermissionCheckerImpl(context, new PrefsStorageImpl(prefs));
    }

    // AppRater
    @Provides
    @Singleton
    public AppRater provideAppRater(AppRaterImpl impl) {
        // AppRaterImpl arrives as a parameter, so Dagger builds it; @Singleton here keeps one
        // AppRater instance, which may differ from an AppRaterImpl injected directly if that type
        // is unscoped.
        return impl;
    }

    @Provides
    public AppRater.Preferences provideAppRaterPreferences(AppRaterPreferencesImpl prefs) {
        return prefs;
    }
}
