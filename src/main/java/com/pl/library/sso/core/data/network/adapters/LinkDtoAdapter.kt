/*
 * Deserializes one checkbox-label link. It reads displayText and url once, then builds a Url or an
 * Email link according to "type", with case ignored. Missing members become null. An unknown or
 * missing type throws JsonParseException, and since the calling form adapter does not catch it,
 * the whole form parse fails.
 */
package com.pl.library.sso.core.data.network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse.LinkableMessageDto.LinkDto
import java.lang.reflect.Type

/** Builds a link from its "type": "url" or "email". */
class LinkDtoAdapter : JsonDeserializer<LinkDto> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LinkDto {
        val obj = json.asJsonObject
        val displayText = obj.string("displayText")
        // Email links take their address from this same "url" key.
        val url = obj.string("url")
        return when (obj.string("type")?.lowercase()) {
            "url" -> LinkDto.Url(displayText, url)
            "email" -> LinkDto.Email(displayText, url)
            else -> throw JsonParseException("Unknown link type in $obj")
        }
    }
}
