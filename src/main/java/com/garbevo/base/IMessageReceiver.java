/*
 * Single-method contract for accepting an android.os.Message posted by another component.
 */
package com.garbevo.base;

import android.os.Message;

public interface IMessageReceiver {
    void postMessage(Message message);
}
