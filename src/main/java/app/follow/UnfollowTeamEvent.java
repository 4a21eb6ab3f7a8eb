package app.follow;

/** Singleton value of DependencyFactory's case 10; no other file shows what more it holds. */
public final class UnfollowTeamEvent {
    public static final UnfollowTeamEvent INSTANCE = new UnfollowTeamEvent();
}
