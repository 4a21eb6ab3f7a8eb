/*
 * An AtomicReference that also carries a fixed payload, kept apart from the reference's own
 * changeable value.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReference;

// A mutable reference holder.
public final class AtomicBox extends AtomicReference {
    public final Object payload;

    public AtomicBox(Object payload) {
        this.payload = payload;
    }
}
