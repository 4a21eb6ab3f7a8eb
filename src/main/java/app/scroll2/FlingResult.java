/*
 * Immutable pair of a fling's distance and velocity coefficients, as returned by
 * FlingCurves.getFlingResult, with equality checked field by field.
 */
package app.scroll2;

import security.CollectionHashUtils;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0, which matches
        // the Float.hashCode values used below.
        if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) != 0) {
            return false;
        }
        if (Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The result is the distance hash times 31 plus the velocity hash, so swapping the two
        // values usually changes the hash.
        return Float.hashCode(this.velocityCoefficient) + (Float.hashCode(this.distanceCoefficient) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        // The builder already holds the distance. The helper receives the velocity and the closing
        // ')' to finish the text.
        return CollectionHashUtils.appendEnd(sb, this.velocityCoefficient, ')');
    }
}
