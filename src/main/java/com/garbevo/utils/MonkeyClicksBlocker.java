/*
 * Runs an action only when more than the configured number of milliseconds has passed since the
 * last action that ran, and drops calls made in between.
 */
package com.garbevo.utils;

public class MonkeyClicksBlocker {
    private long mLastClick = 0;
    private long mClicksDelta;

    public MonkeyClicksBlocker(long clicksDelta) {
        mClicksDelta = clicksDelta;
    }

    public void perform(final Runnable action) {
        if (clickPermitted()) {
            action.run();
            // The timestamp is taken after run() returns, so the blocking window starts when the
            // action ends.
            click();
        }
    }

    private void click() {
        mLastClick = System.currentTimeMillis();
    }

    private boolean clickPermitted() {
        return (System.currentTimeMillis() - mLastClick > mClicksDelta);
    }
}
