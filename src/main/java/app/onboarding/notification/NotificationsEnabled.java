package app.onboarding.notification;

/** Singleton value of DependencyFactory's case 12; no other file shows what more it holds. */
public final class NotificationsEnabled {
    public static final NotificationsEnabled INSTANCE = new NotificationsEnabled();
}
