/*
 * Keeps the latest fetched UpdateData as JSON in preferences and answers availability, need and
 * warning questions from that stored copy, not from a fetch in flight. A separate stored version
 * code tracks the newest latest version ever seen. Each fetch that beats it is pushed to
 * subscribers of newVersionAvailableObservable. Per-session flags in SessionStorage limit the
 * fetch to one try per session and the optional warning to one showing.
 */
package com.garbevo.features.forced_upgrade;

import com.google.gson.Gson;
import com.garbevo.server_api.s3_file_loader.S3LoaderApi;
import com.garbevo.utils.storage.SessionStorage;
import com.garbevo.utils.storage.impl.StringStorageSharedPrefsImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Fetches the update info once per session and keeps the last one in preferences, so a required
 * update holds on the next launch even before the new fetch returns. An optional update is shown
 * once per session; a required one every time it is asked for.
 */
public class UpdateManager {
    static final String KEY_UPDATE_DATA = "force_upgrade.update_data";
    static final String KEY_KNOWN_LATEST_VERSION = "force_upgrade.known_latest_version";
    static final String KEY_SESSION_CHECKED = "force_upgrade.session.checked";
    static final String KEY_SESSION_WARNING_SHOWN = "force_upgrade.session.warning_shown";

    private final Gson gson;
    private final S3LoaderApi s3LoaderApi;
    private final SessionStorage sessionStorage;
    private final StringStorageSharedPrefsImpl updateDataStorage;
    private final StringStorageSharedPrefsImpl knownVersionStorage;
    /**
     * Subscribers get only the versions found after they subscribe.
     */
    private final PublishSubject<UpdateData> newVersionSubject = PublishSubject.create();

    public UpdateManager(Gson gson, S3LoaderApi s3LoaderApi, SessionStorage sessionStorage,
                         StringStorageSharedPrefsImpl updateDataStorage,
                         StringStorageSharedPrefsImpl knownVersionStorage) {
        this.gson = gson;
        this.s3LoaderApi = s3LoaderApi;
        this.sessionStorage = sessionStorage;
        this.updateDataStorage = updateDataStorage;
        this.knownVersionStorage = knownVersionStorage;
    }

    /**
     * Does nothing when this session has already asked; the result arrives on the main thread.
     */
    public void checkUpdateAvailableOnceInSession() {
        if (sessionStorage.getBoolean(KEY_SESSION_CHECKED, false)) {
            return;
        }
        // The flag is set before the fetch starts, so a fetch that fails is not tried again in
        // this session.
        sessionStorage.putBoolean(KEY_SESSION_CHECKED, true);

        s3LoaderApi.getLatestAppVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateData, e -> Timber.e(e, "could not load the update info"));
    }

    /**
     * Emits the update info each time a fetch finds a newer version than the one known before.
     */
    public Observable<UpdateData> newVersionAvailableObservable() {
        return newVersionSubject.asObservable();
    }

    public boolean shouldShowWarning(long versionCode, int sdkInt) {
        UpdateData data = updateData();
        // With no data stored yet, or no update this device can install, no warning is shown.
        if (data == null || !data.updateAvailable(versionCode, sdkInt)) {
            return false;
        }
        // A required update always shows; an optional one shows until onWarningShown marks it for
        // the session.
        return data.updateRequired(versionCode, sdkInt)
                || !sessionStorage.getBoolean(KEY_SESSION_WARNING_SHOWN, false);
    }

    public boolean isUpdateRequired(long versionCode, int sdkInt) {
        UpdateData data = updateData();
        return data != null && data.updateRequired(versionCode, sdkInt);
    }

    /**
     * Keeps an optional update from being shown again in this session.
     */
    public void onWarningShown() {
        sessionStorage.putBoolean(KEY_SESSION_WARNING_SHOWN, true);
    }

    private void onUpdateData(UpdateData data) {
        // The fetched data is stored whether or not it is newer, so the checks always use the last
        // response.
        updateDataStorage.putString(KEY_UPDATE_DATA, gson.toJson(data));

        // The known version is kept as a string, read as "0" when none is stored; a known 0 and a
        // fetched latest of 120 store "120" and emit, and a later fetch still at 120 emits
        // nothing.
        long knownVersion = Long.parseLong(knownVersionStorage.getString(KEY_KNOWN_LATEST_VERSION, "0"));
        if (data.latestVersionCode > knownVersion) {
            knownVersionStorage.putString(KEY_KNOWN_LATEST_VERSION, String.valueOf(data.latestVersionCode));
            newVersionSubject.onNext(data);
        }
    }

    private UpdateData updateData() {
        String json = updateDataStorage.getString(KEY_UPDATE_DATA, null);
        // Every check parses the stored JSON again.
        return json == null ? null : gson.fromJson(json, UpdateData.class);
    }
}
