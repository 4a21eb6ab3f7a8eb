/*
 * Returns the kotlinx serializer for TeamPageRoute by delegating to its companion.
 */
package app.routes2;

import kotlinx.serialization.KSerializer;

public final class TeamPageCompanion {
    public final KSerializer serializer() {
        return TeamPageRoute.Companion.serializer();
    }
}
