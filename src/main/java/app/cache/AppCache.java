/*
 * Creates one static composition local for the cache when the class loads, backed by a
 * DependencyFactory built with the argument 20.
 */
package app.cache;

import app.common.DependencyFactory;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class AppCache {
    public static final StaticProvidableCompositionLocal cache;

    static {
        DependencyFactory factory = new DependencyFactory(20);
        cache = new StaticProvidableCompositionLocal(factory);
    }
}
