/*
 * Empty event; the detect fragment's EventBus subscriber uses it to re-check volume.
 */
package com.garbevo.features.thermometer.stick.detecting;

public class EventVolumeChanged {
}
