package api.serializers;

public final class ProfileSerializers {

    /**
     * Returns the serializer for PhotoDto, not a profile-specific one.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PhotoDtoSerializer.INSTANCE;
    }
}
