/*
 * Supplies the serializer object for photo size data through its serializer method.
 */
package api.serializers;

public final class SettingsSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return PhotoSizeDtoSerializer.INSTANCE;
    }
}
