/*
 * Replays a fixed set of scan results to a scan callback every 300 ms while a scan is running,
 * without using the system scanner. startScan stores the filters and callback and starts an
 * interval timer on the io scheduler whose ticks are observed on the main thread. Each tick sends
 * every stored result, or, when filters are given, each result that matches a filter's service
 * UUID or manufacturer id. stopScan stores the callback it is given and cancels the timer.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build.VERSION_CODES;
import android.support.annotation.RequiresApi;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDeviceScanner;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanCallback;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = VERSION_CODES.LOLLIPOP)
class MockBluetoothLeDeviceScanner implements BluetoothLeDeviceScanner {

	/**
	 * Period between replay rounds; a device therefore reappears roughly three times a second.
	 */
	private static final int SCAN_RESULT_INTERVAL_MILLIS = 300;

	/**
	 * When null, sendScanResult drops results instead of failing.
	 */
	BluetoothLeScanCallback callback;
	private Set<BluetoothLeScanResult> scanResults;
	private List<ScanFilter> filters;
	private Subscription scanResultsSubscription;

	MockBluetoothLeDeviceScanner(Set<BluetoothLeScanResult> scanResults) {
		this.scanResults = scanResults;
	}

	@Override
	public void startScan(List<ScanFilter> filters, ScanSettings settings, BluetoothLeScanCallback callback) {
		this.filters = filters;
		this.callback = callback;

		subscribeToScanResults();
	}

	@Override
	public void stopScan(BluetoothLeScanCallback callback) {
		this.callback = callback;

		unbind(scanResultsSubscription);
	}

	private void subscribeToScanResults() {
		// This interval overload waits one full period before the first tick, so the first results
		// arrive about 300 ms after startScan.
		scanResultsSubscription = Observable.interval(SCAN_RESULT_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(tick -> sendResults(),
										e -> Timber.e(e, "error while sending scan results"));
	}

	private void sendResults() {
		// A null or empty filter list means no filtering.
		if (filters == null || filters.isEmpty()) {
			for (BluetoothLeScanResult scanResult: scanResults) {
				sendScanResult(scanResult);
			}
		} else {
			// this loop will possibly send a result multiple times but it should be ok
			for (BluetoothLeScanResult scanResult: scanResults) {
				for (ScanFilter filter: filters) {
					// A zero manufacturer id counts as unset, so only a nonzero id can match
					// through manufacturer data.
					if (scanResult.getServiceUuids().contains(filter.getServiceUuid())
									|| (filter.getManufacturerId() != 0
									&& scanResult.getManufacturerData(filter.getManufacturerId()) != null)) {
						sendScanResult(scanResult);
					}
				}
			}
		}
	}

	private void sendScanResult(BluetoothLeScanResult scanResult) {
		if (this.callback != null) {
			// Uses a fixed callback type of 0 for every result.
			this.callback.onScanResult(0, scanResult);
		}
	}

	private void unbind(Subscription subscription) {
		// Null or already cancelled subscriptions are skipped, so calling stopScan before
		// startScan does nothing.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
}
