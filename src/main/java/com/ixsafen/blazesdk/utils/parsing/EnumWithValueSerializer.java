/*
 * Gson serializer that writes an EnumWithValue as a JSON primitive holding its getValue() result,
 * and writes null input as JSON null.
 */
package com.ixsafen.blazesdk.utils.parsing;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class EnumWithValueSerializer implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // The cast throws ClassCastException if this serializer is registered for a type that does
        // not implement EnumWithValue.
        src = (EnumWithValue) src;
        return src != null ? new JsonPrimitive(((EnumWithValue) src).getValue()) : JsonNull.INSTANCE;
    }

}
