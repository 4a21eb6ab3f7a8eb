/*
 * Returns the shared timeline detail serializer instance on each call.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class FirstSerializerHolder {
    public final KSerializer serializer() {
        return TimelineDetailDtoSerializer.INSTANCE;
    }
}
