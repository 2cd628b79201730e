/*
 * Implements BleSdkComponent by linking factory objects into a graph once, at construction, and
 * then serving every request from the stored providers. Most providers are wrapped in DoubleCheck,
 * so each creates its object once and returns that object afterwards; the context and scanner
 * providers are not wrapped. The Builder collects the two modules, initialize links each factory
 * to the providers of its inputs, and the accessor and inject methods only delegate to those
 * providers and members injectors.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dalsatra.ble_sdk.BleSdkImpl;
import com.dalsatra.ble_sdk.BleSdkImpl_MembersInjector;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.impl.BluetoothModule;
import com.dalsatra.ble_sdk.bluetooth.impl.BluetoothModule_ProvideBluetoothAdapterFactory;
import com.dalsatra.ble_sdk.firmware_manager.DfuLoopBlocker;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
import com.dalsatra.ble_sdk.manager.BlackList;
import com.dalsatra.ble_sdk.manager.BleManager;
import com.dalsatra.ble_sdk.manager.BleManager_MembersInjector;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuConnectionSession;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuConnectionSession_MembersInjector;
import com.dalsatra.ble_sdk.manager.scanner.ScanResultList;
import com.dalsatra.ble_sdk.manager.scanner.Scanner;
import com.dalsatra.ble_sdk.utils.LongPrefs;
import com.dalsatra.ble_sdk.utils.StringPrefs;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerBleSdkComponent
  implements BleSdkComponent
{
  /**
   * Memoized, so adapter(), every Scanner and each injected BleManager share one adapter per
   * component.
   */
  private Provider<BluetoothLeAdapter> provideBluetoothAdapterProvider;
  /**
   * Not wrapped, but the module returns its single stored application context on every call.
   */
  private Provider<Context> provideContextProvider;
  /**
   * Not wrapped, so each scanner() call gets a newly created Scanner.
   */
  private Provider<Scanner> provideBluetoothScannerProvider;
  private Provider<EventBus> provideEventBusProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<WhiteList> provideWhiteListProvider;
  private Provider<StringPrefs> provideStringPrefsProvider;
  private Provider<BlackList> provideBlackListProvider;
  private Provider<FirmwareManager> provideFirmwareManagerProvider;
  private Provider<ScanResultList> provideScanResultsListProvider;
  private Provider<LongPrefs> provideLongPrefsProvider;
  private Provider<DfuLoopBlocker> provideDfuLoopBlockerProvider;
  /**
   * The members injectors set the injected fields of objects the caller constructed, reading from
   * the providers above each time injectMembers runs.
   */
  private MembersInjector<BleSdkImpl> bleSdkImplMembersInjector;
  private MembersInjector<BleManager> bleManagerMembersInjector;
  private MembersInjector<DfuConnectionSession> dfuConnectionSessionMembersInjector;

  public static Builder builder()
  {
    return new Builder();
  }

  private DaggerBleSdkComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters: each factory keeps the provider references passed to it, so a provider field
   * must be assigned before any factory that depends on it is created, or that factory would hold
   * null. For example, StringPrefs is set before BlackList and FirmwareManager, and LongPrefs
   * before DfuLoopBlocker, which comes before the BleManager injector.
   */
  private void initialize(Builder builder)
  {
    // DoubleCheck memoizes the factory: the first get() calls the module, and later calls return
    // that same instance.
    this.provideBluetoothAdapterProvider = DoubleCheck.provider(BluetoothModule_ProvideBluetoothAdapterFactory.create(builder.bluetoothModule));
    this.provideContextProvider = BleSdkModule_ProvideContextFactory.create(builder.bleSdkModule);
    // Left unwrapped to match the unscoped @Provides method, so it depends on both the memoized
    // adapter and the context.
    this.provideBluetoothScannerProvider = BleSdkModule_ProvideBluetoothScannerFactory.create(builder.bleSdkModule, this.provideBluetoothAdapterProvider, this.provideContextProvider);

    this.provideEventBusProvider = DoubleCheck.provider(BleSdkModule_ProvideEventBusFactory.create(builder.bleSdkModule));

    this.provideGsonProvider = DoubleCheck.provider(BleSdkModule_ProvideGsonFactory.create(builder.bleSdkModule));

    this.provideWhiteListProvider = DoubleCheck.provider(BleSdkModule_ProvideWhiteListFactory.create(builder.bleSdkModule, this.provideContextProvider, this.provideGsonProvider));

    this.provideStringPrefsProvider = DoubleCheck.provider(BleSdkModule_ProvideStringPrefsFactory.create(builder.bleSdkModule, this.provideContextProvider));

    this.provideBlackListProvider = DoubleCheck.provider(BleSdkModule_ProvideBlackListFactory.create(builder.bleSdkModule, this.provideStringPrefsProvider, this.provideGsonProvider));

    this.provideFirmwareManagerProvider = DoubleCheck.provider(BleSdkModule_ProvideFirmwareManagerFactory.create(builder.bleSdkModule, this.provideContextProvider, this.provideStringPrefsProvider, this.provideGsonProvider));

    this.provideScanResultsListProvider = DoubleCheck.provider(BleSdkModule_ProvideScanResultsListFactory.create(builder.bleSdkModule));

    // BleSdkImpl gets no adapter or loop blocker; the BleManager injector below is the one that
    // adds both.
    this.bleSdkImplMembersInjector = BleSdkImpl_MembersInjector.create(this.provideContextProvider, this.provideEventBusProvider, this.provideWhiteListProvider, this.provideBlackListProvider, this.provideFirmwareManagerProvider, this.provideScanResultsListProvider);

    this.provideLongPrefsProvider = DoubleCheck.provider(BleSdkModule_ProvideLongPrefsFactory.create(builder.bleSdkModule, this.provideContextProvider));

    this.provideDfuLoopBlockerProvider = DoubleCheck.provider(BleSdkModule_ProvideDfuLoopBlockerFactory.create(builder.bleSdkModule, this.provideLongPrefsProvider));

    this.bleManagerMembersInjector = BleManager_MembersInjector.create(this.provideContextProvider, this.provideEventBusProvider, this.provideFirmwareManagerProvider, this.provideWhiteListProvider, this.provideBluetoothAdapterProvider, this.provideDfuLoopBlockerProvider);

    // A DFU session receives the same white list and loop blocker instances that BleManager gets.
    this.dfuConnectionSessionMembersInjector = DfuConnectionSession_MembersInjector.create(this.provideWhiteListProvider, this.provideDfuLoopBlockerProvider);
  }

  @Override
  public Scanner scanner()
  {
    // Creates a new Scanner on each call.
    return this.provideBluetoothScannerProvider.get();
  }

  @Override
  public BluetoothLeAdapter adapter() {
    return this.provideBluetoothAdapterProvider.get();
  }

  @Override
  public void inject(BleSdkImpl ble) {
    this.bleSdkImplMembersInjector.injectMembers(ble);
  }

  @Override
  public void inject(BleManager manager) {
    this.bleManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(DfuConnectionSession session) {
    this.dfuConnectionSessionMembersInjector.injectMembers(session);
  }

  public static final class Builder
  {
    private BluetoothModule bluetoothModule;
    private BleSdkModule bleSdkModule;

    private Builder() {}

    public BleSdkComponent build()
    {
      // BluetoothModule is optional and gets a no-argument instance when it is unset.
      if (this.bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      // BleSdkModule carries the context and firmware API and has no default, so build fails with
      // IllegalStateException if it was never set.
      if (this.bleSdkModule == null) {
        throw new IllegalStateException(BleSdkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBleSdkComponent(this);
    }

    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      // A null module is rejected here with NullPointerException rather than at build time.
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModule);
      return this;
    }

    public Builder bleSdkModule(BleSdkModule bleSdkModule) {
      this.bleSdkModule = Preconditions.checkNotNull(bleSdkModule);
      return this;
    }
  }
}
