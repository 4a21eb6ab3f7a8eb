/*
 * Float-only spec contract covering the value and velocity at a play time and the total duration.
 * The default end value evaluates getValueAt at that duration. Binding wraps this spec in a
 * MemberScopeCache and ignores the converter.
 */
package app.anim;

import app.consent.support.MemberScopeCache;

public interface FloatAnimationSpec extends ItemMedia {
    float getValueAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    default float getValueAtEnd(float initialValue, float targetValue, float initialVelocity) {
        return getValueAt(getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    float getVelocityAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    @Override
    default BoundSpec bind(ViewStateCollectorBlock converter) {
        return new MemberScopeCache(this);
    }
}
