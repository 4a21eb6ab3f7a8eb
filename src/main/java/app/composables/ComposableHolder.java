package app.composables;

import i1.c_2;

public abstract class ComposableHolder {
    /**
     * Each header lambda carries its own fixed key, so the two are never mixed up.
     */
    public static final c_2 defaultHeaderLambda = new c_2(TournamentPoolHeader.FULL_HEADER, -2128598057, false);
    public static final c_2 altHeaderLambda = new c_2(TournamentPoolHeader.ALT_HEADER, 578164828, false);
}
