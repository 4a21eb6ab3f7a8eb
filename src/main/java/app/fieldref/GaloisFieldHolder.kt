package app.fieldref

/**
 * An access level of content and of its viewer; AccessLevelChecker orders them.
 */
sealed interface GaloisFieldHolder

/** The level every viewer has. */
data object BasicAccessLevel : GaloisFieldHolder

/** The level restricted content needs. */
data object KnockoutsRouteCompanion : GaloisFieldHolder
