package app.model;

import serialization.KSerializer;

public final class ItemSerializerCompanion {
    /**
     * Always returns the PromoSerializer singleton.
     */
    public final KSerializer serializer() {
        return PromoSerializer.INSTANCE;
    }
}
