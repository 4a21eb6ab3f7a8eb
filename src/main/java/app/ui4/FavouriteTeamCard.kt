/*
 * Builds a Compose row node that holds a team image followed by a favourite-star frame image. The
 * measure policy spaces children by elevation dp and aligns them to the top. width and height feed
 * the row's modifier, and height is also subtracted from offsetY for the star. iconRes supplies
 * the team image and titleRes its content description, while the star has an empty description.
 * Both images are emitted between startReusableNode and endNode, which must stay paired for them
 * to become the row's children.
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
import androidx.compose.ui.unit.dp
import app.layout.RowPolicies
import app.resources.Strings
import com.telvidor.main.R
import ui.Images

class FavouriteTeamCard(val width: Float, val height: Float, val elevation: Float, val iconRes: Int, val titleRes: Int, val offsetY: Float, val mode: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int): Unit {
        // Skips only when, among bits 0, 4 and 6, just bit 4 is set and the composer reports
        // skipping. For example, changed 0x11 always redraws because bit 0 is set.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // Row node: padded, children spaced apart and aligned to the top
        val rowModifier = androidx.compose.foundation.layout.a_2.k(Modifier, width, height)
        val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangement.spacedBy(elevation.dp), Alignment.Top, composer, 0)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Each setter applies its value when the node is new or the value differs. On
        // recomposition, only a changed measure policy, locals map, key hash or modifier reaches
        // the node.
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        updater.set(materialized, ComposeUiNode.SetModifier)
        if (mode == 0) {
            val modifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f), 1.0f)
            Images.image(m20.a_2.U(iconRes, composer, 0), Strings.stringResource(titleRes, composer), modifier, null, null, 0.0f, null, composer, 392, 120)
            // The star's modifier receives offsetY - height as its third argument; with offsetY 12
            // and height 40 that value is -28.
            val modifier2 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f), 1.0f), 0.0f, offsetY - height, 1)
            Images.image(m20.a_2.U(R.drawable.ic_star_favorite_inside_frame, composer, 0), "", modifier2, null, null, 0.0f, null, composer, 56, 120)
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f), 1.0f)
            Images.image(m20.a_2.U(iconRes, composer, 0), Strings.stringResource(titleRes, composer), modifier, null, null, 0.0f, null, composer, 392, 120)
            val modifier3 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f), 1.0f), 0.0f, offsetY - height, 1)
            Images.image(m20.a_2.U(R.drawable.ic_star_favorite_inside_frame, composer, 0), "", modifier3, null, null, 0.0f, null, composer, 56, 120)
        }
        composer.endNode()
        return Unit
    }
}
