package api.serializers;

public final class ProfileSerializers {

    /**
     * Returns the serializer for PhotoDto, not a profile-specific one.
     */
    public final s50.a_2 serializer() {
        return PhotoDtoSerializer.INSTANCE;
    }
}
