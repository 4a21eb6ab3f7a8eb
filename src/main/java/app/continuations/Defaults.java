/*
 * Holds a default mode of zero and, when the class loads, passes QrCodeFragment.INSTANCE to
 * LazyFactory.lazy.
 */
package app.continuations;

import app.util4.LazyFactory;

public abstract class Defaults {
    public static final int DEFAULT_MODE = 0;

    static {
        LazyFactory.lazy(QrCodeFragment.INSTANCE);
    }
}
