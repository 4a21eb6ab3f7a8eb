package api.serializers;

public final class ProfileSerializers {

    /**
     * Returns the serializer for PhotoDto, not a profile-specific one (the plugin's, which
     * PhotoDto's @Serializable generates).
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PhotoDto.Companion.serializer();
    }
}
