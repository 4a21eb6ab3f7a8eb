package app.payloads;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializerHolder {
    /**
     * Hands out the text serializer (ArticleDto's, which the serialization plugin generates).
     */
    public final KSerializer serializer() {
        return ArticleDto.Companion.serializer();
    }
}
