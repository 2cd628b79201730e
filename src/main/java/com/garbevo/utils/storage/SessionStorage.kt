/*
 * Contract for booleans by key, where clear() drops them all at once.
 */
package com.garbevo.utils.storage

/**
 * Values that last for one app session: the application clears them when a new session starts.
 */
interface SessionStorage {

	fun putBoolean(key: String, value: Boolean)

	fun getBoolean(key: String, defaultValue: Boolean): Boolean

	fun clear()
}
