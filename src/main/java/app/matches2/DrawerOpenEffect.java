package app.matches2;

/** Singleton value of DependencyFactory's case 22; no other file shows what more it holds. */
public final class DrawerOpenEffect {
    public static final DrawerOpenEffect INSTANCE = new DrawerOpenEffect();
}
