package app.video3;

import app.navigation9.NavDestination;

/**
 * Abstract base that marks promo actions as navigation destinations without adding members.
 */
public abstract class PromoAction implements NavDestination {
}
