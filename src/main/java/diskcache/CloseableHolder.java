/*
 * A Closeable that forwards close to whichever resource it wraps, either a Snapshot or a
 * StreamHandle.
 */
package diskcache;

import java.io.Closeable;
import java.util.ArrayList;

import storage.StreamHandle;

public final class CloseableHolder implements Closeable {
    /**
     * 0 means the resource is a Snapshot; any other value means a StreamHandle, and close casts
     * according to it.
     */
    public final int kind;
    public final Closeable resource;

    public CloseableHolder(Snapshot snapshot) {
        this.kind = 0;
        this.resource = snapshot;
    }

    public CloseableHolder(ArrayList arrayList, StreamHandle sink) {
        this.kind = 1;
        this.resource = sink;
    }

    @Override
    public void close() {
        switch (kind) {
            case 0:
                ((Snapshot) this.resource).close();
                return;
            default:
                ((StreamHandle) this.resource).close();
                return;
        }
    }
}
