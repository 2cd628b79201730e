/*
 * Base class for tip managers. It keeps at most one current Tip and wraps a private "tips_prefs"
 * SharedPreferences file that stores per-key counters and dismissed flags. Setting a new tip
 * removes the old one first, and remove() takes the views down and clears the reference, so hasTip
 * turns false.
 */
package com.garbevo.features.tips;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class TipBaseManager {
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected Tip mTip;

    public TipBaseManager(Context context) {
        mContext = context.getApplicationContext();
    }

    protected SharedPreferences getPrefs() {
        return mContext.getSharedPreferences("tips_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Keys that are not set read as 0.
     */
    protected int getIntPreference(String key) {
        return getPrefs().getInt(key, 0);
    }

    /**
     * True on API 16 (Jelly Bean) and above.
     */
    protected boolean tipsAreSupportedByOs() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Reads, increments and writes with a synchronous commit: an unset key becomes 1, and a key at
     * 4 becomes 5.
     */
    protected void incrementIntPreference(String key) {
        int count = getIntPreference(key);
        getPrefs().edit().putInt(key, ++count).commit();
    }

    /**
     * Keys that are not set read as not dismissed.
     */
    @SuppressWarnings("SameParameterValue")
    protected boolean wasDismissed(String key) {
        return getPrefs().getBoolean(key, false);
    }

    protected void setDismissed(String key) {
        getPrefs().edit().putBoolean(key, true).commit();
    }

    @SuppressWarnings("unused")
    protected void resetDismissed(String key) {
        getPrefs().edit().putBoolean(key, false).commit();
    }

    protected void resetInt(String key) {
        getPrefs().edit().putInt(key, 0).commit();
    }

    /**
     * The previous tip's views are removed before the new tip is stored.
     */
    public void setTip(Tip tip, TipEvent tipEvent) {
        remove();
        mTip = tip;
    }

    public boolean hasTip() {
        return mTip != null;
    }

    protected void logTipDismissedAnalyticsEvent() {
        if (mTip != null) {
            mTip.getTipEvent();
        }
    }

    protected void logTipShownAnalyticsEvent() {
        if (mTip != null) {
            mTip.getTipEvent();
        }
    }

    public void remove() {
        if (mTip != null) {
            mTip.remove();
            mTip = null;
        }
    }

}
