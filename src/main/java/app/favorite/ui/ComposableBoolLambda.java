/*
 * Composable callback that renders MatchStatusActions.StatusActionsRow with a captured visibility
 * flag.
 */
package app.favorite.ui;

import androidx.compose.runtime.Composer;
import app.dispatch.ComposerUtils;

import statusactions.MatchStatusActions;

import functions.ComposableInvoker2;

import kotlin.Unit;

public final class ComposableBoolLambda implements ComposableInvoker2 {
    public final boolean visible;
    public final int changed;

    public ComposableBoolLambda(int i, boolean z) {
        this.visible = z;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the Composer and the Integer, then forwards to the typed overload.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is set on the captured flags before ComposerUtils.updateFlags, so 4 becomes 5; the
        // flags come from construction, not from i.
        int changedFlags = ComposerUtils.updateFlags(this.changed | 1);
        MatchStatusActions.StatusActionsRow(this.visible, composer, changedFlags);
    }
}
