/*
 * Event type Keventics dispatches through its separate master-event send overload.
 */
package com.garbevo.analytics.sdk

open class KMasterEvent(_name: String) : KBaseEvent(_name) {
}
