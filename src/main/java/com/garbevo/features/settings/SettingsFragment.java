/*
 * Builds the settings screen and saves each change at once. onCreate injects audioPolicy,
 * themeManager and permissionChecker before onCreateView wires the units, sound, night mode, theme
 * and permissions rows. Units go through the shared AccountSettings, sound through AudioPolicy and
 * the theme through ThemeManager. Night mode opens NightModeFragment in this fragment's place.
 * onResume sets the title and rebuilds the list of missing permissions, while the static
 * getPredictorCacheConfig stands apart from the screen.
 */
package com.garbevo.features.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.ab_testing.LeanplumVariables;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.AccountSettings;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.permissions.AppPermission;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.utils.GarbevoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * App settings: temperature units, sound, night mode, theme, and the permissions still missing.
 * Each change is saved at once.
 */
public class SettingsFragment extends FragmentScreen {

    @Inject
    AudioPolicy audioPolicy;
    @Inject
    ThemeManager themeManager;
    @Inject
    AppPermissionChecker permissionChecker;

    private TextView permissionsSummary;

    /**
     * Which prediction caches (oral, rectal, underarm) are on, stored with each wired reading next
     * to the core version, e.g. "/cache:o1r1u0".
     */
    public static String getPredictorCacheConfig() {
        // Each flag gives 1 when on and 0 when off, in the order oral, rectal, underarm. With only
        // oral and underarm on, the result is /cache:o1r0u1.
        return "/cache:o" + (LeanplumVariables.Companion.oralCacheEnabled().value() ? 1 : 0)
                + "r" + (LeanplumVariables.Companion.rectalCacheEnabled().value() ? 1 : 0)
                + "u" + (LeanplumVariables.Companion.underarmCacheEnabled().value() ? 1 : 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        style(root);

        AccountSettings settings = AccountSettings.getSharedInstance();
        settings.loadSettings(getContext());
        RadioGroup units = root.findViewById(R.id.settings_units);
        // The group is checked before its listener is set, so the initial check does not save
        // anything.
        units.check(settings.isUsMetric() ? R.id.settings_units_fahrenheit : R.id.settings_units_celsius);
        units.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than Fahrenheit, Celsius included, stores UNITS_EU, and each
            // change is saved at once.
            settings.setUnits(checkedId == R.id.settings_units_fahrenheit ? AccountSettings.UNITS_US : AccountSettings.UNITS_EU);
            settings.saveSettings(getContext());
        });

        CompoundButton sound = root.findViewById(R.id.settings_sound);
        sound.setChecked(audioPolicy.getAudioEnabled());
        // The listener is set after setChecked for the same reason as the units listener.
        sound.setOnCheckedChangeListener((button, checked) -> audioPolicy.setAudioEnabled(checked));

        // getId is the container this fragment sits in, so NightModeFragment replaces it there.
        // The back stack entry brings the settings back on Back.
        root.findViewById(R.id.settings_night_mode).setOnClickListener(v ->
                getFragmentManager().beginTransaction()
                        .replace(getId(), new NightModeFragment())
                        .addToBackStack(NightModeFragment.class.getSimpleName())
                        .commit());

        setupThemes(root.findViewById(R.id.settings_theme));

        permissionsSummary = root.findViewById(R.id.settings_permissions_summary);
        root.findViewById(R.id.settings_permissions).setOnClickListener(v ->
                GarbevoUtil.openAppDetailsSettings(getContext()));
        return root;
    }

    private void setupThemes(Spinner spinner) {
        // themes and names share indexes, so a spinner position names the same theme in both
        // lists.
        List<String> themes = Arrays.asList(themeManager.getThemesList());
        List<String> names = new ArrayList<>();
        for (String theme : themes) {
            names.add(themeManager.getThemeName(theme));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(themes.indexOf(themeManager.getCurrentTheme()));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection, so this check keeps setTheme
                // from running for the theme already in use.
                if (!themes.get(position).equals(themeManager.getCurrentTheme())) {
                    themeManager.setTheme(themes.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Permissions can change in system settings while this screen is away, so the summary is
     * rebuilt on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        IActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) {
            actionBarActivity.setActionBarTitle(getString(R.string.nav_settings));
        }

        List<String> missing = new ArrayList<>();
        // Only these three permissions are checked, and missing names are listed in this order.
        // For example, with location and notifications missing, their two labels are joined with a
        // comma and a space.
        for (AppPermission permission : new AppPermission[]{AppPermission.LOCATION, AppPermission.RECORD_AUDIO, AppPermission.NOTIFICATIONS}) {
            if (!permissionChecker.permissionGranted(permission)) {
                missing.add(getString(permission.getStringResId()));
            }
        }
        // An empty list shows the all-granted text; otherwise the joined names fill the
        // missing-permissions string.
        permissionsSummary.setText(missing.isEmpty()
                ? getString(R.string.settings_permissions_all_granted)
                : getString(R.string.settings_permissions_missing, TextUtils.join(", ", missing)));
    }
}
