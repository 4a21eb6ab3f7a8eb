/*
 * Holds one shared LazyListConfig, built once in the static initializer with vertical orientation
 * and the default span lambda.
 */
package app.lazylist;

import app.ui2.o0_2;

import f50.g0_2;

public abstract class LazyListDefaults {

    public static final LazyListConfig defaults;
    static {
        f0.z_2 spec = new f0.z_2(1);
        g0_2.c(b20.k.d);
        defaults = new LazyListConfig(null, 0, false, 0.0F, spec, false, 0, SpanLambda.DEFAULT, x10.v_2.d, 0, 0, 0, o0_2.Vertical, 0, 0);
    }
}
