package screens;

import base.PropertyParser;

/**
 * Supplies the screen of a destination.
 */
public interface ScreenProvider {
    PropertyParser getScreen();
}
