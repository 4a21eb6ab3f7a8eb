/*
 * Float animation spec driven by a spring: a shared PageViewHolder solver computes the value and
 * velocity at a play time. getDurationNanos estimates how long the spring takes to settle within
 * threshold of the target. getValueAt and getVelocityAt both write the target into the solver
 * before calling update. getValueAtEnd skips the solver and returns the target.
 */
package app.anim;

public final class DampedSpringSpec implements FloatAnimationSpec {
    /**
     * Every call on this spec uses and mutates this one solver. Its frequency field stores the
     * square root of the stiffness.
     */
    public final PageViewHolder solver;
    public final float threshold;

    public final float getValueAt(long j, float f, float f2, float f3) {
        this.solver.target = f2;
        // update gets the play time in whole milliseconds (nanos / 1,000,000, truncated) and packs
        // two floats into one long. The low 32 bits hold the value's float bits, which are masked
        // out here and reinterpreted as a float.
        return Float.intBitsToFloat((int) (this.solver.update(f, f3, j / 1000000) & 4294967295L));
    }

    public final float getValueAtEnd(
        float f,
        float f2,
        float f3
    ) {
        return f2;
    }

    public DampedSpringSpec(float stiffness, float threshold) {
        this.threshold = threshold;
        PageViewHolder spring = new PageViewHolder();
        spring.target = 1.0f;
        // The solver starts at frequency √50 for the check below, and the given stiffness replaces
        // it afterwards.
        double sqrt = Math.sqrt(50.0d);
        spring.frequency = sqrt;
        spring.ready = false;
        if ((float) (sqrt * sqrt) <= 0.0f) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        // Storing √stiffness means that squaring it in getDurationNanos gives the stiffness back;
        // for stiffness 400 this stores 20.
        spring.frequency = Math.sqrt((double) stiffness);
        spring.ready = false;
        this.solver = spring;
    }

    public final float getVelocityAt(long j, float f, float f2, float f3) {
        this.solver.target = f2;
        // The packing is the same as in getValueAt, but the velocity's float bits sit in the high
        // 32 bits, so the long is shifted right by 32 before masking.
        return Float.intBitsToFloat((int) ((this.solver.update(f, f3, j / 1000000) >> 32) & 4294967295L));
    }

