/*
 * Compose restart lambda: it captures a Modifier, two longs and the caller's change flags, and
 * when recomposition calls invoke it repeats the SdkUtils.drawColumnBox call with those same
 * captured values and the supplied Composer.
 */
package app.ui6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.jalrinia.SdkUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final Modifier $viewModel;
    public final int $changed;
    public final long selection;
    public final long selection2;

    public SliderLambda(Modifier $receiver, long params, long params2, int i) {

        this.$viewModel = $receiver;
        this.selection = params;
        this.selection2 = params2;
        this.$changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the Integer from the generic Function2 signature and always returns Unit.
        invoke((Composer) obj,
                ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // OR-ing 1 sets the low force bit so the call runs rather than being skipped, and
        // updateChangedFlags adapts the remaining bits for a restart.
        SdkUtils.drawColumnBox(
                this.$viewModel,
                this.selection,
                this.selection2,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    }
}
