/*
 * Abstract UiEffect subtype with no members of its own.
 */
package app.navigation6;

import app.splash.UiEffect;

public abstract class DrawerEvent extends UiEffect {}
