/*
 * Six readout ranges, recorded by events as the constant's name.
 */
package com.garbevo.analytics.sdk.generated

enum class TempRange {
  low_temp,
  no_fever,
  mild_fever,
  moderate_fever,
  high_fever,
  out_of_range
}
