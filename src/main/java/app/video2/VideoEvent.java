package app.video2;

import app.refresh.UiAction;

/**
 * User intent events for the Video screen.
 */
public abstract class VideoEvent implements UiAction {}
