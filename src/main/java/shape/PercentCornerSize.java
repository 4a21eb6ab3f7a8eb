/*
 * Corner size given as a percent of the shape's smaller side. The percent is checked to lie in [0,
 * 100], and it is resolved against the packed size each time it is converted, without using the
 * density.
 */
package shape;

import geometry.Size;
import androidx.compose.ui.unit.Density;

public final class PercentCornerSize implements shape.CornerSize {
        public final float percent;

        public PercentCornerSize(float percent) {
            this.percent = percent;
            // Both bounds are inclusive: 0 and 100 are accepted, while 100.5 or -1 throws.
            if (percent < 0.0f || percent > 100.0f) {
                throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
            }
        }

        public final float toPx(long size, Density density) {
            float min = Size.getMinDimension(size);
            // For example, 50 percent of a 200 by 120 size uses 120 and gives 60 px.
            return percent / 100.0f * min;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PercentCornerSize)) {
                return false;
            }

            float thisPercent = this.percent;
            float otherPercent = ((PercentCornerSize) other).percent;

            // Float.compare treats 0.0 and -0.0 as different, and both pass the range check, so
            // the two are unequal; this agrees with Float.hashCode.
            return Float.compare(thisPercent, otherPercent) == 0;
        }

        public final int hashCode() {
            return Float.hashCode(percent);
        }

        public final String toString() {
            return "CornerSize(size = " + percent + "%)";
        }
    }
