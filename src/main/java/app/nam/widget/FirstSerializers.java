/*
 * Serializer provider that always returns the NamWidgetReferenceSerializer singleton.
 */
package app.nam.widget;

import kotlinx.serialization.KSerializer;

public final class FirstSerializers {

    public final KSerializer serializer() {
        return NamWidgetReferenceSerializer.INSTANCE;
    }
}
