/*
 * Converts attribute names between JSON strings and AttributeName values by matching
 * serializedName against a fixed list of six known names. FormFieldDtoAdapter and
 * ValidationDtoAdapter call fromName directly, so names nested inside fields and validation rules
 * resolve the same way as top-level ones.
 */
package com.pl.library.sso.core.data.network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pl.library.sso.domain.entities.AttributeName
import java.lang.reflect.Type

/** Reads and writes an attribute name as its serialized string; unknown names become Custom. */
class AttributeNameAdapter : JsonDeserializer<AttributeName>, JsonSerializer<AttributeName> {

    /**
     * If two names ever shared a serialized string, the one earlier in this list would win.
     */
    private val known = listOf(
        AttributeName.Email, AttributeName.Username, AttributeName.FirstName,
        AttributeName.LastName, AttributeName.Password, AttributeName.PasswordConfirm
    )

    /**
     * The match is exact and case-sensitive. A name that is not in the list, such as "nickname",
     * becomes Custom("nickname"), so unknown server attributes are kept instead of rejected.
     */
    fun fromName(name: String): AttributeName = known.firstOrNull { it.serializedName == name } ?: AttributeName.Custom(name)

    /**
     * json.asString throws when the element is an object, an array or JSON null.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AttributeName =
        fromName(json.asString)

    override fun serialize(src: AttributeName, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.serializedName)
}
