package app.dispatch4;

/** Singleton value of DependencyFactory's case 8; no other file shows what more it holds. */
public final class DispatchReset {
    public static final DispatchReset INSTANCE = new DispatchReset();
}
