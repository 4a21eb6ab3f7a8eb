/*
 * Resolves a size by returning OriginalSize.INSTANCE at once, without suspending. hashCode and
 * toString are also built from that singleton, and equals starts with a type check, so instances
 * hold no state of their own.
 */
package size;

import kotlin.coroutines.Continuation;

public final class RealSizeResolver implements SizeResolver {

    @Override
    public final Object size(Continuation parameter) {
        // The value is returned directly rather than COROUTINE_SUSPENDED, so the caller gets it
        // with no resume step.
        return OriginalSize.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        OriginalSize size = OriginalSize.INSTANCE;
        if (!(other instanceof RealSizeResolver) || !size.equals(size)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return OriginalSize.INSTANCE.hashCode();
    }

    @Override
    public final String toString() {
        return "RealSizeResolver(size=" + OriginalSize.INSTANCE + ')';
    }
}
