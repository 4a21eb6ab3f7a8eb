package app.navigation5;

import s50.a_2;

public final class PulseNavEventSerializer {
    /**
     * Hands out the shared list-tag serializer.
     */
    public final a_2 serializer() {
        return ListTagSerializer.INSTANCE;
    }
}
