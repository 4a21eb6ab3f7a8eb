/*
 * Drives an environment picker dialog through three kinds of the same class. The secondary
 * constructor gives kind 2, which shows a Dialog whose dismiss action is a remembered ContentCard
 * and whose content is a kind-1 instance sharing the same state and view model. Kind 1 lays out a
 * padded, rounded column with one radio option per ItemSource in allSources, marking as selected
 * the one identical to state.selectedEnvironment, followed by a row with Cancel and Change
 * buttons. Kind 0 shows ActionRunner.EnvironmentDialog only while state.isLoading is true. Every
 * click callback is remembered, keyed on the view model and, for options, also on the source.
 */
package app.ui.menu

import android.support.v4.media.session.ActionRunner
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import composable.ComposableLambdas
import controls.ConfigLoader
import dialogs.DialogComponents
import dialogwindow.DialogSettings
import app.actions.ViewModelEventDispatcher
import helpers.ComposeHelpers
import layout.Arrangements
import layout.ColumnPolicies
import app.layout.RowPolicies
import app.main.MainNamState
import material.ColorScheme
import material.ThemeColors
import node.ComposeUiNodeSetters
import app.dispatch.ComposerUtils
import runtime.ComposerCompanion
import app.dispatch.ComposerImpl
import runtime.RuntimeSentinel
import shapes.RoundedCorners
import sources.ItemSource
import strings.JvString
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import app.widget.WidgetActionRunner
import androidx.compose.runtime.Composer

/**
 * state is read during composition in kinds 0 and 1, and viewModel is captured by every remembered
 * callback.
 */
class EnvironmentDialogLambda(val state: MainNamState, val viewModel: ViewModelEventDispatcher, val kind: Int) : Function2<Composer, Int, Any> {

    /**
     * The argument order is swapped relative to the primary constructor, and kind is fixed at 2,
     * the dialog-wrapper branch.
     */
    constructor(viewModel: ViewModelEventDispatcher, state: MainNamState) : this(state, viewModel, 2)

