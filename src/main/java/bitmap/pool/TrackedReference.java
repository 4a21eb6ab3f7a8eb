package bitmap.pool;

import java.lang.ref.WeakReference;

// Wrapper to hold the WeakReference and its state
public final class TrackedReference {
    /**
     * Held weakly, so this wrapper alone never keeps the bitmap reachable; refCount starts at
     * zero.
     */
    public final WeakReference reference;
    public int refCount;
    public boolean isMutable;

    public TrackedReference(WeakReference reference, boolean isMutable) {
        this.reference = reference;
        this.refCount = 0;
        this.isMutable = isMutable;
    }
}
