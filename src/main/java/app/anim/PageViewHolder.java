package app.anim;

/**
 * The spring of a {@link DampedSpringSpec} (Compose animation's SpringSimulation), critically
 * damped (its callers set no damping ratio): target is its rest position, frequency its natural
 * frequency (the square root of its stiffness); ready is cleared when either changes.
 */
public final class PageViewHolder {
    public float target;
    public double frequency;
    public boolean ready;

    /**
     * Where the spring is after elapsedMillis from value at velocity (units a second): the new
     * value in the low 32 bits of the result, the new velocity in the high 32 bits.
     */
    public long update(float value, float velocity, long elapsedMillis) {
        this.ready = true;
        double displacement = value - this.target;
        double seconds = elapsedMillis / 1000.0;
        double coefficient = velocity + this.frequency * displacement;
        double decay = Math.exp(-this.frequency * seconds);
        double newDisplacement = (displacement + coefficient * seconds) * decay;
        double newVelocity = newDisplacement * -this.frequency + coefficient * decay;
        float newValue = (float) (newDisplacement + this.target);
        return (((long) Float.floatToRawIntBits((float) newVelocity)) << 32)
                | (((long) Float.floatToRawIntBits(newValue)) & 4294967295L);
    }
}
