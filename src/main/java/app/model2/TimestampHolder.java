/*
 * Extends e_2 with one mutable long timestamp field, and passes size to super.
 */
package app.model2;

import x5.e_2;

public final class TimestampHolder extends e_2 {
    public long timestamp;

    public TimestampHolder(int size) {
        super(size);
    }
}
