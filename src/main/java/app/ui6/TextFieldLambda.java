/*
 * Compose restart lambda for a text field: the constructor captures every argument of one
 * ColorMath.TextField call, and invoke repeats that call with the same values and the given
 * Composer. A recomposition therefore draws the field exactly as first requested, with the
 * captured strings, colors, style, enabled flag and callback unchanged.
 */
package app.ui6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.widgets.ColorMath;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String $hint;
    public final String $label;
    public final String $rawValue;
    public final Function0<Unit> $this$invoke;
    public final long $this$returnTextInput;
    public final long $this$selectFragmentContainer;
    public final boolean $this$viewBound;
    public final androidx.compose.ui.text.TextStyle $this$with;
    public final Modifier $viewModel;
    public final int $changed;
    /**
     * Forwarded as the last TextField argument without any adjustment, unlike $changed.
     */
    public final int $id;

    public TextFieldLambda(Modifier $viewModel, String $rawValue, String $hint, String $label, long $this$returnTextInput, long $this$selectFragmentContainer, androidx.compose.ui.text.TextStyle $this$with, boolean $this$viewBound, Function0<Unit> $this$invoke, int $changed, int $id) {

        this.$viewModel = $viewModel;
        this.$rawValue = $rawValue;
        this.$hint = $hint;
        this.$label = $label;
        this.$this$returnTextInput = $this$returnTextInput;
        this.$this$selectFragmentContainer = $this$selectFragmentContainer;
        this.$this$with = $this$with;
        this.$this$viewBound = $this$viewBound;
        this.$this$invoke = $this$invoke;
        this.$changed = $changed;
        this.$id = $id;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj,
                ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {

        // Arguments must stay in TextField's parameter order, since several share a type and a
        // swap would still compile; the low bit set in $changed forces the call to execute instead
        // of skipping, and $id follows unchanged.
        ColorMath.TextField(
                this.$viewModel,
                this.$rawValue,
                this.$hint,
                this.$label,
                this.$this$returnTextInput,
                this.$this$selectFragmentContainer,
                this.$this$with,
                this.$this$viewBound,
                this.$this$invoke,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                this.$id);
    }
}
