/*
 * A field-free UI effect with one shared instance. It extends UiEffect directly, not DrawerEvent.
 * equals accepts any OpenDrawerMenu, and hashCode returns a constant, so equal objects hash alike.
 */
package app.navigation6;

import app.splash.UiEffect;

/**
 * User opened the drawer menu.
 */
public final class OpenDrawerMenu extends UiEffect {
    public static final OpenDrawerMenu INSTANCE = new OpenDrawerMenu();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenDrawerMenu)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2005702943;
    }

    @Override
    public final String toString() {
        return "OpenDrawerMenu";
    }
}
