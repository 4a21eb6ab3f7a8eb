package app.dispatch4;

/** Singleton value of DependencyFactory's case 6; no other file shows what more it holds. */
public final class DispatchStart {
    public static final DispatchStart INSTANCE = new DispatchStart();
}
