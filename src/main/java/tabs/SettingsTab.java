package tabs;

/** Singleton tab of DependencyFactory's cases 2 and 3; no other file shows what more it holds. */
public final class SettingsTab {
    public static final SettingsTab INSTANCE = new SettingsTab();
}
