/*
 * Ranks access levels by their class's index in accessLevelOrder; an unlisted class gets index -1
 * and ranks below every listed level.
 */
package app.fieldref

object AccessLevelChecker {

    // Access levels ordered from lowest to highest.
    val accessLevelOrder = listOf(BasicAccessLevel::class, KnockoutsRouteCompanion::class)

    fun hasAccessLevel(
        userLevel: GaloisFieldHolder,
        accessLevel: GaloisFieldHolder
    ): Boolean {
        return accessLevelOrder.indexOf(userLevel::class) >= accessLevelOrder.indexOf(accessLevel::class)
    }
}
