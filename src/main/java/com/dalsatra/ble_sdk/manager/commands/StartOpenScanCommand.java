/*
 * An empty marker type that requests an open scan.
 */
package com.dalsatra.ble_sdk.manager.commands;

public class StartOpenScanCommand {
}
