/*
 * Draws a full-size box with two corner images at the top and a padded, centred column holding the
 * dialog text and its buttons. Invoke emits the layout nodes straight through the Composer: for
 * each node it starts a reusable node, creates it on insert or reuses it otherwise, and then sets
 * the measure policy, composition locals, key hash and materialized modifier. Children emitted
 * between a start and its endNode belong to that node. The corner images are therefore children of
 * the box, and the texts and buttons are children of the column. The two endNode calls at the end
 * close the column first and then the box.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.favorite.ui

import ui.Images.image as Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import e0.v_2.a as columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.common.painterResource
import androidx.compose.ui.unit.dp
import com.telvidor.main.R
import dialog.DialogButtons
import dialog.DialogText
import app.navigation6.ClickDispatchLambda
import app.theme.LocalAppDimensions

class HeaderCardContent(
    private val modifier: Modifier,
    private val title: String,
    private val message: String,
    private val firstOptionButtonText: String,
    private val text: ClickDispatchLambda,
    private val action: String?,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips all emission only when the masked changed bits equal 2 and the composer reports
        // that skipping is allowed; otherwise the whole tree is emitted again.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Outer box node
            val boxModifier = modifier.fillMaxSize(1.0f)
            val topStart = Alignment.TopStart
            // The box uses top-start alignment and does not pass min constraints on; the same
            // topStart value is reused below to pin the left corner image.
            val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            // The key hash, locals and materialized modifier are read before the node starts, so
            // they describe this call site, not the new node.
            val boxMaterialized = composer.materializeModifier(boxModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // On first composition a node is built with the shared constructor; on recomposition
            // the existing node at this slot is reused instead.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes a value only when it differs from the one remembered for the
            // node, so unchanged policies and locals cost nothing on recomposition.
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is compared by hand against the remembered value, and it is stored and
            // applied only on insert or when it has changed.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)

            // Corner decorations
            val topLeftCorner = painterResource(R.drawable.bg_corner_top_left, composer, 0)
            // The box scope instance gives access to align, so each child can be placed against
            // the box without being inside a Box lambda.
            val boxScope = BoxScopeInstance
            val emptyModifier = Modifier
            Image(
                topLeftCorner,
                "",
                with(boxScope) { emptyModifier.align(topStart) },
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            // Mirrors the left corner image with the top-right drawable, aligned to the box's top
            // end.
            Image(
                painterResource(R.drawable.bg_corner_top_right, composer, 0),
                "",
                with(boxScope) { emptyModifier.align(Alignment.TopEnd) },
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )

            // Column holding the texts and buttons
            val columnAligned = with(boxScope) { emptyModifier.align(Alignment.TopCenter) }
            // Dimensions are read from the composition local twice: once for the horizontal
            // padding and once for the column's item spacing.
            val dimensions = LocalAppDimensions
            val columnModifier = columnAligned
                .padding(horizontal = composer.consume(dimensions).horizontalPadding)
                .padding(top = 62.dp, bottom = 78.dp)
            // The column's children are spaced by the theme's item spacing and centred
            // horizontally.
            val columnPolicy = columnMeasurePolicy(
                Arrangement.spacedBy(composer.consume(dimensions).itemSpacing),
                Alignment.CenterHorizontally,
                composer,
                48
            )
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            // The column node is opened while the box node is still open, which makes it the box's
            // third child, after the two corner images.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)

            // DialogText and DialogButtons are emitted inside the open column node, so the column
            // lays them out top to bottom.
            DialogText(title, message, null, composer, 0)

            DialogButtons(firstOptionButtonText, text, action, onClick, null, composer, 0)

            // The first endNode closes the column and the second closes the box; dropping either
            // would leave the tree unbalanced for later emission.
            composer.endNode()
            composer.endNode()
        }
    }
}
