package app.profile;

import i1.c_2;

/**
 * Holds the menu icon lambda wrapped once so every composition reuses the same object.
 */
public abstract class MenuComposables {

    /**
     * The number is the lambda's fixed group key and must stay stable across builds of this UI.
     */
    public static final c_2 menuContent =
            new c_2(MenuIconContent.instance, 1697031803, false);
}
