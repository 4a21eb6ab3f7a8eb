/*
 * Builds a Content from JSON by reading the object's "type" string and letting ContentFactory
 * build the matching model from that type and the whole object.
 */
package com.pl.library.cms.content.database.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pl.library.cms.content.database.models.Content
import java.lang.reflect.Type

class ContentJsonDeserializer : JsonDeserializer<Content> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Content {
        val jsonObject = json.asJsonObject
        // Non-object input or a missing "type" field throws rather than returning null.
        val type = jsonObject.get("type").asString
        return ContentFactory.create(type, jsonObject)
    }
}
