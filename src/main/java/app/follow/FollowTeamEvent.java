package app.follow;

/** Singleton value of DependencyFactory's case 9; no other file shows what more it holds. */
public final class FollowTeamEvent {
    public static final FollowTeamEvent INSTANCE = new FollowTeamEvent();
}
