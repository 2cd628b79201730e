/*
 * Pairs CELSIUS and FAHRENHEIT with ids 0 and 1; valueOfId searches by id and returns null for any
 * other value.
 */
package com.dalsatra.ble_sdk.manager.settings;

public enum TemperatureUnit {

	CELSIUS(0),
	FAHRENHEIT(1);

	public final int id;


	TemperatureUnit(int id) {
		this.id = id;
	}
	
	public static TemperatureUnit valueOfId(int id) {
		TemperatureUnit[] units = TemperatureUnit.values();
		for (TemperatureUnit unit : units) {
			if (unit.id == id) {
				return unit;
			}
		}
		return null;
	}
}
