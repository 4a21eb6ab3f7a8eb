/*
 * Returns the shared timeline response serializer instance on each call.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SecondSerializerHolder {
    public final KSerializer serializer() {
        return TimelineResponseSerializer.INSTANCE;
    }
}