    override fun invoke(p1: Composer, p2: Int): Any {
        when (kind) {
            0 -> {
                if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    val state = this.state
                    // The dialog is composed only while isLoading is true; otherwise this branch
                    // emits nothing.
                    if (state.isLoading) ActionRunner.EnvironmentDialog(state, viewModel, p1, 8)
                }
                return Unit
            }
            1 -> {
                if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    // Layering order: 32 outer padding, then the dialogBackground colour with a
                    // rounded(4) shape, then 16 inner padding, so the content sits 16 inside the
                    // background, which sits 32 inside the bounds.
                    val outerPadding = 32f
                    val modifierRoot = EmptyModifier.INSTANCE
                    val padded = PaddingKt.padding(modifierRoot, outerPadding)
                    val colorsLocal = ThemeColors.localColorScheme
                    val composer = p1 as ComposerImpl
                    val background = BackgroundKt.background(padded, (composer.consume(colorsLocal) as ColorScheme).dialogBackground, RoundedCorners.rounded(4))
                    val innerPadding = 16f
                    val content = PaddingKt.padding(background, innerPadding)

                    // Column node with the environment options
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, p1, 0)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(p1, content)
                    val factory = ComposeUiNodeSetters.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.updateNode(p1, columnPolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerUtils.updateNode(p1, localMap, ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.updateNode(p1, materialized, ComposeUiNodeSetters.setModifier)
                    composer.startReplaceGroup(332280700)
                    val iterator = ItemSource.allSources.iterator()
                    // Both values are assigned at the top of each pass, before the hasNext test,
                    // so they are set after the loop even when allSources is empty; the button
                    // callbacks below read them.
                    lateinit var empty: RuntimeSentinel
                    lateinit var viewModel: ViewModelEventDispatcher
                    while (true) {
                        val hasNext = iterator.hasNext()
                        empty = ComposerCompanion.Empty
                        viewModel = this.viewModel
                        if (!hasNext) {
                            break
                        }
                        val source = iterator.next() as ItemSource
                        val label = source.label
                        // Selection uses identity (===), so an equal but distinct ItemSource
                        // instance is not shown as selected.
                        val selected = source === this.state.selectedEnvironment
                        composer.startReplaceGroup(1614798632)
                        // `or` evaluates both changed calls on every pass, so both keys are
                        // checked even when the view model changed.
                        val keysChanged = composer.changed(viewModel) or composer.changed(source)
                        var onSelect = composer.rememberedValue()
                        if (keysChanged || onSelect === empty) {
                            // Each option's callback captures its own source together with the
                            // view model.
                            onSelect = WidgetActionRunner(18, viewModel, source)
                            composer.updateRememberedValue(onSelect)
                        }
                        val selectAction = onSelect as Function0<*>
                        composer.endReplaceGroup()
                        ActionRunner.RadioOption(null, label, selected, selectAction, false, null, p1, 0)
                    }
                    composer.endReplaceGroup()

                    // Row node with the dialog buttons
                    val rowModifier = SizeKt.fillMaxWidth(modifierRoot, 1.0f)
                    // The row fills the width, spaces the two buttons apart with spaceBetween and
                    // centres them vertically.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, p1, 6)
                    val rowKeyHash = composer.compositeKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = ComposedModifiers.materializeModifier(p1, rowModifier)
                    val rowFactory = ComposeUiNodeSetters.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.updateNode(p1, rowPolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerUtils.updateNode(p1, rowLocalMap, ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val rowSetKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                    }
                    ComposerUtils.updateNode(p1, rowMaterialized, ComposeUiNodeSetters.setModifier)

                    // Only the third padding argument is nonzero, innerPadding (16); the Change
                    // button below uses the same padding.
                    val cancelModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, innerPadding, 0.0f, 11)
                    val cancelText = JvString.of("Cancel")
                    composer.startReplaceGroup(1614812172)
                    val cancelChanged = composer.changed(viewModel)
                    var onCancel = composer.rememberedValue()
                    if (cancelChanged || onCancel === empty) {
                        // Cancel and Change differ only in the ContentCard kind value, 19 versus
                        // 20; each is rebuilt when the view model changes.
                        onCancel = ContentCard(viewModel, 19)
                        composer.updateRememberedValue(onCancel)
                    }
                    val cancelAction = onCancel as Function0<*>
                    composer.endReplaceGroup()
                    ConfigLoader.TextButton(cancelText, cancelModifier, null, null, false, null, 0L, 0L, 0.0f, 0L, cancelAction, p1, 54, 0, 2044)

                    val changeModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, innerPadding, 0.0f, 11)
                    val changeText = JvString.of("Change")
                    composer.startReplaceGroup(1614820899)
                    val changeChanged = composer.changed(viewModel)
                    var onChange = composer.rememberedValue()
                    if (changeChanged || onChange === empty) {
                        onChange = ContentCard(viewModel, 20)
                        composer.updateRememberedValue(onChange)
                    }
                    val changeAction = onChange as Function0<*>
                    composer.endReplaceGroup()
                    ConfigLoader.TextButton(changeText, changeModifier, null, null, false, null, 0L, 0L, 0.0f, 0L, changeAction, p1, 54, 0, 2044)
                    // Closes the row node first and then the column node, the reverse of the two
                    // startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    // DialogSettings(3) is created on each composition and is not remembered.
                    val responder = DialogSettings(3)
                    val composer = p1 as ComposerImpl
                    composer.startReplaceGroup(-1246066129)
                    val viewModel = this.viewModel
                    val viewModelChanged = composer.changed(viewModel)
                    var onDismiss = composer.rememberedValue()
                    if (viewModelChanged || onDismiss === ComposerCompanion.Empty) {
                        onDismiss = ContentCard(viewModel, 18)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismissAction = onDismiss as Function0<*>
                    composer.endReplaceGroup()
                    // The content is a new kind-1 instance with the same state and view model,
                    // remembered under a fixed key.
                    DialogComponents.Dialog(
                        dismissAction, responder,
                        ComposableLambdas.rememberComposableLambda(1107961279, EnvironmentDialogLambda(state, viewModel, 1), composer),
                        composer, 432, 0
                    )
                }
                return Unit
            }
        }
    }

}
