package app.common;

/** Singleton value of DependencyFactory's case 0; no other file shows what more it holds. */
public final class ListEffectAdd {
    public static final ListEffectAdd INSTANCE = new ListEffectAdd();
}
