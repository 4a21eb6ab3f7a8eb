/*
 * Precomputes a 101-entry spline table at class load and interpolates it to give a fling's
 * distance and velocity coefficients for a progress between 0 and 1. For each step alpha = i/100,
 * a bisection finds the x at which one cubic equals alpha, and the other cubic is stored in
 * splineTable at that x. The same search with the cubics swapped fills a local table.
 * getFlingResult picks the table segment that holds the progress and returns the interpolated
 * value along with that segment's slope.
 */
package app.scroll2;

import kotlin.ranges.RangesKt;

import security.CollectionHashUtils;

public abstract class FlingCurves {
    public static final float[] splineTable = new float[101];

    static {
        float[] timeTable = new float[101];
        float distanceMin = 0.0f;
        float timeMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = ((float) i) / 100;
            // bisection search; the lower bounds carry over between steps
            float distanceMax = 1.0f;
            float x;
            float oneMinusX;
            float coefficient;
            float cube;
            while (true) {
                x = ((distanceMax - distanceMin) / 2.0f) + distanceMin;
                oneMinusX = 1.0f - x;
                coefficient = x * 3.0f * oneMinusX;
                cube = x * x * x;
                float value = (((x * 0.35000002f) + (oneMinusX * 0.175f)) * coefficient) + cube;
                // The search stops once the curve is within 1e-05 of alpha. The final x,
                // oneMinusX, coefficient and cube from that pass are reused on the next line.
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    distanceMax = x;
                    continue;
                }
                distanceMin = x;
            }
            // The stored value is the other cubic, 3x(1-x)((1-x)/2 + x) + x³, evaluated at the
            // root just found.
            splineTable[i] = (((oneMinusX * 0.5f) + x) * coefficient) + cube;
            float timeMax = 1.0f;
            float y;
            float oneMinusY;
            float timeCoefficient;
            float timeCube;
            while (true) {
                y = ((timeMax - timeMin) / 2.0f) + timeMin;
                oneMinusY = 1.0f - y;
                timeCoefficient = y * 3.0f * oneMinusY;
                timeCube = y * y * y;
                float value = (((oneMinusY * 0.5f) + y) * timeCoefficient) + timeCube;
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    timeMax = y;
                    continue;
                }
                timeMin = y;
            }
            timeTable[i] = (((y * 0.35000002f) + (oneMinusY * 0.175f)) * timeCoefficient) + timeCube;
        }
        // The loop ends at 99, so entry 100 of each table is pinned to 1 to close the curve at
        // full progress.
        timeTable[100] = 1.0f;
        splineTable[100] = 1.0f;
    }

    public static FlingResult getFlingResult(float progress) {
        float velocity = 0.0f;
        // Clamping keeps the index between 0 and 100. For example, progress 0.255 gives position
        // 25.5 and index 25, so entries 25 and 26 are used.
        float coerced = RangesKt.coerceIn(progress, 0.0f, 1.0f);
        float position = 100.0f * coerced;
        int index = (int) position;
        float distance = 1.0f;
        // At progress 1 the index is 100 and there is no next entry, so distance stays 1 and
        // velocity stays 0.
        if (index < 100) {
            float start = ((float) index) / 100.0f;
            float end = ((float) (index + 1)) / 100.0f;
            float[] table = splineTable;
            float startValue = table[index];
            float endValue = table[index + 1];
            // The segment width end - start is about 0.01, so the slope is roughly the value
            // difference times 100.
            velocity = (endValue - startValue) / (end - start);
            distance = CollectionHashUtils.interpolate(coerced, start, velocity, startValue);
        }
        return new FlingResult(distance, velocity);
    }
}
