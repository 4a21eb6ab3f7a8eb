package auth;

/**
 * Hands the UserPreferences serializer singleton to the DataStore, so the same instance is always
 * returned.
 */
public final class PolicySerializerProvider {

    public final s50.a_2 serializer() {
        return UserPreferencesSerializer.INSTANCE;
    }
}
