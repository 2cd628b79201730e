package com.garbevo.features.thermometer.ear;

/**
 *  Logged through Timber whenever SetupBleActivity finishes
 */
public class SetupBleActivityExitException extends RuntimeException {}
