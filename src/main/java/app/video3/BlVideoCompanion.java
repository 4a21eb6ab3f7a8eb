package app.video3;

import serialization.KSerializer;

public final class BlVideoCompanion {
    /**
     * Returns the shared INSTANCE rather than building a serializer per call.
     */
    public final KSerializer serializer() {
        return BlVideoSerializer.INSTANCE;
    }
}
