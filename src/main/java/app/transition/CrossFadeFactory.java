/*
 * Chooses a cross-fade only for ItemAsset requests not served from the memory cache. Every other
 * request gets a NoTransition, which shows the result at once.
 */
package app.transition;

import cache.CachePolicy;
import request.ItemAsset;
import request.ItemSource;

public final class CrossFadeFactory implements TransitionFactory {
    public final int durationMillis;

    public CrossFadeFactory(int i) {
        // Durations of 0 or less throw, so 1 is the smallest accepted value.
        this.durationMillis = i;
        if (i <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override // app.transition.TransitionFactory
    public final Transition createTransition(DrawableTarget target, ItemSource itemSource) {
        if (!(itemSource instanceof ItemAsset)) {
            return new NoTransition(target, itemSource);
        }
        if (((ItemAsset) itemSource).cachePolicy == CachePolicy.MEMORY_CACHE) {
            return new NoTransition(target, itemSource);
        }
        return new CrossFadeTransition(target, itemSource, this.durationMillis);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CrossFadeFactory) {
            int i = ((CrossFadeFactory) obj).durationMillis;
            return this.durationMillis == i && false == false;
        }
        return false;
    }

    public final int hashCode() {
        // Equality depends only on the duration, so the hash does too: 300 ms gives 300*31 + 1237
        // = 10537.
        return (this.durationMillis * 31) + Boolean.hashCode(false);
    }
}
