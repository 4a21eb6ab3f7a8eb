/*
 * Composable callback that renders AbstractValueEncoder.TeamRow from two captured ints, a Modifier
 * and an enabled flag.
 */
package app.favorite.ui;

import androidx.compose.runtime.Composer;
import app.dispatch.ComposerUtils;

import app.encoding.AbstractValueEncoder;

import androidx.compose.ui.Modifier;

import functions.ComposableInvoker2;

import kotlin.Unit;

public final class ContentLambda implements ComposableInvoker2 {
    public final int left;
    public final int top;
    public final Modifier modifier;
    public final boolean enabled;
    public final int flags;

    public ContentLambda(int i, int i2, Modifier modifier, boolean z, int i3) {
        this.left = i;
        this.top = i2;
        this.modifier = modifier;
        this.enabled = z;
        this.flags = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The generic entry casts its first argument to Composer and unboxes its second before
        // calling the typed overload.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The captured flags get bit 0 set before ComposerUtils.updateFlags, so 6 becomes 7 and 7
        // stays 7; the passed int is not what is forwarded.
        int changedFlags = ComposerUtils.updateFlags(this.flags | 1);
        AbstractValueEncoder.TeamRow(this.left, this.top, this.modifier, this.enabled, composer, changedFlags);
    }
}
