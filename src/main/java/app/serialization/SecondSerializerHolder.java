package app.serialization;

import s50.a_2;

public final class SecondSerializerHolder {
    /**
     * Hands out the shared timeline-response serializer.
     */
    public final a_2 serializer() {
        return TimelineResponseSerializer.INSTANCE;
    }
}
