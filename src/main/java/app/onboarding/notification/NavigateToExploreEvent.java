/*
 * Stateless permission event with one shared instance, where any two instances are equal and share
 * a fixed hash code.
 */
package app.onboarding.notification;

public final class NavigateToExploreEvent extends PermissionEvent {

    public static final NavigateToExploreEvent INSTANCE = new NavigateToExploreEvent();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NavigateToExploreEvent);
    }

    public int hashCode() {
        return -606481989;
    }

    public String toString() {
        return "NavigateToExplore";
    }
}
