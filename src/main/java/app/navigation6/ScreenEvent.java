/*
 * Abstract UiAction parent shared by the BackClick and RetryClick events.
 */
package app.navigation6;

import app.refresh.UiAction;

public abstract class ScreenEvent implements UiAction {}
