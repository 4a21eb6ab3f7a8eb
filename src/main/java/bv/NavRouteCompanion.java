/*
 * Supplies the login main serializer for this route's Kotlin serialization.
 */
package bv;

import app.login.LoginMainSerializer;
import kotlinx.serialization.KSerializer;

public final class NavRouteCompanion {

    public final KSerializer serializer() {
        return LoginMainSerializer.INSTANCE;
    }
}
