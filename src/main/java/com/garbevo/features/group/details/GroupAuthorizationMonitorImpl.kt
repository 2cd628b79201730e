package com.garbevo.features.group.details

import android.content.Context
import android.content.Intent
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

class GroupAuthorizationMonitorImpl @Inject constructor(): GroupAuthorizationMonitor {

    /**
     * Filled by injection from the group details graph, so it must be injected before
     * onAuthorizationTokenExpired is called.
     */
    @field:[Inject Named("group_id")] lateinit var groupId: UUID

    override fun onAuthorizationTokenExpired(context: Context) {
        // Bring the existing group details screen to the front and let it handle the expired token
        val intent = GroupDetailsActivity.intent(context, groupId, null)
                .apply {
                    // Clearing the stack above the details screen and reusing its instance lets
                    // that screen take the expired-token action through onNewIntent instead of a
                    // second copy being opened.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    action = "com.garbevo.features.group.details.TOKEN_EXPIRED"
                }
        context.startActivity(intent)
    }
}
