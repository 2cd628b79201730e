/*
 * Android Service that starts a HandlerThread on creation and builds a ServiceHandler on its
 * looper; that handler owns the BLE manager. Each start command is posted to the thread as a
 * message carrying its startId and Intent. onDestroy stops the handler's work before quitting the
 * looper.
 */
package com.dalsatra.ble_sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import timber.log.Timber;

@Deprecated
public class BleService extends Service {

	private volatile Looper mServiceLooper;
	private volatile ServiceHandler mServiceHandler;

	public BleService() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.d("onCreate [%s]", this);

		String threadName = "IntentService[" + getClass().getSimpleName() + "]";
		HandlerThread thread = new HandlerThread(threadName);
		thread.start();

		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper, getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;

		mServiceHandler.sendMessage(msg);

		// START_STICKY asks the system to recreate the service after it has been killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Timber.d("onDestroy [%s]", this);

		mServiceHandler.destroy();
		mServiceLooper.quit();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
