/*
 * Returns the serializer by delegating to BlVideo's companion.
 */
package app.video3;

import kotlinx.serialization.KSerializer;

public final class BlVideoCompanion {
    public final KSerializer serializer() {
        return BlVideo.Companion.serializer();
    }
}
