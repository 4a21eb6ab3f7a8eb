package api.serializers;

public final class TeamSerializers {

    /**
     * Returns the serializer for PhotoVariantDto, not a team-specific one.
     */
    public final s50.a_2 serializer() {
        return PhotoVariantDtoSerializer.INSTANCE;
    }
}
