package app.nam.widget;

import serialization.KSerializer;

public final class SecondSerializers {

    /**
     * Always returns the one shared WidgetTagSerializer instance, never a new one.
     */
    public final KSerializer serializer() {
        return WidgetTagSerializer.INSTANCE;
    }
}
