package com.garbevo.analytics.sdk.generated

/**
  * Possible values for the 'gender' attribute
  */
enum class Gender {
    /**
     * Constant names are the sent values, so renaming one changes the data.
     */
    male,
    female,
}
