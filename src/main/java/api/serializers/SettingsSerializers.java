package api.serializers;

public final class SettingsSerializers {

    /**
     * Returns the serializer for PhotoSizeDto, not a settings-specific one.
     */
    public final s50.a_2 serializer() {
        return PhotoSizeDtoSerializer.INSTANCE;
    }
}
