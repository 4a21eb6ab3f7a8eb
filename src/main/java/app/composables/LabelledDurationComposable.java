/*
 * Stores a label and a duration value. When invoked with a Composer, it draws the duration label
 * widget with them; the Integer argument's value is ignored.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import app.widgets.DurationWidgets;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
public final class LabelledDurationComposable implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object p1) {
        Composer composer = (Composer)receiver;
        ((Integer)p1).intValue();
        // A fixed flag value of 1 is used on every call, whatever was passed to the constructor.
        int updateChangedFlags = app.dispatch.ComposerUtils.updateChangedFlags(1);
        DurationWidgets.durationLabel(this.label, this.durationValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    /**
     * The changed argument is accepted but not stored.
     */
    public LabelledDurationComposable(int changed, String label, long durationValue) {
        this.label = label;
        this.durationValue = durationValue;
    }

    public final String label;
    public final long durationValue;
}
