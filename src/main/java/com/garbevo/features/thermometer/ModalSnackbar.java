package com.garbevo.features.thermometer;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.default_profile.behaviors.ModalSnackbarBehavior;
import com.garbevo.utils.UIStyler;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;

/**
 * A thermometer sheet at the bottom of the profile screen: hidden, collapsed to its header
 * (peek) or expanded, with a modal backdrop that covers the screen while it is expanded. The ear
 * sheet shows the connected device; the BLE stick sheet also sets the stick's reading site; the
 * wired stick sheet starts a reading at the chosen site.
 */
public class ModalSnackbar {

    public interface OnStateChangedListener {
        void onStateChanged(View view, int oldState, int newState);
    }

    /**
     * Receives the settings the user chose for the device on the sheet.
     */
    public interface Callback {
        void onDeviceSettingsChanged(ConnectedDevice device, DeviceSettings settings);
    }

    public interface WiredStickCallback {
        void onTakeTemperature(TemperatureLocation location);
    }

    private static final int TYPE_EAR = 0;
    private static final int TYPE_STICK = 1;
    private static final int TYPE_WIRED_STICK = 2;

    private final View sheetView;
    private final View modalView;
    private final int type;
    private final ModalSnackbarBehavior<View> behavior;
    private final TextView title;
    private final TextView message;
    private final RadioGroup sites;

    @Nullable private ConnectedDevice device;
    @Nullable private OnStateChangedListener onStateChanged;
    @Nullable private Callback callback;
    @Nullable private WiredStickCallback wiredStickCallback;
    private int state = BottomSheetBehavior.STATE_HIDDEN;

    public static ModalSnackbar forEarView(View sheetView, View modalView) {
        return new ModalSnackbar(sheetView, modalView, TYPE_EAR);
    }

    public static ModalSnackbar forStickView(View sheetView, View modalView) {
        return new ModalSnackbar(sheetView, modalView, TYPE_STICK);
    }

    public static ModalSnackbar forWiredStickView(View sheetView, View modalView) {
        return new ModalSnackbar(sheetView, modalView, TYPE_WIRED_STICK);
    }

    @SuppressWarnings("unchecked")
    private ModalSnackbar(View sheetView, View modalView, int type) {
        this.sheetView = sheetView;
        this.modalView = modalView;
        this.type = type;

        Context context = sheetView.getContext();
        View content = inflate((ViewGroup) sheetView, R.layout.view_modal_snackbar);
        UIStyler.applyCustomFont(content);
        title = content.findViewById(R.id.modal_snackbar_title);
        message = content.findViewById(R.id.modal_snackbar_message);
        sites = content.findViewById(R.id.modal_snackbar_sites);

        if (type == TYPE_EAR) {
            sites.setVisibility(View.GONE);
        } else if (type == TYPE_STICK) {
            message.setText(R.string.modal_snackbar_stick_site);
        } else {
            title.setText(R.string.device_wired_stick);
            message.setText(R.string.modal_snackbar_wired_stick_site);
        }
        bindSite(content, R.id.modal_snackbar_oral, TemperatureLocation.ORAL);
        bindSite(content, R.id.modal_snackbar_underarm, TemperatureLocation.UNDERARM);
        bindSite(content, R.id.modal_snackbar_rectal, TemperatureLocation.RECTAL);

        // The header toggles the sheet, and a tap on the backdrop collapses it again.
        content.findViewById(R.id.modal_snackbar_header).setOnClickListener(v -> toggleExpand());
        modalView.setOnClickListener(v -> collapse());

        behavior = (ModalSnackbarBehavior<View>) BottomSheetBehavior.from(sheetView);
        behavior.setPeekHeight(context.getResources().getDimensionPixelSize(R.dimen.modal_snackbar_peek_height));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A drag settles in a final state; the passing dragging/settling states are not
                // reported.
                if (newState == BottomSheetBehavior.STATE_EXPANDED
                        || newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    changeState(newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        behavior.setHideable(true);
        behavior.setSnackbarState(BottomSheetBehavior.STATE_HIDDEN);
        sheetView.setVisibility(View.GONE);
        modalView.setVisibility(View.GONE);
    }

    private static View inflate(ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, true);
    }

    private void bindSite(View content, int id, TemperatureLocation location) {
        content.findViewById(id).setOnClickListener(v -> onSiteClicked(location));
    }

    private void onSiteClicked(TemperatureLocation location) {
        if (type == TYPE_WIRED_STICK) {
            if (wiredStickCallback != null) {
                wiredStickCallback.onTakeTemperature(location);
            }
        } else if (type == TYPE_STICK && device != null && callback != null) {
            callback.onDeviceSettingsChanged(device, new DeviceSettings.Builder().temperatureLocation(location).build());
        }
    }

    public void setOnStateChanged(@Nullable OnStateChangedListener listener) {
        this.onStateChanged = listener;
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    public void setWiredStickCallback(@Nullable WiredStickCallback callback) {
        this.wiredStickCallback = callback;
    }

    public void setDevice(ConnectedDevice device) {
        this.device = device;
        Context context = sheetView.getContext();
        title.setText(context.getString(R.string.snackbar_device_connected_line1,
                BleDeviceSettingsFragment.getDeviceName(context, device)));
        if (type == TYPE_EAR) {
            message.setText(device.isDfuInProgress()
                    ? R.string.snackbar_device_line2_updating
                    : R.string.snackbar_device_line2_connected);
        }
    }

    /**
     * Checks the site the stick reads at; a stick without a stored site reads orally.
     */
    public void setDeviceSettings(ConnectedDevice device, @Nullable DeviceSettings settings) {
        this.device = device;
        Integer locationId = settings != null ? settings.getTemperatureLocationId() : null;
        TemperatureLocation location = locationId != null ? TemperatureLocation.from(locationId) : TemperatureLocation.ORAL;
        switch (location) {
            case UNDERARM:
                sites.check(R.id.modal_snackbar_underarm);
                break;
            case RECTAL:
                sites.check(R.id.modal_snackbar_rectal);
                break;
            default:
                sites.check(R.id.modal_snackbar_oral);
                break;
        }
    }

    public int getState() {
        return state;
    }

    public boolean isVisible() {
        return state != BottomSheetBehavior.STATE_HIDDEN;
    }

    public boolean isExpanded() {
        return state == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * The height the sheet takes from the screen when collapsed; 0 while it is hidden.
     */
    public int getPeekHeight() {
        return isVisible() ? behavior.getPeekHeight() : 0;
    }

    public void expand() {
        setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void collapse() {
        setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void hide() {
        setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Expands a collapsed sheet and collapses an expanded one. Returns false for a hidden sheet,
     * which is left hidden.
     */
    public boolean toggleExpand() {
        if (!isVisible()) {
            return false;
        }
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
        return true;
    }

    public void onDestroy() {
        behavior.setBottomSheetCallback(null);
        modalView.setOnClickListener(null);
        onStateChanged = null;
        callback = null;
        wiredStickCallback = null;
    }

    private void setState(int newState) {
        behavior.setSnackbarState(newState, ModalSnackbarBehavior.ACTION_NONE);
        changeState(newState);
    }

    private void changeState(int newState) {
        int oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        behavior.setSnackbarState(newState, behavior.getAction());
        sheetView.setVisibility(newState == BottomSheetBehavior.STATE_HIDDEN ? View.GONE : View.VISIBLE);
        modalView.setVisibility(newState == BottomSheetBehavior.STATE_EXPANDED ? View.VISIBLE : View.GONE);
        if (onStateChanged != null) {
            onStateChanged.onStateChanged(sheetView, oldState, newState);
        }
    }
}