    public final long getDurationNanos(float f, float f2, float f3) {
        double frequency = this.solver.frequency;
        float threshold = this.threshold;
        // Stiffness is recovered as frequency², narrowed through float. Displacement and velocity
        // are measured in threshold units, so settling means dropping below 1. For f=1, f2=0 and
        // threshold 0.01 the displacement is 100.
        double stiffness = (float) (frequency * frequency);
        // The damping ratio is 1.0, so damping = 2√stiffness and the discriminant damping² −
        // 4·stiffness is zero up to rounding. The branch test below picks the critically damped
        // path. After that the variable is reused as the settle level and may be negated.
        double ratio = 1.0F;
        double velocity = f3 / threshold;
        double displacement = (f - f2) / threshold;
        double damping = Math.sqrt(stiffness) * (ratio * 2.0);
        double discriminant = damping * damping - stiffness * 4.0;
        double negDamping = -damping;
        Complex root1;
        if (discriminant < 0.0) {
            root1 = new Complex(0.0, Math.sqrt(Math.abs(discriminant)));
        } else {
            root1 = new Complex(Math.sqrt(discriminant), 0.0);
        }
        // Root r1 = (−damping + √disc)/2; with stiffness 400, damping is 40 and r1 is −20.
        root1.real = (root1.real + negDamping) * 0.5;
        root1.imaginary *= 0.5;
        Complex root2;
        if (discriminant < 0.0) {
            root2 = new Complex(0.0, Math.sqrt(Math.abs(discriminant)));
        } else {
            root2 = new Complex(Math.sqrt(discriminant), 0.0);
        }
        double root2Real = root2.real;
        double negOne = -1;
        double zero = 0.0;
        double root2Imaginary = root2.imaginary * negOne;
        root2.real = (root2Real * negOne + negDamping) * 0.5;
        root2.imaginary = root2Imaginary * 0.5;
        long millis;
        if (displacement == 0.0 && velocity == 0.0) {
            millis = 0L;
        } else {
            // Flipping the velocity's sign together with the displacement lets the rest of the
            // math start from a positive |displacement|.
            if (displacement < 0.0) {
                velocity = -velocity;
            }
            double abs = Math.abs(displacement);
            double duration;
            if (ratio > 1.0) {
                // over-damped
                double r1 = root1.real;
                double r2 = root2.real;
                double rootDiff = r1 - r2;
                double c2 = (r1 * abs - velocity) / rootDiff;
                double c1 = abs - c2;
                duration = Math.log(Math.abs(ratio / c1)) / r1;
                double estimate = Math.log(Math.abs(ratio / c2)) / r2;
                if (!Double.isInfinite(duration) && !Double.isNaN(duration)) {
                    if (!Double.isInfinite(estimate) && !Double.isNaN(estimate)) {
                        duration = Math.max(duration, estimate);
                    }
                } else {
                    duration = estimate;
                }
                double c1r1 = c1 * r1;
                double peakTime = Math.log(c1r1 / (-c2 * r2)) / (r2 - r1);
                if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                    if (peakTime > 0.0) {
                        double c1Term = Math.exp(r1 * peakTime) * c1;
                        if (-(Math.exp(peakTime * r2) * c2 + c1Term) < ratio) {
                            ratio = -ratio;
                            duration = !(c2 > 0.0) || !(c1 < 0.0) ? duration : zero;
                        } else {
                            duration = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                        }
                    } else {
                        duration = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                    }
                } else {
                    ratio = -ratio;
                }
                double velocityTerm = Math.exp(r1 * duration) * c1r1;
                double c2r2 = c2 * r2;
                if (!(Math.abs(Math.exp(r2 * duration) * c2r2 + velocityTerm) < 0.0001)) {
                    // Newton iteration
                    int i = 0;
                    double delta = Double.MAX_VALUE;
                    while (delta > 0.001 && i < 100) {
                        i++;
                        double exponent1 = r1 * duration;
                        double term1 = Math.exp(exponent1) * c1;
                        double exponent2 = r2 * duration;
                        double value = Math.exp(exponent2) * c2 + term1 + ratio;
                        double slope1 = Math.exp(exponent1) * c1r1;
                        double next = duration - value / (Math.exp(exponent2) * c2r2 + slope1);
                        delta = Math.abs(duration - next);
                        duration = next;
                    }
                }
            } else if (ratio < 1.0) {
                // under-damped
                double r = root1.real;
                double coefficient = (velocity - r * abs) / root1.imaginary;
                duration = Math.log(ratio / Math.sqrt(coefficient * coefficient + abs * abs)) / r;
            } else {
                // critically damped
                double r = root1.real;
                // Critically damped motion is x(t) = (|x0| + c2·t)·e^{rt}, with r = −√stiffness
                // and c2 = v − r·|x0|.
                double rAbs = r * abs;
                double c2 = velocity - rAbs;
                // The first estimate ignores the c2·t term: ln(1/|x0|)/r. With r = −20 and |x0| =
                // 100 it is ln(0.01)/−20 ≈ 0.23 s.
                duration = Math.log(Math.abs(ratio / abs)) / r;
                double log;
                double baseLog = log = Math.log(Math.abs(ratio / c2));
                // Six fixed-point passes estimate when the c2·t·e^{rt} term alone reaches the
                // settle level. The later of the two finite estimates is kept.
                for (int i = 0; i < 6; i++) {
                    log = baseLog - Math.log(Math.abs(log / r));
                }
                double estimate = log / r;
                if (!Double.isInfinite(duration) && !Double.isNaN(duration)) {
                    if (!Double.isInfinite(estimate) && !Double.isNaN(estimate)) {
                        duration = Math.max(duration, estimate);
                    }
                } else {
                    duration = estimate;
                }
                // This is the turning point of x(t). If it lies ahead and −x(peak) is below the
                // settle level, the level is negated. Otherwise the starting guess moves to −2/r −
                // |x0|/c2, where x''(t) = 0.
                double peakTime = -(rAbs + c2) / (r * c2);
                double peakExponent = r * peakTime;
                double absTerm = Math.exp(peakExponent) * abs;
                double peakValue = Math.exp(peakExponent) * (c2 * peakTime) + absTerm;
                if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                    if (peakTime > 0.0 && -peakValue < ratio) {
                        ratio = -ratio;
                        duration = c2 < 0.0 && abs > 0.0 ? 0.0 : duration;
                    } else {
                        duration = -(2.0 / r) - abs / c2;
                    }
                } else {
                    ratio = -ratio;
                }
                // Newton iteration
                int i = 0;
                double delta = Double.MAX_VALUE;
                // Newton's method on (c2·t + |x0|)·e^{rt} + level = 0, using the derivative
                // e^{rt}((rt+1)·c2 + r·|x0|). It stops when a step is under 0.001 s or after 100
                // steps.
                while (delta > 0.001 && i < 100) {
                    i++;
                    double exponent = r * duration;
                    double next = duration
                            - (Math.exp(exponent) * (c2 * duration + abs) + ratio) / (Math.exp(exponent) * ((exponent + 1) * c2 + rAbs));
                    delta = Math.abs(duration - next);
                    duration = next;
                }
            }
            // Seconds become whole milliseconds (truncated) and then nanoseconds, so the result is
            // a multiple of 1,000,000; 0.2345 s gives 234,000,000.
            millis = (long) (duration * 1000.0);
        }
        return millis * 1000000L;
    }
}
