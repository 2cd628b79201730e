/*
 * Builds the object graph for the mock configuration: initialize wires factories from a
 * BluetoothModule and a BleSdkModule into providers, and the public accessors and inject methods
 * then pull instances from those providers. Providers wrapped in DoubleCheck create their object
 * on the first get and return that same object afterwards; the rest call their module method on
 * every get. Scan results from the BluetoothModule are gathered into a set that feeds the adapter,
 * the adapter and a context feed the scanner, and the shared singletons are handed to BleSdkImpl,
 * BleManager and DfuConnectionSession by field injection. Instances are obtained only through
 * builder().
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dalsatra.ble_sdk.BleSdkImpl;
import com.dalsatra.ble_sdk.BleSdkImpl_MembersInjector;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;
import com.dalsatra.ble_sdk.bluetooth.mock.BluetoothModule;
import com.dalsatra.ble_sdk.bluetooth.mock.BluetoothModule_ProvideBluetoothAdapterFactory;
import com.dalsatra.ble_sdk.bluetooth.mock.BluetoothModule_ProvideEarV1ScanResultFactory;
import com.dalsatra.ble_sdk.bluetooth.mock.BluetoothModule_ProvideEarV2ScanResultFactory;
import com.dalsatra.ble_sdk.bluetooth.mock.BluetoothModule_ProvideEarV2ScanResult_Error133Factory;
import com.dalsatra.ble_sdk.bluetooth.mock.BluetoothModule_ProvideStickV2ScanResultFactory;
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
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerMockBleSdkComponent implements MockBleSdkComponent {
  /**
   * Cached by DoubleCheck, so scanner() and every injected BleManager share one adapter instance.
   */
  private Provider<BluetoothLeAdapter> provideBluetoothAdapterProvider;

  /**
   * Not wrapped in DoubleCheck, so each get calls the module method again.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Scanner> provideBluetoothScannerProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<StringPrefs> provideStringPrefsProvider;

  private Provider<WhiteList> provideWhiteListProvider;

  private Provider<BlackList> provideBlackListProvider;

  private Provider<FirmwareManager> provideFirmwareManagerProvider;

  /**
   * A new set is built on every get from the four scan-result providers below, but it is only read
   * when the adapter is first created.
   */
  private Provider<Set<BluetoothLeScanResult>> setOfBluetoothLeScanResultProvider;

  private Provider<BluetoothLeScanResult> provideEarV1ScanResultProvider;

  private Provider<BluetoothLeScanResult> provideEarV2ScanResultProvider;

  private Provider<BluetoothLeScanResult> provideEarV2ScanResult_Error133Provider;

  private Provider<BluetoothLeScanResult> provideStickV2ScanResultProvider;

  private Provider<ScanResultList> provideScanResultsListProvider;

  /**
   * Each injectMembers call asks the stored providers for values, so scoped providers hand the
   * same instance to every injected object.
   */
  private MembersInjector<BleSdkImpl> bleSdkImplMembersInjector;

  private Provider<LongPrefs> provideLongPrefsProvider;

  private Provider<DfuLoopBlocker> provideDfuLoopBlockerProvider;

  private MembersInjector<BleManager> bleManagerMembersInjector;

  private MembersInjector<DfuConnectionSession> dfuConnectionSessionMembersInjector;

  private DaggerMockBleSdkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: a provider passed as an argument must already be assigned, because
   * factories keep the reference they receive and would otherwise hold null.
   */
  private void initialize(final Builder builder) {

    this.provideEarV1ScanResultProvider =
        BluetoothModule_ProvideEarV1ScanResultFactory.create(builder.bluetoothModule);

    this.provideEarV2ScanResultProvider =
        BluetoothModule_ProvideEarV2ScanResultFactory.create(builder.bluetoothModule);

    this.provideEarV2ScanResult_Error133Provider =
        BluetoothModule_ProvideEarV2ScanResult_Error133Factory.create(builder.bluetoothModule);

    this.provideStickV2ScanResultProvider =
        BluetoothModule_ProvideStickV2ScanResultFactory.create(builder.bluetoothModule);

    // SetFactory.builder(4, 0) reserves room for four single-element providers and no collection
    // providers; each get calls all four and returns a new set.
    this.setOfBluetoothLeScanResultProvider =
        SetFactory.<BluetoothLeScanResult>builder(4, 0)
            .addProvider(provideEarV1ScanResultProvider)
            .addProvider(provideEarV2ScanResultProvider)
            .addProvider(provideEarV2ScanResult_Error133Provider)
            .addProvider(provideStickV2ScanResultProvider)
            .build();

    // DoubleCheck makes the adapter a singleton of this component, so the scan-result set is
    // evaluated once, when the adapter is first requested.
    this.provideBluetoothAdapterProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvideBluetoothAdapterFactory.create(
                builder.bluetoothModule, setOfBluetoothLeScanResultProvider));

    this.provideContextProvider = BleSdkModule_ProvideContextFactory.create(builder.bleSdkModule);

    // Unscoped, so each scanner() call yields a new Scanner, although all of them receive the same
    // cached adapter.
    this.provideBluetoothScannerProvider =
        BleSdkModule_ProvideBluetoothScannerFactory.create(
            builder.bleSdkModule, provideBluetoothAdapterProvider, provideContextProvider);

    this.provideEventBusProvider =
        DoubleCheck.provider(BleSdkModule_ProvideEventBusFactory.create(builder.bleSdkModule));

    this.provideGsonProvider =
        DoubleCheck.provider(BleSdkModule_ProvideGsonFactory.create(builder.bleSdkModule));

    this.provideWhiteListProvider =
        DoubleCheck.provider(
            BleSdkModule_ProvideWhiteListFactory.create(
                builder.bleSdkModule, provideContextProvider, provideGsonProvider));

    // Assigned before BlackList and FirmwareManager because both of those factories receive this
    // provider.
    this.provideStringPrefsProvider =
        DoubleCheck.provider(
            BleSdkModule_ProvideStringPrefsFactory.create(
                builder.bleSdkModule, provideContextProvider));

    this.provideBlackListProvider =
        DoubleCheck.provider(
            BleSdkModule_ProvideBlackListFactory.create(
                builder.bleSdkModule, provideStringPrefsProvider, provideGsonProvider));

    this.provideFirmwareManagerProvider =
        DoubleCheck.provider(
            BleSdkModule_ProvideFirmwareManagerFactory.create(
                builder.bleSdkModule,
                provideContextProvider,
                provideStringPrefsProvider,
                provideGsonProvider));

    this.provideScanResultsListProvider =
        DoubleCheck.provider(
            BleSdkModule_ProvideScanResultsListFactory.create(builder.bleSdkModule));

    this.bleSdkImplMembersInjector =
        BleSdkImpl_MembersInjector.create(
            provideContextProvider,
            provideEventBusProvider,
            provideWhiteListProvider,
            provideBlackListProvider,
            provideFirmwareManagerProvider,
            provideScanResultsListProvider);

    // LongPrefs only feeds the DfuLoopBlocker, which is cached so that every BleManager and
    // DfuConnectionSession shares one blocking state.
    this.provideLongPrefsProvider =
        DoubleCheck.provider(
            BleSdkModule_ProvideLongPrefsFactory.create(builder.bleSdkModule, provideContextProvider));

    this.provideDfuLoopBlockerProvider =
        DoubleCheck.provider(
            BleSdkModule_ProvideDfuLoopBlockerFactory.create(
                builder.bleSdkModule, provideLongPrefsProvider));

    this.bleManagerMembersInjector =
        BleManager_MembersInjector.create(
            provideContextProvider,
            provideEventBusProvider,
            provideFirmwareManagerProvider,
            provideWhiteListProvider,
            provideBluetoothAdapterProvider,
            provideDfuLoopBlockerProvider);

    this.dfuConnectionSessionMembersInjector =
        DfuConnectionSession_MembersInjector.create(
            provideWhiteListProvider, provideDfuLoopBlockerProvider);
  }

  @Override
  public Scanner scanner() {
    // Returns a new Scanner on each call; see the unscoped provider above.
    return provideBluetoothScannerProvider.get();
  }

  @Override
  public BluetoothLeAdapter adapter() {
    return provideBluetoothAdapterProvider.get();
  }

  @Override
  public void inject(BleSdkImpl impl) {
    // Sets the injected fields of a BleSdkImpl that the caller has already constructed.
    bleSdkImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(BleManager manager) {
    bleManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(DfuConnectionSession session) {
    dfuConnectionSessionMembersInjector.injectMembers(session);
  }

  /**
   * Collects the two modules before the component is created; build() decides what happens when a
   * module is left unset.
   */
  public static final class Builder {
    private BluetoothModule bluetoothModule;

    private BleSdkModule bleSdkModule;

    private Builder() {}

    public MockBleSdkComponent build() {
      // BluetoothModule has a no-argument constructor, so it is created here when none was
      // supplied.
      if (bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      if (bleSdkModule == null) {
        // BleSdkModule has no default here, so building without calling bleSdkModule fails with
        // IllegalStateException.
        throw new IllegalStateException(BleSdkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMockBleSdkComponent(this);
    }

    public Builder bleSdkModule(BleSdkModule bleSdkModule) {
      // Null is rejected immediately by Preconditions.checkNotNull, not later at build time.
      this.bleSdkModule = Preconditions.checkNotNull(bleSdkModule);
      return this;
    }

    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModule);
      return this;
    }
  }
}
