/*
 * Captures the arguments of one flagged match item so the call can be replayed with a Composer.
 * invoke casts its first argument to Composer and ignores the Integer's value. It then passes the
 * stored values, in constructor order, to the flagged item component. The stored default bits get
 * bit 0 set before they go through the changed-flags helper.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import app.components.MatchComponents;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
public final class FlaggedComposable implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object p1) {
        // A non-Composer receiver fails here with ClassCastException; the Integer unboxed next is
        // only checked, never used.
        Composer composer = (Composer)receiver;
        ((Integer)p1).intValue();
        // Bit 0 is forced on, e.g. stored bits 6 become 7, while changedBits are passed on
        // unchanged.
        int updateChangedFlags = app.dispatch.ComposerUtils.updateChangedFlags(this.$$default | 1);
        MatchComponents.flaggedItem(this.argLong, this.flagOne, this.flagTwo, this.flagThree, this.alpha, this.flags, composer, updateChangedFlags, this.changedBits);
        return Unit.INSTANCE;
    }

    public FlaggedComposable(long argLong, boolean flagOne, boolean flagTwo, boolean flagThree, Float alpha, int flags, int modifierBits, int changedBits) {
        this.argLong = argLong;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.alpha = alpha;
        this.flags = flags;
        this.$$default = modifierBits;
        this.changedBits = changedBits;
    }
    public final Float alpha;
    public final int flags;
    public final int $$default;
    public final int changedBits;
    public final long argLong;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
}
