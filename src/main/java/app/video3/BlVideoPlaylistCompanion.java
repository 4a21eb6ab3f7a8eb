/*
 * Returns the serializer by delegating to BlVideoPlaylist's companion.
 */
package app.video3;

import kotlinx.serialization.KSerializer;

public final class BlVideoPlaylistCompanion {
    public final KSerializer serializer() {
        return BlVideoPlaylist.Companion.serializer();
    }
}
