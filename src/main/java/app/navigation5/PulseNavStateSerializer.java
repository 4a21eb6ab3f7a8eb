package app.navigation5;

import s50.a_2;

public final class PulseNavStateSerializer {
    /**
     * Hands out the shared list-playlist serializer.
     */
    public final a_2 serializer() {
        return ListPlaylistSerializer.INSTANCE;
    }
}
