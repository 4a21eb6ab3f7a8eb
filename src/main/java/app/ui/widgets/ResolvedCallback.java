/*
 * Holds the three arguments of one ErrorsCardKt.Error call so that the call can be replayed later
 * with whatever Composer is supplied. invoke casts its first argument to Composer, unboxes the
 * second and ignores its value, then calls Error with the stored alignment, delay and error count.
 */
package app.ui.widgets;

import kotlin.Unit;

import errors.ErrorsCardKt;

import functions.ComposableInvoker2;

import androidx.compose.runtime.Composer;
import app.dispatch.ComposerUtils;

public final class ResolvedCallback implements ComposableInvoker2 {
    public final int $alignment;
    public final long $delayMillis;
    public final int $errorCount;

    public ResolvedCallback(int alignment, int errorCount, int flags, long delayMillis) {
        this.$alignment = alignment;
        this.$delayMillis = delayMillis;
        this.$errorCount = errorCount;
    }

    @Override
    public final Object invoke(Object b0, Object b1) {
        Composer $composer = (Composer) b0;
        ((Integer) b1).intValue();
        // The caller's change flags are not passed on; Error always receives the value
        // ComposerUtils.updateChangedFlags(1) returns.
        int $changed = ComposerUtils.updateChangedFlags(1);
        ErrorsCardKt.Error(this.$alignment, this.$delayMillis, this.$errorCount, $composer, $changed);
        return Unit.INSTANCE;
    }
}
