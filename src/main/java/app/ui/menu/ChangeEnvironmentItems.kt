/*
 * Builds one lazy-list item: a column node holding a constraint layout that is 50 high, has a
 * white rectangle background and is padded by the theme's contentPadding, with its children
 * supplied by ConstraintContentLambda. Two kinds share the class: kind 0 emits the item itself,
 * and any other kind wraps a new kind-0 instance in DebugComponents.DebugOnly. Kind 0 remembers a
 * measurer, a layout scope, a constraint set and two mutable states in a fixed slot order. It then
 * passes these to the measure policy, the helpers callback, the semantics block and the content
 * lambda, so all four work on the same objects.
 */
package app.ui.menu

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import callbacks.HelpersChangedLambda
import callbacks.LayoutMeasureLambda
import callbacks.SemanticsLambda
import composable.ComposableLambdas
import constraint.ConstraintLayoutScope
import constraint.ConstraintSetForInlineDsl
import constraint.Measurer
import constraints.ConstraintHelpers
import content.ConstraintContentLambda
import debug.DebugComponents
import graphics.Colors
import graphics.Shapes
import helpers.ComposeHelpers
import layout.Arrangements
import layout.ColumnPolicies
import measure.Layouts
import measure.MeasurePolicy
import node.ComposeUiNodeSetters
import platform.CompositionLocals
import app.dispatch.ComposerUtils
import runtime.ComposerCompanion
import app.dispatch.ComposerImpl
import runtime.RuntimeSentinel
import semantics.SemanticsModifiers
import theme.Dimensions
import theme.DimensionsLocal
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

/**
 * kind selects the branch in invoke; context is only passed on, either to ConstraintContentLambda
 * or to the nested kind-0 instance.
 */
