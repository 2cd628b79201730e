/*
 * Forwards network availability to a listener. It reports the current state as soon as it is
 * registered, then again on every connectivity broadcast. Each time it asks
 * GarbevoService.networkIsAvailable rather than reading the intent.
 */
package com.garbevo.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.garbevo.services.GarbevoService;

public class ConnectivityStatusReceiver extends BroadcastReceiver {

    private Context mContext;
    private OnConnectivityChangeListener mListener;

    public interface OnConnectivityChangeListener {
        void onConnectivityStatusChanged(boolean hasConnection);
    }

    public ConnectivityStatusReceiver(Context context, OnConnectivityChangeListener listener) {
        // Keeps only the application context, so no passed Activity is retained for the
        // availability checks.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    /**
     * Pair it with unregisterReceiver on the same Activity.
     */
    public void registerReceiver(Activity activity) {
        // The state is reported before registering so the listener has a starting value even if no
        // broadcast arrives.
        reportNetworkAvaliability(networkIsAvailable());
        activity.registerReceiver(this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterReceiver(Activity activity) {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        reportNetworkAvaliability(networkIsAvailable());
    }

    private boolean networkIsAvailable() {
        return GarbevoService.networkIsAvailable(mContext);
    }

    private void reportNetworkAvaliability(boolean isOnline) {
        mListener.onConnectivityStatusChanged(isOnline);
    }
}
