/*
 * Gson-mapped feed note that carries a sender, three nullable timestamps, two flag states, role
 * tags and optional action and icon links.
 */
package com.garbevo.server_api.groups.feed

import com.google.gson.annotations.SerializedName
import com.garbevo.server_api.groups.join.Role
import java.util.Date

data class NurseNoteData(
    val messageId: String,
    val sender: String,
    val sentAt: Date?,
    val receivedAt: Date?,
    val modifiedAt: Date?,
    val text: String,
    val flagged: Boolean,
    val selfFlagged: Boolean,
    val tags: List<Role>,
    @SerializedName("action_label") val actionLabel: String?,
    @SerializedName("action_url") val actionUrl: String?,
    @SerializedName("icon_url") val iconUrl: String?
) {
    /**
     * Builds a bare note from id, text and action alone, setting an empty sender, null dates, both
     * flags false, no tags and a null icon URL.
     */
    constructor(messageId: String, text: String, actionLabel: String?, actionUrl: String?)
            : this(messageId, "", null, null, null, text, false, false, listOf(), actionLabel,
        actionUrl, null)
}
