package app.cache;

import app.common.DependencyFactory;
import app.dispatch.ComposeLayoutState;

public abstract class AppCache {
    public static final ComposeLayoutState cache;

    static {
        // The factory is built with 20 and handed to the shared cache once, when the class is
        // first loaded.
        DependencyFactory factory = new DependencyFactory(20);
        cache = new ComposeLayoutState(factory);
    }
}
