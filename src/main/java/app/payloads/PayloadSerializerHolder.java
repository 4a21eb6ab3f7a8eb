package app.payloads;

import s50.a_2;

public final class PayloadSerializerHolder {
    /**
     * Hands out the shared text serializer.
     */
    public final a_2 serializer() {
        return TextDtoSerializer.INSTANCE;
    }
}
