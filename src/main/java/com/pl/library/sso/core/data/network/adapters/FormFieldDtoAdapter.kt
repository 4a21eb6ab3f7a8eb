/*
 * Deserializes one registration-form field with Gson, choosing the subtype by its "type" string,
 * with case ignored. Attribute names resolve through AttributeNameAdapter. Nested validation rules
 * and checkbox links go straight to their own adapters instead of through the context. Missing or
 * JSON-null members become null in the result; only a checkbox without a label object, or an
 * unknown type, fails the parse.
 */
package com.pl.library.sso.core.data.network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse.FormFieldDto
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse.LinkableMessageDto
import java.lang.reflect.Type

/** Builds a registration form field from its "type": "text", "date", "dropdown" or "checkbox". */
class FormFieldDtoAdapter(
    private val attributeNameAdapter: AttributeNameAdapter,
    private val linkDtoAdapter: LinkDtoAdapter,
    private val validationDtoAdapter: ValidationDtoAdapter
) : JsonDeserializer<FormFieldDto> {

    /**
     * asJsonObject throws when the element is not a JSON object.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FormFieldDto {
        val obj = json.asJsonObject
        // This is null when attributeName is absent or JSON null. Any name outside the known list
        // becomes Custom.
        val name = obj.string("attributeName")?.let { attributeNameAdapter.fromName(it) }
        // A missing or null isMandatory stays null; it does not default to false.
        val mandatory = obj.get("isMandatory")?.takeUnless { it.isJsonNull }?.asBoolean
        // lowercase() lets "Text" or "TEXT" match. A missing type falls through to else and
        // throws. The getAsJsonArray and getAsJsonObject calls return null when their member is
        // absent, but throw when the member is of another JSON kind.
        return when (obj.string("type")?.lowercase()) {
            "text" -> FormFieldDto.TextInputDto(
                name, mandatory, obj.string("label"), obj.string("hint"), obj.string("tooltip"),
                obj.getAsJsonArray("validation")?.map { validationDtoAdapter.deserialize(it, typeOfT, context) }
            )
            "date" -> FormFieldDto.DateInputDto(
                name, mandatory, obj.string("label"), obj.string("hint"), obj.string("tooltip"), obj.string("displayFormat")
            )
            "dropdown" -> FormFieldDto.DropdownDto(
                name, mandatory, obj.string("label"), obj.string("hint"), obj.string("tooltip"),
                obj.getAsJsonObject("options")?.entrySet()?.associate { it.key to it.value.asString }
            )
            "checkbox" -> {
                // For a checkbox, the label is an object holding displayText and links, not a
                // plain string as in the other types. A missing label throws here, and a string
                // label makes getAsJsonObject fail with a cast error.
                val label = obj.getAsJsonObject("label") ?: throw JsonParseException("Checkbox without label in $obj")
                FormFieldDto.CheckboxDto(
                    name, mandatory, LinkableMessageDto(
                        label.string("displayText"),
                        label.getAsJsonArray("links")?.map { linkDtoAdapter.deserialize(it, typeOfT, context) }
                    )
                )
            }
            else -> throw JsonParseException("Unknown form field type in $obj")
        }
    }
}
