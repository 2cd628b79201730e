package com.garbevo.analytics.sdk.generated

/** Used to track where user was when invoking Aetna Teledoc Registration.*/
enum class AetnaRegNavFrom {
    // home screen
    branch,
    // feature tile in 'more' menu
    menu
}
