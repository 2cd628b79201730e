package com.garbevo.features.thermometer.stick.reading.bubbles_game;

/**
 * This class is used to send an event when a reading bubble has been popped
 */
public class ReadingBubblePoppedEvent {

}
