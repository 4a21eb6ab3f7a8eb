/*
 * Captures the arguments of ColorUtils.drawSkeletonLoader and replays that call with the composer
 * passed to invoke; p2 is read but not used.
 */
package app.ui4;

import app.dispatch.ComposerUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.utils.ColorUtils;

import kotlin.Unit;
public final class GradientLambda implements functions.ComposableInvoker2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final float radius;
    /**
     * The constructor keeps these array references rather than copies, so changes made to the
     * arrays after construction appear at the next invoke.
     */
    public final Float[] stops;
    public final Float[] offsets;
    public final composable.ComposableLambda colorScheme;
    private final int flags;

    public GradientLambda(Modifier modifier, float width, float height, float radius, Float[] stops, Float[] offsets, composable.ComposableLambda colorScheme, int flags) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.stops = stops;
        this.offsets = offsets;
        this.colorScheme = colorScheme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The changed value is derived from the flags passed to the constructor.
        int changed = ComposerUtils.updateChangedFlags(flags | 1);
        ColorUtils.drawSkeletonLoader(modifier, width, height, radius, stops, offsets, colorScheme, composer, changed);
        return Unit.INSTANCE;
    }
}
