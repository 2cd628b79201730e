/*
 * Keeps one cached Android location fix and refreshes it through LocationManager, but only while
 * the permission checker reports location access. updateLocation does nothing while the cached fix
 * is under five minutes old. Otherwise it registers this object for updates from the network
 * provider, or else from GPS, or reads the passive provider's last known fix when neither is on.
 * onLocationChanged stores the fix it gets and unregisters. The two getters scan every enabled
 * provider for the most accurate last known fix and write it into the same cache.
 */
package com.garbevo.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbevo.features.permissions.AppPermission;
import com.garbevo.features.permissions.model.AppPermissionChecker;

import java.util.List;

import timber.log.Timber;

public class LocationKeeper implements LocationListener {
    /**
     * Freshness window in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private final long LOCATION_UPDATE_PERIOD = 5 * 60 * 1000; // 5 min
    private LocationManager mManager;
    /**
     * Shared cache written by the update callback, the passive fallback and both getters; it stays
     * null until some fix arrives.
     */
    private Location mLocation;
    private AppPermissionChecker permissionChecker;

    public LocationKeeper(Context context, AppPermissionChecker permissionChecker) {
        this.permissionChecker = permissionChecker;
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isLocationServicesEnabled() {
        // Counts as enabled when either the network or the GPS provider is on; the passive
        // provider is not checked.
        boolean gpsEnabled = mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean wifiEnabled = mManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled || wifiEnabled;
    }

    public void updateLocation() {
        if (mLocation != null) {
            // Compares against the fix's own timestamp: a fix taken 120000 ms ago is under 300000
            // and returns early, while one taken 400000 ms ago triggers a new request.
            if (System.currentTimeMillis() - mLocation.getTime() < LOCATION_UPDATE_PERIOD) {
                return;
            }
        }
        updateIfHasPermissions();
    }

    private void updateIfHasPermissions() {
        // Without the permission nothing happens and the cache keeps its old value.
        if (permissionChecker.permissionGranted(AppPermission.LOCATION)) {
            final boolean gpsEnabled = mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            final boolean wifiEnabled = mManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // A SecurityException from the manager is swallowed, leaving the cache unchanged.
            try {
                if (gpsEnabled) {
                    // Zero minimum time and distance ask for the first fix available, and
                    // onLocationChanged removes the registration once it arrives; the network
                    // provider is tried before GPS.
                    mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                } else if (wifiEnabled) {
                    mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                } else {
                    // Replaces the cache directly, which can set it to null if the passive
                    // provider has no fix.
                    mLocation = mManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * A smaller getAccuracy radius wins, so a network fix of 30 m loses to a GPS fix of 8 m. If no
     * provider yields a fix, the cached fix is returned if there is one, or else a new Location
     * with provider "NoLocation", which is not cached.
     */
    @NonNull
    public Location getLastLocation() {
        Location result = null;
        if (permissionChecker.permissionGranted(AppPermission.LOCATION)) {
            try {
                final List<String> providers = mManager.getProviders(true);
                for (final String provider : providers) {
                    final Location location = mManager.getLastKnownLocation(provider);
                    if (location == null) {
                        continue;
                    }
                    // On equal accuracy the provider seen first is kept.
                    if (result == null || location.getAccuracy() < result.getAccuracy()) {
                        result = location;
                    }
                }
            } catch (SecurityException e) {
            }
        }
        if (result == null) {
            result = new Location("NoLocation");
        } else {
            mLocation = result;
        }
        return mLocation == null ? result : mLocation;
    }

    /**
     * Runs the same scan as getLastLocation, but returns the cache as it is, which is null if no
     * fix has ever been seen.
     */
    @Nullable
    public Location getLastLocationNullable() {
        Location result = null;
        if (permissionChecker.permissionGranted(AppPermission.LOCATION)) {
            try {
                final List<String> providers = mManager.getProviders(true);
                for (final String provider : providers) {
                    final Location location = mManager.getLastKnownLocation(provider);
                    if (location == null) {
                        continue;
                    }
                    if (result == null || location.getAccuracy() < result.getAccuracy()) {
                        result = location;
                    }
                }
            } catch (SecurityException e) {
            }
        }
        if (result != null) {
            mLocation = result;
        }
        return mLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        Timber.d("Got new location: %s", location);
        mLocation = location;
        mManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
