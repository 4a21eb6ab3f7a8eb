package app.nav;

import navigation.Destination;

/**
 * Base for navigation destinations; it adds nothing to Destination.
 */
public abstract class AbstractNavDestination implements Destination {

}
