/*
 * Returns the shared PromoLinkDtoSerializer instance whenever a kotlinx serializer is requested
 * here.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class DetailSerializerCompanion {
    public final KSerializer serializer() {
        return PromoLinkDtoSerializer.INSTANCE;
    }
}
