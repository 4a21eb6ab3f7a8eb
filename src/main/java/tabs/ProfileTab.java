package tabs;

/** Singleton tab of DependencyFactory's cases 2 and 3; no other file shows what more it holds. */
public final class ProfileTab {
    public static final ProfileTab INSTANCE = new ProfileTab();
}
