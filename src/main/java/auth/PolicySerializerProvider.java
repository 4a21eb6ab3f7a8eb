/*
 * Hands out the UserPreferences serializer by delegating to the serializer() of its companion
 * object.
 */
package auth;

public final class PolicySerializerProvider {

    public final kotlinx.serialization.KSerializer<UserPreferences> serializer() {
        return UserPreferences.Companion.serializer();
    }
}
