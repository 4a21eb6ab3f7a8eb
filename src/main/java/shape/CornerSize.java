package shape;

import androidx.compose.ui.unit.Density;

/**
 * A corner radius resolved to pixels against the shape's packed size.
 */
public interface CornerSize {
    /**
     * Converts this corner size to pixels. It can be specified in relation to the
     * smaller side of the shape through {@link shape.PercentCornerSize}.
     *
     * @param size    packed size of the shape.
     * @param density the current screen density.
     */
    float toPx(long size, Density density);
}
