/*
 * Emits one row layout node, with start arrangement and top alignment, holding a
 * Toolbars.ToolbarTitle built from the captured title fields. When the composer reports that
 * nothing needs redrawing, it skips the whole group instead.
 */
package app.toolbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.dispatch.ComposerUtils
import app.dispatch.ComposerImpl
import helpers.ComposeHelpers
import layout.Arrangements
import app.layout.RowPolicies
import node.ComposeUiNodeSetters
import titles.TitleText
import toolbars.Toolbars
import ui.Alignments
import ui.EmptyModifier
import ui.ComposedModifiers

class ToolbarContent(
    val title: TitleText,
    val fontSize: Long,
    val textStyle: TextStyle?,
    val color: Long,
    val windowInsets: WindowInsets?,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        // Skip when nothing changed and the composer allows skipping.
        if (((changedArg as Number).toInt() and 11) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Emit a row layout node holding the toolbar title.
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 0)
            val composerImpl = composer as ComposerImpl
            val compoundKey = composerImpl.compoundKeyHash
            val locals = composerImpl.currentCompositionLocalMap
            val modifier = ComposedModifiers.materialize(composer, EmptyModifier.INSTANCE)
            val factory = ComposeUiNodeSetters.nodeConstructor
            // startNode must come before createNode or useNode and pairs with endNode below. A new
            // node is created only while inserting; otherwise the existing node is reused and
            // updated.
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // The node receives its measure policy, composition locals, key and modifier before
            // the title is composed as its child.
            ComposerUtils.update(composer, rowPolicy, ComposeUiNodeSetters.setMeasurePolicy)
            ComposerUtils.update(composer, locals, ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompositeKey = ComposeUiNodeSetters.setCompositeKeyHash
            // The key is written only when the node is new or the remembered key differs, so an
            // unchanged value is not rewritten.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                ComposeHelpers.applyCompositeKey(compoundKey, composerImpl, compoundKey, setCompositeKey)
            }
            ComposerUtils.update(composer, modifier, ComposeUiNodeSetters.setModifier)
            // The alignment is passed as null here, unlike TitleTextWrapper, which forwards its
            // own textAlign.
            Toolbars.ToolbarTitle(title, fontSize, textStyle, color, windowInsets, null, composer, 6, 32)
            composerImpl.endNode()
        }
        return Unit
    }

}
