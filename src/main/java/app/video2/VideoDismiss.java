package app.video2;

/**
 * User dismissed the video screen.
 */
public final class VideoDismiss extends VideoEvent {
    /**
     * Singleton with no state; compare it by identity.
     */
    public static final VideoDismiss INSTANCE = new VideoDismiss();
}
