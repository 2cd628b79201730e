/*
 * Request body for creating an order for a group member; Gson maps the name and role fields to
 * snake_case JSON keys.
 */
package com.garbevo.server_api.groups.join

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class CreateOrderRequest(
    val groupId: UUID,
    val email: String,
    val classroom: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("role_id") val roleId: String
)
