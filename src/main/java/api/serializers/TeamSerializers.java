/*
 * Supplies the serializer object for photo variant data through its serializer method.
 */
package api.serializers;

public final class TeamSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return PhotoVariantDtoSerializer.INSTANCE;
    }
}
