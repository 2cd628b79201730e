package com.garbevo.analytics.sdk.generated

/**
 * Type of change made to timeline entries
 */
enum class TimelineEntryChange {
  /**
   * Constant names are lowercase to match the style of the other reported values.
   */
  date,
  profile,
  entry
}
