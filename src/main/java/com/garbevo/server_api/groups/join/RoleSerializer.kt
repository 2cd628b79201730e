/*
 * Gson serializer writing a Role as only its id rather than the whole object.
 */
package com.garbevo.server_api.groups.join

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RoleSerializer: JsonSerializer<Role> {
    override fun serialize(
        src: Role?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Null src gives JSON null.
        return context.serialize(src?.id)
    }
}
