package com.garbevo.analytics.sdk.generated

/**
 * Screens of the urgent care tool
 */
enum class UcToolScreenName {
  /**
   * Constant names are reported as nav_from values, so renaming one changes the data.
   */
  uc_directory,
  uc_place_search
}
