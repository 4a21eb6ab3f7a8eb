package app.dispatch4;

/** Singleton value of DependencyFactory's case 7; no other file shows what more it holds. */
public final class DispatchStop {
    public static final DispatchStop INSTANCE = new DispatchStop();
}
