/*
 * Returns the shared list tag serializer instance on each call.
 */
package app.navigation5;

import kotlinx.serialization.KSerializer;

public final class PulseNavEventSerializer {
    public final KSerializer serializer() {
        return ListTagSerializer.INSTANCE;
    }
}
