/*
 * Holds optional device settings: beacon period and interval, inactivity timeout, temperature
 * location id and device name. Gson maps them from snake_case JSON keys, or the nested Builder
 * fills them in. Each field is boxed, so null means "not set". merge overlays the set values of
 * another instance onto this one, and toString prints only the fields that are set.
 */
package com.dalsatra.ble_sdk.manager.settings;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeviceSettings {

	public Integer getBeaconPeriodMillis() {
		return beaconPeriodMillis;
	}

	public Integer getBeaconIntervalMillis() {
		return beaconIntervalMillis;
	}

	public Long getInactivityTimeoutMillis() {
		return inactivityTimeoutMillis;
	}

	public Integer getTemperatureLocationId() {
		// Returns the raw id the Builder took from TemperatureLocation.id;
		// TemperatureLocation.from turns it back into the enum.
		return temperatureLocation;
	}

	public String getDeviceName() {
		return deviceName;
	}

	@SerializedName("beacon_period_millis")
	private Integer beaconPeriodMillis;

	@SerializedName("beacon_interval_millis")
	private Integer beaconIntervalMillis;

	@SerializedName("inactivity_timeout_millis")
	private Long inactivityTimeoutMillis;

	@SerializedName("temperature_location")
	private Integer temperatureLocation;

	@SerializedName("device_name")
	private String deviceName;

	/**
	 * Copies the device name, temperature location, beacon interval and beacon period from
	 * overridingSettings where they are non-null, and leaves every other field of this object as
	 * it was; a null argument changes nothing. For example, {name "A", period 500} merged with
	 * {period 1000} becomes {name "A", period 1000}.
	 */
	public void merge(DeviceSettings overridingSettings) {
		if (overridingSettings == null) return;

		if (overridingSettings.deviceName != null) this.deviceName = overridingSettings.deviceName;
		if (overridingSettings.temperatureLocation != null) this.temperatureLocation = overridingSettings.temperatureLocation;
		if (overridingSettings.beaconIntervalMillis != null) this.beaconIntervalMillis = overridingSettings.beaconIntervalMillis;
		if (overridingSettings.beaconPeriodMillis != null) this.beaconPeriodMillis = overridingSettings.beaconPeriodMillis;
	}

	@Override
	public String toString() {
		// Starts from Object.toString(), the class name plus identity hash, so two instances with
		// equal fields still print differently.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append('{');
		if (deviceName != null) sb.append("deviceName: ").append(deviceName).append(", ");
		if (beaconPeriodMillis != null) sb.append("beaconPeriodMillis: ").append(beaconPeriodMillis).append(", ");
		if (beaconIntervalMillis != null) sb.append("beaconIntervalMillis: ").append(beaconIntervalMillis).append(", ");
		if (inactivityTimeoutMillis != null) sb.append("inactivityTimeoutMillis: ").append(inactivityTimeoutMillis).append(", ");
		if (temperatureLocation != null) sb.append("temperatureLocation: ").append(temperatureLocation).append(", ");
		sb.append('}');
		return sb.toString();
	}

	/**
	 * All setters write straight into one DeviceSettings instance, and build returns that same
	 * instance, so Builder calls made after build still change it.
	 */
	public static class Builder {

		DeviceSettings settings;

		public Builder() {
			settings = new DeviceSettings();
		}

		public Builder beaconPeriod(Integer beaconPeriodMillis) {
			settings.beaconPeriodMillis = beaconPeriodMillis;
			return this;
		}

		public Builder beaconInterval(Integer beaconIntervalMillis) {
			settings.beaconIntervalMillis = beaconIntervalMillis;
			return this;
		}

		public Builder inactivityTimeout(Long inactivityTimeoutMillis) {
			settings.inactivityTimeoutMillis = inactivityTimeoutMillis;
			return this;
		}

		/**
		 * A null location keeps any value set earlier instead of clearing it; otherwise only the
		 * enum's numeric id is stored.
		 */
		public Builder temperatureLocation(@Nullable TemperatureLocation temperatureLocation) {
			if (temperatureLocation != null) {
				settings.temperatureLocation = temperatureLocation.id;
			}
			return this;
		}

		public Builder deviceName(String name) {
			settings.deviceName = name;
			return this;
		}
		
		public DeviceSettings build() {
			return settings;
		}
	}
}
