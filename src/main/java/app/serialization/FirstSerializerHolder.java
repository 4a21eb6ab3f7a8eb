package app.serialization;

import s50.a_2;

public final class FirstSerializerHolder {
    /**
     * Hands out the shared timeline-detail serializer.
     */
    public final a_2 serializer() {
        return TimelineDetailDtoSerializer.INSTANCE;
    }
}
