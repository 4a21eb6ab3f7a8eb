package app.navigation5;

import i1.c_2;

public abstract class PulseNavComposableHolder {
    /**
     * Wraps the shared composable body under a fixed key.
     */
    public static final c_2 COMPOSABLE_LAMBDA = new c_2(PulseNavComposable.INSTANCE, -1592377560, false);
}
