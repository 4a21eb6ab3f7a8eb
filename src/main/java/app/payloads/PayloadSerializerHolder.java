package app.payloads;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializerHolder {
    /**
     * Hands out the shared text serializer.
     */
    public final KSerializer serializer() {
        return TextDtoSerializer.INSTANCE;
    }
}
