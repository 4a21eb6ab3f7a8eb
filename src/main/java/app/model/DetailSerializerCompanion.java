package app.model;

import serialization.KSerializer;

public final class DetailSerializerCompanion {
    /**
     * Always returns the PromoLinkDtoSerializer singleton.
     */
    public final KSerializer serializer() {
        return PromoLinkDtoSerializer.INSTANCE;
    }
}
