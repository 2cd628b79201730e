/*
 * Contract for saving booleans by key and reading them with a caller default.
 */
package com.garbevo.utils.storage

/**
 * Keeps booleans under keys.
 */
interface BooleanStorage {

	fun putBoolean(key: String, value: Boolean)

	fun getBoolean(key: String, defaultValue: Boolean): Boolean
}
