/*
 * Holds mutable placement data, namely a fraction, cached positions and constraints, together with
 * the density given at construction.
 */
package app.lazylist;

import app.ui2.d1_2;

public final class LazyListPlacementState {
    public float fraction;
    public s9.e_2 cachedPositions;
    public final d1_2 density;
    public long constraints;

    public LazyListPlacementState(d1_2 density) {
        this.density = density;
        constraints = com.bumptech.glide.c_2.d(0, 0, 15);
    }
}
