package app.navigation6;

import app.refresh.ViewAction;

/**
 * Base for screen-level view actions.
 */
public abstract class ScreenEvent implements ViewAction {}
