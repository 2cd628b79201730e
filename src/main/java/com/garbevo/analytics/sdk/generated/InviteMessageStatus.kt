package com.garbevo.analytics.sdk.generated

/**
  * Indicates status of invite message, whether it was successfully delivered or not
  */
enum class InviteMessageStatus {
    /**
     * Constant names are the reported values; renaming one changes the data.
     */
    success,
    fail,
    cancel,
}
