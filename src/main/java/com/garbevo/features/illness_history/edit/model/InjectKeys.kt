/*
 * String keys for a profile id, an entry id, a long date format and two short time formats.
 */
package com.garbevo.features.illness_history.edit.model

object InjectKeys {
  const val PROFILE_ID = "profile_id"
  const val ENTRY_ID = "entry_id"
  const val DATE_FORMAT_LONG = "date_format_long"
  const val TIME_FORMAT_SHORT_24 = "time_format_short_24"
  const val TIME_FORMAT_SHORT_AM_PM = "time_format_short_am_pm"
}
