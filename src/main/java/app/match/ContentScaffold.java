/*
 * Lays out a team header inside a constraint-style layout and hands the content to MultiLayout.
 * Across recompositions it keeps a layout scope built from the current density, a constraint
 * scope, a Boolean state, a layout owner and a Unit trigger state. From these it builds a measure
 * policy, a toggle action and a semantics applier. TeamHeaderContent receives the trigger, the
 * constraint scope, the toggle and this object's team data. Each rememberedValue call reads the
 * next slot in sequence, so the order of these reads must stay the same on every composition.
 */
package app.match;

import app.dispatch.ComposeEmptyKey;
import androidx.compose.runtime.Composer;
import app.dispatch.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.dispatch.ComposerUtils;
import androidx.compose.runtime.MutableState;
import app.dispatch3.PlatformLocals;
import app.tasks3.ContentScale;
import app.tasks3.MultiLayout;
import app.ui3.ConfigApplier;
import app.ui3.MeasurePolicyLambda;
import app.ui3.ToggleAction;
import composable.ComposableLambdas;
import constraint.ConstraintScope2;
import constraint.LayoutOwner;
import constraint.LayoutScope;
import kotlin.Unit;
import functions.ComposableInvoker2;
import helpers.ConstraintLayoutHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import semantics.SemanticsModifiers;
import app.garremex.GarreMexTeamUiEntity;
import androidx.compose.ui.unit.Density;

/**
 * Captures the caller's modifier, the enabled flag, the team UI entity and the two strings, so the
 * header can be composed later with these exact values.
 */
public final class ContentScaffold implements ComposableInvoker2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final GarreMexTeamUiEntity uiState;
    public final String title;
    public final String subtitle;

    public ContentScaffold(Modifier modifier, boolean enabled, GarreMexTeamUiEntity state, String title, String subtitle) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.uiState = state;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        // This is the standard early exit: when the masked flags equal 2 and the composer is
        // skipping, nothing below runs and no slots are read.
        if ((intValue & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return unit;
            }
        }
        // Appending with then keeps the caller's modifier ahead of the fixed layout modifier in
        // the chain.
        Modifier modifier = this.modifier.then(androidx.compose.foundation.layout.c_2.c);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        ConstraintLayoutHelpers.startGroups(-1003410150, 212064437, composerImpl2, false);
        Density density = (Density) composerImpl2.consume(PlatformLocals.localDensity);
        // The scope is created only when the slot still holds the EMPTY marker; later compositions
        // get the stored instance back, even if the density changes.
        Object rememberedScope = composerImpl2.rememberedValue();
        ComposeEmptyKey composeEmptyKey = ComposerCompanion.EMPTY;
        LayoutScope layoutScope = (LayoutScope) (rememberedScope == composeEmptyKey
                ? ConstraintLayoutHelpers.createLayoutScope(density, composerImpl2)
                : rememberedScope);
        Object rememberedConstraintScope = composerImpl2.rememberedValue();
        ConstraintScope2 constraintScope2 = (ConstraintScope2) (rememberedConstraintScope == composeEmptyKey
                ? ConstraintLayoutHelpers.createConstraintScope(composerImpl2)
                : rememberedConstraintScope);
        Object rememberedFlag = composerImpl2.rememberedValue();
        if (rememberedFlag == composeEmptyKey) {
            // Starts as false under the structural policy, so writing an equal value does not
            // invalidate readers.
            rememberedFlag = ComposerUtils.mutableStateOf(Boolean.FALSE, ComposeEmptyKey.structuralPolicy);
            composerImpl2.updateRememberedValue(rememberedFlag);
        }
        MutableState mutableState = (MutableState) rememberedFlag;
        Object rememberedOwner = composerImpl2.rememberedValue();
        LayoutOwner layoutOwner = (LayoutOwner) (rememberedOwner == composeEmptyKey
                ? ConstraintLayoutHelpers.createLayoutOwner(constraintScope2, composerImpl2)
                : rememberedOwner);
        Object rememberedTrigger = composerImpl2.rememberedValue();
        if (rememberedTrigger == composeEmptyKey) {
            // The trigger holds Unit under the neverEqualPolicy, so every write counts as a change
            // even though the value never differs; that lets it force a fresh measure.
            rememberedTrigger = ComposerUtils.mutableStateOf(unit, ComposeEmptyKey.neverEqualPolicy);
            composerImpl2.updateRememberedValue(rememberedTrigger);
        }
        MutableState mutableState2 = (MutableState) rememberedTrigger;
        boolean scopeChanged = composerImpl2.changedInstance(layoutScope);
        boolean flagsChanged = composerImpl2.changedInt(257);
        Object rememberedPolicy = composerImpl2.rememberedValue();
        // The single | runs both change checks on every pass so each keeps its slot in step. The
        // measure policy is rebuilt when the layout scope instance changed, when the recorded 257
        // differs, or on first composition.
        if (scopeChanged | flagsChanged || rememberedPolicy == composeEmptyKey) {
            rememberedPolicy = new MeasurePolicyLambda(mutableState2, layoutScope, layoutOwner, mutableState, 26);
            composerImpl2.updateRememberedValue(rememberedPolicy);
        }
        ContentScale contentScale = (ContentScale) rememberedPolicy;
        Object rememberedToggle = composerImpl2.rememberedValue();
        if (rememberedToggle == composeEmptyKey) {
            // The toggle is built only once and shares the same Boolean state and owner as the
            // measure policy, so a toggle is seen by the next measure.
            rememberedToggle = new ToggleAction(mutableState, layoutOwner, 26);
            composerImpl2.updateRememberedValue(rememberedToggle);
        }
        Function0 function0 = (Function0) rememberedToggle;
        boolean scopeChangedAgain = composerImpl2.changedInstance(layoutScope);
        Object rememberedApplier = composerImpl2.rememberedValue();
        // The semantics applier is rebuilt only when the layout scope instance changes; otherwise
        // the remembered one is reused.
        if (scopeChangedAgain || rememberedApplier == composeEmptyKey) {
            rememberedApplier = new ConfigApplier(layoutScope, 26);
            composerImpl2.updateRememberedValue(rememberedApplier);
        }
        Modifier semanticsModifier = SemanticsModifiers.semantics(modifier, false, (Function1) rememberedApplier);
        // The header content is wrapped as a composable lambda under its own key. The remembered
        // measure policy is passed as the ContentScale argument, and 48 is handed on as the call
        // flags.
        MultiLayout.layout(
                semanticsModifier,
                ComposableLambdas.composableLambda(
                        1200550679,
                        new TeamHeaderContent(
                                mutableState2,
                                constraintScope2,
                                function0,
                                this.enabled,
                                this.uiState,
                                this.title,
                                this.subtitle),
                        composerImpl2),
                contentScale,
                composerImpl2,
                48);
        // Closes the composer group that was started before the remembered values were read,
        // keeping the group structure balanced.
        composerImpl2.end(false);
        return unit;
    }
}
