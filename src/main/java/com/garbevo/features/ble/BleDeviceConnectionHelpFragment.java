/*
 * Shows a help screen for problems connecting a Bluetooth device. In onCreate the fragment injects
 * SupportSDK through the application graph and enables its options menu. In onCreateView it
 * inflates the layout, binds three text views and turns part of each text into a clickable link
 * that opens a support article or the system Bluetooth settings. The third paragraph is shown only
 * when the arguments carry SHOW_ADDITIONAL_SUPPORT_LINK, and is hidden otherwise. A close menu
 * item calls back(), and the contact view opens the general support help.
 */
package com.garbevo.features.ble;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.UIStyler;

import javax.inject.Inject;

import timber.log.Timber;

public class BleDeviceConnectionHelpFragment extends FragmentScreen {

  /**
   * Argument key that is tested only for presence; its value is never read, so any value, even
   * false, shows the extra link.
   */
  public static final String SHOW_ADDITIONAL_SUPPORT_LINK = "show.additional.support.link";

  @Inject SupportSDK supportSdk;

  @BindView(R.id.ble_device_connection_help_supported) TextView supportedSmartphone;
  @BindView(R.id.ble_device_connection_help_bluetooth_off) TextView bluetoothOff;
  @BindView(R.id.ble_device_connection_help_legacy_ear) TextView legacyEar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection happens here, before onCreateView wires the click handlers, so supportSdk is set
    // by the time any link can be tapped.
    GarbevoApplication.get(getContext()).graph().inject(this);

    // Without this call onCreateOptionsMenu is not invoked and the close item never appears.
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.ble_fragment_connection_help, container, false);
    // Must run before the fields below are used; until binding, the three TextViews are null.
    ButterKnife.bind(this, view);

    UIStyler.applyCustomFont(view);

    // LinkMovementMethod lets clickable spans in the text respond to taps; it is set on legacyEar
    // as well, even when that view ends up hidden.
    bluetoothOff.setMovementMethod(LinkMovementMethod.getInstance());
    supportedSmartphone.setMovementMethod(LinkMovementMethod.getInstance());
    legacyEar.setMovementMethod(LinkMovementMethod.getInstance());

    supportedSmartphone.setText(GarbevoTextUtils.linkify(
        getString(R.string.ble_device_connection_help_supported),
        getString(R.string.ble_device_connection_help_supported_link),
        v -> onClickSupportedSmartphone()
    ));

    bluetoothOff.setText(GarbevoTextUtils.linkify(
        getString(R.string.ble_device_connection_help_bluetooth_off),
        getString(R.string.ble_device_connection_help_bluetooth_off_link),
        v -> onClickBluetoothSettings()
    ));

    // Requires an arguments bundle, because getArguments() is dereferenced without a null check.
    if (getArguments().containsKey(SHOW_ADDITIONAL_SUPPORT_LINK)) {
      legacyEar.setText(GarbevoTextUtils.linkify(
          getString(R.string.ble_device_connection_help_legacy_ear),
          getString(R.string.ble_device_connection_help_legacy_ear_link),
          v -> onClickLegacyEarSupport()
      ));
    } else {
      // GONE removes the paragraph from layout entirely, so it leaves no empty gap.
      legacyEar.setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Set in onResume rather than onCreateView so the title is restored each time the fragment
    // returns to the foreground.
    getActionBarActivity().setActionBarTitle(getString(R.string.ble_device_connection_help_title));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.close, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_close:
        // After back() the switch falls through to the superclass result rather than returning
        // true for the handled item.
        back();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Opens the system Bluetooth settings screen.
   */
  private void onClickBluetoothSettings() {
    // startActivity throws if no activity handles the settings intent; the failure is only logged
    // and the screen stays open.
    try {
      startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    } catch (Exception e) {
      Timber.e(e, "failed to open bluetooth settings");
    }
  }

  private void onClickSupportedSmartphone() {
    // Passes a fixed numeric help article id to the support SDK along with the current context.
    supportSdk.showHelpArticle(getContext(), 208250936L);
  }

  private void onClickLegacyEarSupport() {
    supportSdk.showHelpArticle(getContext(), 212208203L);
  }

  /**
   * Wired by the view binding class, which calls this method through a debounced click listener on
   * the contact view.
   */
  @OnClick(R.id.ble_device_connection_help_contact_support)
  public void onClickContactSupport() {
    supportSdk.showHelp(getContext());
  }

}
