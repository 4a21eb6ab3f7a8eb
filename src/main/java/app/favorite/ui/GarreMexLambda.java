/*
 * Composable callback that renders ColorUtils.ItemCard from nine captured values, including two
 * longs, two booleans and two ints.
 */
package app.favorite.ui;

import cards.ColorUtils;

import androidx.compose.runtime.Composer;
import app.dispatch.ComposerUtils;

import functions.ComposableInvoker2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class GarreMexLambda implements ComposableInvoker2 {
    public final Modifier modifier;
    public final int index;
    public final int kind;
    /**
     * Long values that are passed straight through to ItemCard in this order, width before height.
     */
    public final long width;
    public final long height;
    public final boolean enabled;
    public final boolean selected;
    public final int flags;
    public final int top;

    public GarreMexLambda(Modifier modifier, int i, int i2, long j, long j2, boolean z, boolean z2, int i3, int i4) {
        this.modifier = modifier;
        this.index = i;
        this.kind = i2;
        this.width = j;
        this.height = j2;
        this.enabled = z;
        this.selected = z2;
        this.flags = i3;
        this.top = i4;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the first argument to Composer and unboxes the second, then returns Unit after
        // drawing.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is forced on in the captured flags, so 2 becomes 3, before
        // ComposerUtils.updateFlags adjusts them.
        int changedFlags = ComposerUtils.updateFlags(this.flags | 1);
        // top comes after the updated flags in the argument list, not next to the other layout
        // values, so keep this order if the signature is changed.
        ColorUtils.ItemCard(this.modifier, this.index, this.kind, this.width, this.height, this.enabled, this.selected, composer, changedFlags, this.top);
    }
}
