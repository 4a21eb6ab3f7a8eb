/*
 * Deserializes one text-field validation rule, choosing its kind by "type" with case ignored. This
 * file also holds the string helper that all four adapters use to read optional members.
 */
package com.pl.library.sso.core.data.network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse.ValidationDto
import java.lang.reflect.Type

/** Builds a validation rule from its "type": "regex", "notEqual" or "age". */
class ValidationDtoAdapter(
    private val attributeNameAdapter: AttributeNameAdapter
) : JsonDeserializer<ValidationDto> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ValidationDto {
        val obj = json.asJsonObject
        val label = obj.string("label")
        // "notEqual" matches here as "notequal" after lowercasing. Its target attribute resolves
        // through fromName, the same way a field's own name does.
        return when (obj.string("type")?.lowercase()) {
            "regex" -> ValidationDto.RegexDto(label, obj.string("regex"))
            "notequal" -> ValidationDto.NotEqualDto(label, obj.string("targetAttribute")?.let { attributeNameAdapter.fromName(it) })
            "age" -> ValidationDto.AgeDto(label, obj.get("age")?.takeUnless { it.isJsonNull }?.asInt)
            else -> throw JsonParseException("Unknown validation type in $obj")
        }
    }
}

/**
 * Returns null when the member is absent or JSON null. asString still throws for an object or an
 * array, and it turns a number or a boolean into text, so 18 gives "18".
 */
internal fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
