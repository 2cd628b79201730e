/*
 * Wraps a list of group messages with a total that Gson reads from the messages_total key.
 */
package com.garbevo.server_api.groups.feed

import com.google.gson.annotations.SerializedName
import com.garbevo.server_api.groups.messages.GroupMessage

data class MessageData(
    val messages: List<GroupMessage>,
    @SerializedName("messages_total") val total: Int
)
