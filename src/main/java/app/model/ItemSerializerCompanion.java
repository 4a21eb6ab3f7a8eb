/*
 * Returns the shared PromoSerializer instance whenever a kotlinx serializer is requested here.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerCompanion {
    public final KSerializer serializer() {
        return PromoSerializer.INSTANCE;
    }
}
