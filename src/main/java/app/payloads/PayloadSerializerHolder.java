package app.payloads;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializerHolder {
    /**
     * Hands out the text serializer (ArticleDto's, [TextDtoSerializer]).
     */
    public final KSerializer serializer() {
        return ArticleDto.Companion.serializer();
    }
}
