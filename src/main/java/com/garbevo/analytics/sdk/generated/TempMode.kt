/*
 * Four temperature modes, recorded by events as the constant's name.
 */
package com.garbevo.analytics.sdk.generated

enum class TempMode {
  ear,
  oral,
  underarm,
  rectal
}
