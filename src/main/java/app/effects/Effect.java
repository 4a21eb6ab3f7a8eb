package app.effects;

/** Singleton value of app.navigation8.ProviderFactory's default case; no file shows more of it. */
public final class Effect {
    public static final Effect INSTANCE = new Effect();
}
