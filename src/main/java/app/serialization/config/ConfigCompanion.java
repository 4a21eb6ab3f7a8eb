/*
 * Supplies the serializer for its type, always the shared SimpleContentDtoSerializer instance.
 */
package app.serialization.config;

import kotlinx.serialization.KSerializer;

public final class ConfigCompanion {
    public final KSerializer serializer() {
        return SimpleContentDtoSerializer.INSTANCE;
    }
}
