/*
 * Runs a Runnable after a fixed delay by posting a message to a Handler bound to the constructing
 * thread's Looper, so the action runs on that thread.
 */
package com.garbevo.stick.utils;

import android.os.Handler;
import android.os.Message;

public class DelayedAction implements Handler.Callback {

    private Handler handler;
    private Runnable action;
    private long delay;

    private static final int ACTION_REQUEST = 100;

    public DelayedAction(long delay, Runnable action) {
        // The Handler binds to the current thread's Looper, so construction needs a thread that
        // has one.
        handler = new Handler(this);
        this.delay = delay;
        this.action = action;
    }

    /**
     * Each call queues one more message, so calling it twice runs the action twice.
     */
    public void enqueueAction() {
        Message message = Message.obtain();
        message.what = ACTION_REQUEST;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Removes every pending request at once.
     */
    public void cancelAction() {
        handler.removeMessages(ACTION_REQUEST);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (ACTION_REQUEST == msg.what) {
            if (action != null) {
                action.run();
                return true;
            }
        }
        return false;
    }
}
