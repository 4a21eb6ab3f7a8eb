/*
 * Returns the shared list playlist serializer instance on each call.
 */
package app.navigation5;

import kotlinx.serialization.KSerializer;

public final class PulseNavStateSerializer {
    public final KSerializer serializer() {
        return ListPlaylistSerializer.INSTANCE;
    }
}
