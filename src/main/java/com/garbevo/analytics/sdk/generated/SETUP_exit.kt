package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class SETUP_exit(
    exit_point: SetupExitPoint
) : KEvent("SETUP_exit") {
    /*
    </b>
    Description:
    User has, from any spot in the device setup flow, exited back to the previous screen.
    */

    init {
        // Sent by constant name, such as "bt_error", so renaming a SetupExitPoint constant changes
        // what is sent.
        addAttribute("exit_point", exit_point.name)
    }
}
