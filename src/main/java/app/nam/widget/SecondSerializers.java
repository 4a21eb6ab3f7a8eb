/*
 * Serializer provider that always returns the NamWidgetTagSerializer singleton.
 */
package app.nam.widget;

import kotlinx.serialization.KSerializer;

public final class SecondSerializers {

    public final KSerializer serializer() {
        return NamWidgetTagSerializer.INSTANCE;
    }
}
