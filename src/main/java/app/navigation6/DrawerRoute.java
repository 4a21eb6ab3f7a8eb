package app.navigation6;

/** Singleton value of DependencyFactory's case 23; no other file shows what more it holds. */
public final class DrawerRoute {
    public static final DrawerRoute INSTANCE = new DrawerRoute();
}
