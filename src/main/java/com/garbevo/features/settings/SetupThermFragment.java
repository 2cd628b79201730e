/*
 * Shows one button per thermometer type plus a shop row and a diagnostic row, and the factories
 * make at most one of those two rows visible. withShopOption and withDiagnosticOption each put a
 * single true flag into the arguments, which onCreateView reads to show or hide the rows. The BLE
 * buttons start their setup flows through NavigationManager, and the wired stick starts
 * calibration. The shop row starts the buy flow, and the diagnostic row fires the support
 * deeplink. onResume sets the action bar title when the host provides one.
 */
package com.garbevo.features.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.navigation.NavigationManager;

/**
 * Lets the user pick which thermometer to set up: the BLE stick or ear thermometer opens BLE
 * setup, the wired stick opens calibration. The shop option offers to buy one; the diagnostic
 * option offers help for a thermometer that does not work.
 */
public class SetupThermFragment extends FragmentScreen {
    /**
     * These are argument keys. withOption stores exactly one of them as true, so a fragment from
     * either factory shows one extra row.
     */
    private static final String ARG_SHOP_OPTION = "SetupThermFragment.shop.option";
    private static final String ARG_DIAGNOSTIC_OPTION = "SetupThermFragment.diagnostic.option";

    public static SetupThermFragment withShopOption() {
        return withOption(ARG_SHOP_OPTION);
    }

    public static SetupThermFragment withDiagnosticOption() {
        return withOption(ARG_DIAGNOSTIC_OPTION);
    }

    private static SetupThermFragment withOption(String option) {
        SetupThermFragment fragment = new SetupThermFragment();
        Bundle args = new Bundle();
        args.putBoolean(option, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setup_therm, container, false);
        style(root);

        Button bleStick = root.findViewById(R.id.setup_therm_ble_stick);
        bleStick.setText(R.string.device_ble_stick);
        bleStick.setOnClickListener(v -> NavigationManager.startBleStickThermometerSetup(this, false));
        Button bleEar = root.findViewById(R.id.setup_therm_ble_ear);
        bleEar.setText(R.string.device_ble_ear);
        bleEar.setOnClickListener(v -> NavigationManager.startBleEarThermometerSetup(this, false, false));
        Button wiredStick = root.findViewById(R.id.setup_therm_wired_stick);
        wiredStick.setText(R.string.device_wired_stick);
        wiredStick.setOnClickListener(v -> NavigationManager.startV1Calibration(this, false));

        // A fragment made with new has no arguments, and the empty Bundle then reads false for
        // both keys, which hides both rows.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        View shop = root.findViewById(R.id.setup_therm_shop);
        shop.setVisibility(args.getBoolean(ARG_SHOP_OPTION) ? View.VISIBLE : View.GONE);
        shop.setOnClickListener(v -> NavigationManager.startBuyThermometerFlow(getActivity()));
        View diagnostic = root.findViewById(R.id.setup_therm_diagnostic);
        diagnostic.setVisibility(args.getBoolean(ARG_DIAGNOSTIC_OPTION) ? View.VISIBLE : View.GONE);
        diagnostic.setOnClickListener(v ->
                DeeplinkDispatcher.fireInAppDeeplink(getActivity(), DeeplinkDispatcher.getSupportDeeplink()));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        IActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) {
            actionBarActivity.setActionBarTitle(getString(R.string.nav_add_thermometer));
        }
    }
}
