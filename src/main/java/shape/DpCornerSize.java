/*
 * Corner size fixed in dp that ignores the shape's size and converts to pixels by multiplying by
 * the screen density.
 */
package shape;

import androidx.compose.ui.unit.Density;
import unit.Dp;

public final class DpCornerSize implements shape.CornerSize {
        public final float size;

        public DpCornerSize(float size) {
            this.size = size;
        }

        public final float toPx(long size, Density density) {
            // For example, 4 dp at a density of 2.5 gives 10 px.
            return density.getDensity() * this.size;
        }

        public final boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof DpCornerSize))
                return false;
            DpCornerSize that = (DpCornerSize) other;
            // Equality goes through Dp.areEqual, while the hash uses Float.hashCode of the same
            // stored value.
            return Dp.areEqual(this.size, that.size);
        }

        public final int hashCode() {
            return Float.hashCode(this.size);
        }

        public final String toString() {
            return "CornerSize(size = " + this.size + ".dp)";
        }
    }
