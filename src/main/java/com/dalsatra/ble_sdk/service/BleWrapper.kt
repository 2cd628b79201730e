/*
 * Creates a dedicated started HandlerThread and binds a ServiceHandler to its looper for
 * background work.
 */
package com.dalsatra.ble_sdk.service

import android.content.Context
import android.os.HandlerThread
import android.os.Looper

internal class BleWrapper(ctx: Context) {
    private val looper: Looper
    private val handler: ServiceHandler

    init {
        val thread = HandlerThread("BleWrapper: ")
        thread.start()
        looper = thread.looper
        handler = ServiceHandler(looper, ctx)
    }

    fun terminate() {
        // Handler is destroyed before its looper quits.
        handler.destroy()
        looper.quit()
    }
}
