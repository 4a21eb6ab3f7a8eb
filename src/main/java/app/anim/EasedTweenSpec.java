/*
 * Float tween: after the delay, progress rises linearly from 0 to 1 over durationMillis. The
 * progress passes through the easing and then blends start and target linearly. The reported
 * duration includes the delay.
 */
package app.anim;

import kotlin.ranges.RangesKt;

public final class EasedTweenSpec implements FloatAnimationSpec {
    public final int durationMillis;
    public final int delayMillis;
    public final long durationNanos;
    public final long delayNanos;
    public final Easing easing;

    @Override
    public final long getDurationNanos(float f, float f2, float f3) {
        // For 300 ms with a 100 ms delay this gives 400,000,000 ns.
        return ((long) (this.durationMillis + this.delayMillis)) * 1000000;
    }

    public EasedTweenSpec(int durationMillis, int delayMillis, Easing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
        this.durationNanos = durationMillis * 1000000L;
        this.delayNanos = delayMillis * 1000000L;
    }

    @Override
    public final float getVelocityAt(long j, float f, float f2, float f3) {
        long coerceInLong = RangesKt.coerceIn(j - this.delayNanos, 0, this.durationNanos);
        if (coerceInLong < 0) {
            return 0.0f;
        }
        if (coerceInLong == 0) {
            return f3;
        }
        // Velocity is a backward difference over 1 ms of clamped play time, times 1000 to give
        // units per second. At clamped time 0 the initial velocity is returned instead.
        float valueAt = getValueAt(coerceInLong - 1000000, f, f2, f3);
        return (getValueAt(coerceInLong, f, f2, f3) - valueAt) * 1000.0f;
    }

    @Override
    public final float getValueAt(long j, float f, float f2, float f3) {
        long coerceInLong = RangesKt.coerceIn(j - this.delayNanos, 0, this.durationNanos);
        // Zero duration gives full progress, so the value jumps straight to the target. With 300
        // ms and no delay, a play time of 150 ms gives 0.5.
        float f4 = this.durationMillis == 0 ? 1.0f : ((float) coerceInLong) / ((float) this.durationNanos);
        if (f4 < 0.0f) {
            f4 = 0.0f;
        }
        if (f4 > 1.0f) {
            f4 = 1.0f;
        }
        float a = this.easing.transform(f4);
        ViewStateCollectorBlock converter = Converters.DEFAULT;
        return ((1 - a) * f) + (a * f2);
    }
}
