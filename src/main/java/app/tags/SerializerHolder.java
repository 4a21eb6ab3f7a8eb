/*
 * Returns the single TagDtoSerializer.INSTANCE whenever its KSerializer is requested.
 */
package app.tags;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return TagDtoSerializer.INSTANCE;
    }
}
