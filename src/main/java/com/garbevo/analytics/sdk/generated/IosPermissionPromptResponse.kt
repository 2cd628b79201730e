package com.garbevo.analytics.sdk.generated

/**
  * Possible responses for initial push notification enabling options
  */
enum class IosPermissionPromptResponse {
    /**
     * Constant names are the reported values; renaming one changes the data.
     */
    skip,
    enable,
    no,
}