class ChangeEnvironmentItems(val context: Context, val kind: Int) : Function3<LazyItemScope, Composer, Int, Any> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Any {
        when (kind) {
            0 -> {
                // The body is skipped only when p3 masked with 0x51 equals 16 and the composer is
                // skipping; for example, p3 = 16 can skip, while p3 = 17 always recomposes.
                if ((p3 and 0x51) == 16) {
                    val composer = p2 as ComposerImpl
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }

                // Column node wrapping the constraint layout
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, p2, 0)
                val composer = p2 as ComposerImpl
                val keyHash = composer.compositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifierRoot = EmptyModifier.INSTANCE
                val materialized = ComposedModifiers.materializeModifier(p2, modifierRoot)
                val factory = ComposeUiNodeSetters.nodeConstructor
                // The column node is reused on recomposition and is created from nodeConstructor
                // only while inserting; the matching endNode is the last call before returning.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.updateNode(p2, columnPolicy, ComposeUiNodeSetters.setMeasurePolicy)
                ComposerUtils.updateNode(p2, localMap, ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
                // The key hash is written when inserting, or when the remembered value differs
                // from the current compositeKeyHash, so an unchanged hash triggers no update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposerUtils.updateNode(p2, materialized, ComposeUiNodeSetters.setModifier)

                val dimensionsLocal = DimensionsLocal.localDimensions
                // The padding value is read from the Dimensions local during composition; height
                // 50 and a white rectangle background are then layered on, and the semantics
                // modifier is added at the layout call.
                val boxModifier = BackgroundKt.background(
                    SizeKt.height(
                        PaddingKt.padding(modifierRoot, ((p2 as ComposerImpl).consume(dimensionsLocal) as Dimensions).contentPadding, 0.0f, 2),
                        50f
                    ),
                    Colors.white,
                    Shapes.rectangle
                )

                // Constraint layout state, each value remembered once
                ConstraintHelpers.startConstraintLayout(-1003410150, 212064437, composer, false)
                val density = composer.consume(CompositionLocals.localDensity) as Density
                // Slots are read in a fixed order: measurer, scope, helpers flag, constraint set,
                // remeasure state, policy, helpers callback, semantics. Reordering these reads
                // would hand stored objects to the wrong reads. When a slot is empty,
                // ConstraintHelpers builds the measurer from the current density.
                val rememberedMeasurer = composer.rememberedValue()
                val empty: RuntimeSentinel = ComposerCompanion.Empty
                val measurer = (if (rememberedMeasurer === empty) ConstraintHelpers.rememberMeasurer(density, composer) else rememberedMeasurer) as Measurer
                val rememberedScope = composer.rememberedValue()
                val layoutScope = (if (rememberedScope === empty) ConstraintHelpers.rememberLayoutScope(composer) else rememberedScope) as ConstraintLayoutScope
                var helpersState = composer.rememberedValue()
                if (helpersState === empty) {
                    // Starts as false under structural equality; the measure policy and the
                    // helpers callback both receive this same state object.
                    helpersState = ComposerUtils.mutableStateOf(false, RuntimeSentinel.structuralEquality)
                    composer.updateRememberedValue(helpersState)
                }
                val constraintsChanged = helpersState as MutableState
                val rememberedSet = composer.rememberedValue()
                val constraintSet = (if (rememberedSet === empty) ConstraintHelpers.rememberConstraintSet(layoutScope, composer) else rememberedSet) as ConstraintSetForInlineDsl
                var remeasureState = composer.rememberedValue()
                if (remeasureState === empty) {
                    // Holds only Unit under the neverEqual policy, so it carries no data of its
                    // own; the same instance goes to the measure policy and the content lambda.
                    remeasureState = ComposerUtils.mutableStateOf(Unit, RuntimeSentinel.neverEqual)
                    composer.updateRememberedValue(remeasureState)
                }
                val remeasureRequester = remeasureState as MutableState
                // `or` evaluates both sides, so changedInstance and changed both run on every
                // pass, even when the first one already returns true.
                val keysChanged = composer.changedInstance(measurer) or composer.changed(257)
                var measurePolicy = composer.rememberedValue()
                if (keysChanged || measurePolicy === empty) {
                    // The policy is rebuilt only when a key changed or the slot is empty;
                    // otherwise the remembered policy, built with the earlier measurer, is reused.
                    measurePolicy = LayoutMeasureLambda(remeasureRequester, measurer, constraintSet, constraintsChanged, 9)
                    composer.updateRememberedValue(measurePolicy)
                }
                val policy = measurePolicy as MeasurePolicy
                var onHelpersChanged = composer.rememberedValue()
                if (onHelpersChanged === empty) {
                    // Built once, with no keys, so it keeps the first constraintsChanged and
                    // constraintSet it received; both of those are remembered themselves.
                    onHelpersChanged = HelpersChangedLambda(constraintsChanged, constraintSet, 9)
                    composer.updateRememberedValue(onHelpersChanged)
                }
                val helpersCallback = onHelpersChanged as Function0<*>
                val measurerChanged = composer.changedInstance(measurer)
                var semanticsBlock = composer.rememberedValue()
                if (measurerChanged || semanticsBlock === empty) {
                    // Rebuilt whenever the measurer instance changes, so the semantics block reads
                    // from the same measurer that the rebuilt policy uses.
                    semanticsBlock = SemanticsLambda(measurer, 9)
                    composer.updateRememberedValue(semanticsBlock)
                }
                Layouts.multiMeasureLayout(
                    SemanticsModifiers.semantics(boxModifier, false, semanticsBlock as Function1<*, *>),
                    ComposableLambdas.rememberComposableLambda(1200550679, ConstraintContentLambda(remeasureRequester, layoutScope, helpersCallback, context, 1), p2),
                    policy, p2, 48
                )
                // The replace group is ended before endNode, so the node opened by
                // startReusableNode is closed last.
                composer.endReplaceGroup()
                composer.endNode()
                return Unit
            }
            else -> {
                // When bits 0xe of p3 are clear, the change state of p1 is added: 4 if the
                // composer reports it changed, otherwise 2. With p3 = 16 and p1 unchanged this
                // gives 18, and 18 and 0x5b is 18, so a skipping composer jumps to the group end.
                // If p1 changed, the value is 20, the mask gives 16, and the item composes.
                var changed = p3
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((p2 as ComposerImpl).changed(p1)) 4 else 2
                }
                if ((changed and 0x5b) == 18 && (p2 as ComposerImpl).skipping) {
                    (p2 as ComposerImpl).skipToGroupEnd()
                } else {
                    // The kind-0 instance is remembered as a composable lambda; the flags passed
                    // on keep only bits 0xe and add 0x30, so 18 becomes 50.
                    DebugComponents.DebugOnly(
                        p1,
                        ComposableLambdas.rememberComposableLambda(-57081984, ChangeEnvironmentItems(context, 0), p2),
                        p2,
                        (changed and 0xe) or 0x30
                    )
                }
                return Unit
            }
        }
    }

}
