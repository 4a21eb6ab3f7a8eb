/*
 * Holds one table state and a mode. When invoked with a Composer, it draws either the primary or
 * the secondary table for that state, choosing by mode.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import app.components.MatchComponents;

import kotlin.jvm.functions.Function2;

import matchdata.TableInfoUiEntity;

import kotlin.Unit;
public final class SwitchedComposable implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object p1) {
        Composer composer = (Composer)receiver;
        ((Integer)p1).intValue();
        // Only mode 0 gives the primary table; mode 1 and any other value, e.g. 5 or -1, fall to
        // the secondary table. Both paths pass the same fixed flag value 9.
        switch (this.mode) {
            case 0: {
                int updateChangedFlags = app.dispatch.ComposerUtils.updateChangedFlags(9);
                MatchComponents.primaryTable(this.state, composer, updateChangedFlags);
                break;
            }
            case 1:
            default: {
                int updateChangedFlags = app.dispatch.ComposerUtils.updateChangedFlags(9);
                MatchComponents.secondaryTable(this.state, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * changed is dropped and mode is never checked here, so an out-of-range mode still builds and
     * simply selects the secondary table.
     */
    public SwitchedComposable(TableInfoUiEntity state, int changed, int mode) {
        this.mode = mode;
        this.state = state;
    }

    public final int mode;
    public final TableInfoUiEntity state;
}
