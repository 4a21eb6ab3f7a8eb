/*
 * Stores a label and an enabled flag. When invoked with a Composer, it draws the labelled flag
 * component with them; the Integer argument's value is ignored.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import app.components.MatchComponents;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
public final class LabelledFlagComposable implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object p1) {
        Composer composer = (Composer)receiver;
        ((Integer)p1).intValue();
        // The fixed constant 3079 goes through the flags helper on every call.
        int updateChangedFlags = app.dispatch.ComposerUtils.updateChangedFlags(3079);
        MatchComponents.labelledFlag(this.label, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    /**
     * The changed argument is accepted but never stored, so it cannot affect invoke.
     */
    public LabelledFlagComposable(int changed, String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    public final String label;
    public final boolean enabled;
}
