package app.video2;

import app.refresh.ViewAction;

/**
 * User intent events for the Video screen.
 */
public abstract class VideoEvent implements ViewAction {}
