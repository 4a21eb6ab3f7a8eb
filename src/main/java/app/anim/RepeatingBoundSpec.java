package app.anim;

/**
 * A {@link RepeatableSpec} bound to its converter (Compose animation's VectorizedRepeatableSpec):
 * the bound animation, run repeatCount times, starting startOffsetNanos into it.
 */
public final class RepeatingBoundSpec implements BoundSpec {
    public final BoundSpec animation;
    public final int repeatCount;
    public final long startOffsetNanos;

    public RepeatingBoundSpec(BoundSpec animation, int repeatCount, long startOffsetNanos) {
        this.animation = animation;
        this.repeatCount = repeatCount;
        this.startOffsetNanos = startOffsetNanos;
    }
}
