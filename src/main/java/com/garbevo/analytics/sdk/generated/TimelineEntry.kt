package com.garbevo.analytics.sdk.generated

/**
 * Type of entry added to the profile timeline
 */
enum class TimelineEntry {
  /**
   * Constant names are written in lowercase, which keeps them usable directly as reported values.
   */
  diagnosis,
  medication,
  med_reminder,
  symptom,
  manual_temperature,
  sensor_temperature,
  note,
  photo
}
