/*
 * Wraps another animation with a repeat count and a start offset in nanoseconds. Binding first
 * binds the inner animation with the same converter, then wraps that result in a
 * RepeatingBoundSpec carrying the count and the offset.
 */
package app.anim;

public final class RepeatableSpec implements ItemMedia {
    public final ChangeTracker animation;
    public final int repeatCount;
    public final long startOffsetNanos;

    public RepeatableSpec(ChangeTracker animation, int repeatCount, long startOffsetNanos) {
        this.animation = animation;
        this.repeatCount = repeatCount;
        this.startOffsetNanos = startOffsetNanos;
    }

    @Override
    public final BoundSpec bind(ViewStateCollectorBlock converter) {
        return new RepeatingBoundSpec(this.animation.bind(converter), this.repeatCount, this.startOffsetNanos);
    }

    /**
     * Equal only to another RepeatableSpec whose inner animation is equal and whose count and
     * offset are the same.
     */
    public final boolean equals(Object obj) {
        return obj instanceof RepeatableSpec &&
            ((RepeatableSpec) obj).animation.equals(this.animation) &&
            ((RepeatableSpec) obj).repeatCount == this.repeatCount &&
            ((RepeatableSpec) obj).startOffsetNanos == this.startOffsetNanos;
    }

    public final int hashCode() {
        return Long.hashCode(this.startOffsetNanos) + HashCodeHelper.combine(this.repeatCount, this.animation.hashCode() * 31, 31);
    }
}
