/*
 * Builds a Compose row node and fills it with an unknown-crest graphic followed by the
 * exclusive-content title in upper case. The row's measure policy spaces children by padding dp
 * and centres them vertically, while width and height go only into the row's modifier. mode
 * chooses whether the crest is drawn by Images.image or by Icons.icon. Everything emitted between
 * startReusableNode and endNode becomes a child of the row, so that pairing must stay intact.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.layout.RowPolicies
import app.material.TextComposables
import app.resources.Strings
import ui.Icons
import ui.Images
import com.telvidor.main.R

class ExclusiveContentCard(val width: Float, val height: Float, val padding: Float, val textStyle: TextStyle, val mode: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int): Unit {
        // 0x51 masks bits 0, 4 and 6, and the body is skipped only when bit 4 alone of these is
        // set. For example, changed 0x10 may skip while the composer is skipping, but 0x11 always
        // draws because bit 0 is set.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // Row node: padded, children spaced apart and centred vertically
        val rowModifier = androidx.compose.foundation.layout.a_2.k(Modifier, width, height)
        val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangement.spacedBy(padding.dp), Alignment.CenterVertically, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        // A new node is created on first insertion and reused on recomposition. In both cases the
        // updater then sets only the values that are new or have changed.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        updater.set(materialized, ComposeUiNode.SetModifier)
        if (mode == 0) {
            Images.image(m20.a_2.U(R.drawable.ic_crest_unknown, composer, 0), "",
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f), 1.0f),
                null, null, 0.0f, null, composer, 440, 120)
        } else {
            Icons.icon(m20.a_2.U(R.drawable.ic_crest_unknown, composer, 0), "",
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f), 1.0f),
                0L, composer, 440, 8)
        }
        // Kotlin's uppercase() uses the invariant locale, so the title's casing does not follow
        // the device language.
        val upperCase = Strings.stringResource(R.string.exclusive_content_title, composer).uppercase()
        TextComposables.text(upperCase, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534)
        composer.endNode()
        return Unit
    }
}
