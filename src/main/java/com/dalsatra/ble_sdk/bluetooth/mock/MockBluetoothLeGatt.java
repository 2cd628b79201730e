/*
 * Simulates a GATT connection: each request (discover, descriptor write, characteristic write or
 * read, connection change) is pushed into a PublishSubject and answered through the callback after
 * a short delay, with hooks that subclasses override to supply device-specific replies. The
 * constructor calls connect, which subscribes those pipelines, starts a 30-second countdown to
 * disconnect and registers a command receiver. A temperature command from that receiver becomes a
 * list of byte-array events, sent one per timer tick through sendEventResponse; each sent event
 * restarts the countdown. When the countdown runs out, disconnect stops the timer and receiver and
 * reports STATE_DISCONNECTED, and close clears the pipelines.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;
import com.dalsatra.ble_sdk.manager.settings.TemperatureUnit;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

abstract class MockBluetoothLeGatt implements BluetoothLeGatt {

	/**
	 * Seconds until the simulated device disconnects; the count restarts on connect and after each
	 * sent event.
	 */
	static final long DISCONNECT_TIMEOUT_SECONDS = 30;
	private static final long DISCONNECT_TIMEOUT_TICK = 1;

	protected Context context;
	private BluetoothLeDevice device;
	protected BluetoothLeGattCallback callback;
	private List<BluetoothGattService> services;
	private Map<UUID, BluetoothGattDescriptor> descriptors;

	private MockBluetoothLeCommandReceiver commandReceiver;
	private Subscription countdownSubscription;
	private Subscription eventsSubscription;
	private CompositeSubscription subscription;

	/**
	 * Subjects decouple the synchronous API call from the delayed callback; anything emitted while
	 * nothing is bound is lost.
	 */
	private PublishSubject<Integer> connectSubject = PublishSubject.create();
	private PublishSubject<Boolean> servicesSubject = PublishSubject.create();
	private PublishSubject<BluetoothGattDescriptor> descriptorWriteSubject = PublishSubject.create();
	private PublishSubject<BluetoothGattCharacteristic> characteristicWriteSubject = PublishSubject.create();
	private PublishSubject<BluetoothGattCharacteristic> characteristicReadSubject = PublishSubject.create();

	/**
	 * Passed to the command receiver each time it is registered.
	 */
	protected TemperatureLocation getDefaultTemperatureLocation() {
		return TemperatureLocation.EAR;
	}

	/**
	 * With no events, the iterator's first next returns null, which ends the event subscription at
	 * its first tick.
	 */
	protected byte[][] getEventsFromTemperature(float value, TemperatureUnit unit, TemperatureLocation location) {
		return new byte[][]{};
	}

	protected void onSendTemperature(float value, TemperatureUnit unit, TemperatureLocation location) {
		startSendingEvents(getEventsFromTemperature(value, unit, location));
	}

	@Override
	public BluetoothLeDevice getDevice() {
		return device;
	}

	MockBluetoothLeGatt(Context context, BluetoothLeDevice device, BluetoothLeGattCallback callback, List<BluetoothGattService> services) {
		this.context = context;
		this.device = device;
		this.callback = callback;
		this.services = services;
		this.descriptors = new HashMap<>();
		// A CompositeSubscription that is cleared, not unsubscribed, stays reusable across
		// reconnects.
		this.subscription = new CompositeSubscription();
		connect();
	}

	@Override
	public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
		// The latest descriptor per UUID wins.
		descriptors.put(descriptor.getUuid(), descriptor);
		descriptorWriteSubject.onNext(descriptor);
		// Success only means the request was queued; onDescriptorWrite follows 100 ms later.
		return true;
	}

	@Override
	public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		characteristicWriteSubject.onNext(characteristic);
		return true;
	}

	@Override
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
	}

	@Override
	public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
		characteristicReadSubject.onNext(characteristic);
		return true;
	}

	@Override
	public BluetoothGattService getService(UUID uuid) {
		// Linear search: returns the first service with the UUID, or null when there are no
		// services or no match.
		if (services != null) {
			for (BluetoothGattService service: services) {
				if (service.getUuid().equals(uuid)) {
					return service;
				}
			}
		}
		return null;
	}

	@Override
	public boolean discoverServices() {
		servicesSubject.onNext(true);
		return true;
	}

	@Override
	public void close() {
		unbind();
	}

	public void connect() {
		// Binding must come before the onNext below; otherwise the PublishSubject would drop
		// STATE_CONNECTED.
		bind();

		startDisconnectTimer();
		registerCommandReceiver();

		connectSubject.onNext(BluetoothGatt.STATE_CONNECTED);
	}

	@Override
	public void disconnect() {
		// The pipelines stay bound, so the disconnected state still reaches the callback 200 ms
		// later; only close clears them.
		stopDisconnectTimer();
		unregisterCommandReceiver();

		connectSubject.onNext(BluetoothGatt.STATE_DISCONNECTED);
	}

	@Override
	public List<BluetoothGattService> getServices() {
		return services;
	}

	private void registerCommandReceiver() {
		// Unregisters any earlier receiver so a repeated connect leaves a single registration.
		unregisterCommandReceiver();
		// The receiver starts in Celsius with the subclass's default location and forwards
		// temperature commands to this instance.
		commandReceiver = new MockBluetoothLeCommandReceiver(TemperatureUnit.CELSIUS, getDefaultTemperatureLocation()) {
			@Override
			void onSendTemperature(float value, TemperatureUnit unit, TemperatureLocation location) {
				MockBluetoothLeGatt.this.onSendTemperature(value, unit, location);
			}
		};
		commandReceiver.register(context);
	}

	private void unregisterCommandReceiver() {
		if (commandReceiver != null) {
			commandReceiver.unregister(context);
			commandReceiver = null;
		}
	}

	private void bind() {
		// Clears earlier pipelines so a repeated connect does not deliver each callback twice.
		unbind();

		// delay comes after observeOn and uses the io scheduler, so all these callbacks run on an
		// io thread: after 100 ms here and for the writes and reads, after 200 ms for connection
		// state.
		subscription.add(servicesSubject.observeOn(AndroidSchedulers.mainThread())
						.delay(100, TimeUnit.MILLISECONDS, Schedulers.io())
						.subscribe(discovered -> {
							// Guards against a null Boolean before unboxing.
							if (discovered != null && discovered) {
								callback.onServicesDiscovered(MockBluetoothLeGatt.this, BluetoothGatt.GATT_SUCCESS);
							}
						}));

		subscription.add(descriptorWriteSubject.observeOn(AndroidSchedulers.mainThread())
						.delay(100, TimeUnit.MILLISECONDS, Schedulers.io())
						.subscribe(descriptor ->
										callback.onDescriptorWrite(MockBluetoothLeGatt.this, descriptor, BluetoothGatt.GATT_SUCCESS)));

		subscription.add(characteristicWriteSubject.observeOn(AndroidSchedulers.mainThread())
						.delay(100, TimeUnit.MILLISECONDS, Schedulers.io())
						.subscribe(this::sendChangeResponse,
										e -> Timber.e(e, "error while sending change response")));

		subscription.add(characteristicReadSubject.observeOn(AndroidSchedulers.mainThread())
						.delay(100, TimeUnit.MILLISECONDS, Schedulers.io())
						.subscribe(this::sendReadResponse,
										e -> Timber.e(e, "error while sending read response")));

		subscription.add(connectSubject.observeOn(AndroidSchedulers.mainThread())
						.delay(200, TimeUnit.MILLISECONDS, Schedulers.io())
						.subscribe(integer -> {
							Timber.d("connection state changed: %s", Utils.getConnectionStateDescription(integer));
							callback.onConnectionStateChange(MockBluetoothLeGatt.this, BluetoothGatt.GATT_SUCCESS, integer);
						}));
	}

	private Iterator<byte[]> iterator(final byte[][] events) {
		return new Iterator<byte[]>() {
			int cursor = -1;

			@Override
			public boolean hasNext() {
				// A null array counts as having no events.
				return events != null && cursor + 1 < events.length;
			}

			@Override
			public byte[] next() {
				// Once the array is used up, the cursor stays at the end and next returns null
				// instead of throwing; with two events it returns e0, e1, null, null.
				if (cursor + 1 < events.length) {
					cursor++;
				} else {
					cursor = events.length;
				}
				return cursor < events.length ? events[cursor] : null;
			}
		};
	}

	private void unbind() {
		subscription.clear();
	}

	protected void sendChangeResponse(BluetoothGattCharacteristic characteristic) {
		// override if the specific device can handle this
	}

	protected void sendReadResponse(BluetoothGattCharacteristic characteristic) {
		// override if the specific device can handle this
	}

	protected Observable<Long> getEventsTimerObservable() {
		// The first tick fires at once and then every 10 seconds; subclasses may override this to
		// change the pacing.
		return Observable.interval(0, 10, TimeUnit.SECONDS);
	}

	protected byte[] characteristicValue(String s, int size) {
		// Zero-pads the string's default-charset bytes to size, e.g. "V1.12" with size 16 gives 5
		// bytes plus 11 zeros; the byte length must not exceed size.
		byte[] result = new byte[size];
		byte[] other = s.getBytes();
		System.arraycopy(other, 0, result, 0, other.length);
		return result;
	}

	private void startDisconnectTimer() {
		stopDisconnectTimer();

		// Tick 0 fires at once; ticks 0 to 29 go to onUptimeClockTick, and tick 30 disconnects
		// about 30 seconds after the last restart.
		countdownSubscription = Observable.interval(0, DISCONNECT_TIMEOUT_TICK, TimeUnit.SECONDS, Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(l -> {
							if (l < DISCONNECT_TIMEOUT_SECONDS) {
								onUptimeClockTick(l);
							} else {
								disconnect();
							}
						});
	}

	private void stopDisconnectTimer() {
		// The field is reset only when a live subscription was actually cancelled.
		if (unbind(countdownSubscription)) {
			countdownSubscription = null;
		}
	}

	private void startSendingEvents(final byte[][] events) {
		final Iterator<byte[]> iterator = iterator(events);

		// With the default timer and one event, tick 0 sends it and restarts the countdown, and
		// the tick at 10 s yields null, which ends the subscription.
		eventsSubscription = getEventsTimerObservable()
						.observeOn(AndroidSchedulers.mainThread())
						.map(tick -> iterator.next())
						.subscribe(event -> {
							if (event != null) {
								sendEventResponse(event);
								startDisconnectTimer();
							} else {
								unbind(eventsSubscription);
							}
						}, e -> Timber.e(e, "error while sending event"));
	}

	protected void sendEventResponse(byte[] events) {
		// override if the specific device can handle this
	}

	private boolean unbind(Subscription subscription) {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			return true;
		}
		return false;
	}

	/**
	 * Called on the main thread once a second with the seconds since the countdown last restarted,
	 * from 0 to 29.
	 */
	protected void onUptimeClockTick(long second) {
	}
}
