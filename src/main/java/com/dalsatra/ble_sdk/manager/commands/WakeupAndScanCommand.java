/*
 * An empty marker type that requests a wakeup followed by a scan.
 */
package com.dalsatra.ble_sdk.manager.commands;

public class WakeupAndScanCommand {
}
