/*
 * Supplies the SDK's own objects to Dagger: preference stores, white and black lists, a firmware
 * manager, a shared Gson and EventBus, a scan result list, a scanner and a DFU loop blocker. The
 * @Singleton methods run at most once per component. Context and Scanner are unscoped, so every
 * Scanner request calls Scanner.create again. The context and firmware API given to the
 * constructor are the only state the module holds, and its methods take their other inputs from
 * the graph.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.firmware_manager.DfuLoopBlocker;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.dalsatra.ble_sdk.manager.BlackList;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.scanner.ScanResultList;
import com.dalsatra.ble_sdk.manager.scanner.Scanner;
import com.dalsatra.ble_sdk.utils.ClockImpl;
import com.dalsatra.ble_sdk.utils.LongPrefs;
import com.dalsatra.ble_sdk.utils.LongPrefsImpl;
import com.dalsatra.ble_sdk.utils.StringPrefs;
import com.dalsatra.ble_sdk.utils.StringPrefsImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

@Module
public class BleSdkModule {

    private FirmwareApi firmwareApi;

    private Context appContext;

    public BleSdkModule(@NonNull Context appContext, @NonNull FirmwareApi firmwareApi) {
        // Keeps the application context rather than the caller's, so singletons built from it do
        // not hold on to a shorter-lived context such as an Activity.
        this.appContext = appContext.getApplicationContext();
        this.firmwareApi = firmwareApi;
    }

    @Provides
    Context provideContext() {
        return appContext;
    }

    @Provides
    @Singleton
    StringPrefs provideStringPrefs(Context ctx) {
        return new StringPrefsImpl(ctx);
    }

    @Provides
    @Singleton
    LongPrefs provideLongPrefs(Context ctx) {
        return new LongPrefsImpl(ctx);
    }

    @Provides
    @Singleton
    WhiteList provideWhiteList(@NonNull Context ctx, @NonNull Gson gson) {
        return new WhiteList(ctx, gson);
    }

    @Provides
    @Singleton
    BlackList provideBlackList(@NonNull StringPrefs prefs, @NonNull Gson gson) {
        return new BlackList(prefs, gson);
    }

    @Provides
    @Singleton
    FirmwareManager provideFirmwareManager(Context context, StringPrefs prefs, Gson gson) {
        // Firmware files go in the directory that FirmwareManager.firmwareDir derives from the
        // context, and the manager's work is given RxJava's io scheduler.
        return new FirmwareManager(FirmwareManager.firmwareDir(context), firmwareApi, prefs, Schedulers.io(), gson);
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Returns the library's process-wide default bus, so events posted here also reach
        // subscribers registered outside this graph.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    ScanResultList provideScanResultsList() {
        return new ScanResultList();
    }

    @Provides
    Scanner provideBluetoothScanner(BluetoothLeAdapter adapter, Context ctx) {
        return Scanner.create(adapter, ctx);
    }

    @Provides
    @Singleton
    DfuLoopBlocker provideDfuLoopBlocker(LongPrefs longPrefs) {
        // The clock is built here with new ClockImpl rather than taken from the graph, so it
        // cannot be replaced through another binding.
        return new DfuLoopBlocker(longPrefs, new ClockImpl());
    }

}
