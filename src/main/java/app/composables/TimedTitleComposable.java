/*
 * Stores the timeout, visibility, count and title of a timed title. When invoked with a Composer,
 * it passes them to the timed title component.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import app.components.MatchComponents;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
public final class TimedTitleComposable implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object p1) {
        Composer composer = (Composer)receiver;
        ((Integer)p1).intValue();
        // The same constant 196615 is used on every call.
        int updateChangedFlags = app.dispatch.ComposerUtils.updateChangedFlags(196615);
        MatchComponents.timedTitle(this.timeoutMillis, this.visible, this.count, this.title, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    /**
     * The changed argument is dropped; only the four values are kept.
     */
    public TimedTitleComposable(long timeoutMillis, boolean visible, int count, String title, int changed) {
        this.timeoutMillis = timeoutMillis;
        this.visible = visible;
        this.count = count;
        this.title = title;
    }
    public final int count;
    public final String title;
    public final long timeoutMillis;
    public final boolean visible;
}
