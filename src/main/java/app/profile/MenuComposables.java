/*
 * Holds one shared composable lambda that draws the menu icon content.
 */
package app.profile;

import composable.ComposableLambda;

public abstract class MenuComposables {

    public static final ComposableLambda menuContent =
            new ComposableLambda(MenuIconContent.instance, 1697031803, false);
}
