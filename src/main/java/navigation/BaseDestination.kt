package navigation

/**
 * Base of the app's section, tab and onboarding destinations; they take their route and screen
 * from the providers they implement, and the base adds no members.
 */
abstract class BaseDestination
