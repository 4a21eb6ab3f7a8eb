/*
 * Builds one event card inside Compose: a column node styled with the theme's card shape,
 * background colour and a drawable resource holds an optional tinted event icon, a title, a
 * subtitle and a row node with up to two team buttons. Both nodes are opened by hand through the
 * composer and closed at the end in reverse order, so the row is a child of the column. Everything
 * emitted between the opening and closing of a node goes into that node. Each nullable input
 * decides whether its part is emitted, and each optional part sits in its own replace group.
 */
package app.ui.content

import app.dispatch.n1_2
import app.dispatch.ComposerImpl
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.buttons.AppButtons
import app.ui3.ClickAction
import itemicon.ItemIconValues
import app.label.Label
import app.registry.AppUiUtils
import app.theme.AppTheme
import com.telvidor.main.R
import e0.g1_2
import layout.Arrangements
import app.layout.RowPolicies
import e0.l1_2
import e0.v_2
import e0.x_2
import l0.d_2
import node.ComposeUiNodeSetters
import t1.n_2
import t1.p_2
import t1.s_2
import app.material.TextComposables
import a1.x0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * Every input is fixed at construction, so showing different data needs a new instance. A null
 * event omits the icon, and a null homeTeam or awayTeam omits that button. tint is read only when
 * event is present.
 */
class EventCardContent(
    val event: ItemIconValues?,
    val title: String,
    val subtitle: String,
    val tint: Long,
    val homeTeam: Label?,
    val awayTeam: Label?,
    val onHomeClick: Function0<Unit>,
    val onAwayClick: Function0<Unit>
) : Function2<Composer, Int, Unit> {

    /**
     * The unchecked cast covers the remembered click actions, which come back from the slot table
     * untyped and are cast to Function0<Unit>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // When the masked flags equal 2 and the composer may skip, nothing is emitted and the
        // previous output is kept. Any other flag value composes the whole card again.
        if ((i and 11) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val shape: d_2 = AppTheme.shapes(composer).card
            val modifier: Modifier.Companion = Modifier
            // The container chain starts from the card shape and theme background, adds the
            // background_force_to_update painter with fixed trailing arguments and wraps the
            // result with the large dimension.
            val containerModifier: Modifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.ui.draw.a_2.c(
                    androidx.compose.foundation.a_2.b(ph.o_2.l(modifier, shape), AppTheme.colors(composer).background, s_2.a),
                    AppUiUtils.painterResource(R.drawable.background_force_to_update, composer, 0),
                    null,
                    j2.i_2.g,
                    0.0f,
                    null,
                    54
                ),
                AppTheme.dimens(composer).large
            )

            // Column node
            val columnPolicy: x_2 = v_2.a(Arrangements.top, ui.Alignments.start, composer, 0)
            val composerImpl = composer as ComposerImpl
            // This value is read before the node starts and is later compared with the remembered
            // value to decide whether setKeyHash runs.
            val columnHash = composerImpl.P
            val columnLocals: n1_2 = composerImpl.currentCompositionLocalMap
            val materializedColumn: Modifier = ui.ComposedModifiers.materialize(composer, containerModifier)
            val nodeFactory: l2.i_2 = ComposeUiNodeSetters.nodeConstructor
            // startReusableNode precedes both branches. On insertion a new node comes from
            // nodeConstructor; otherwise d0() runs and no node is created.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.d0()
            }
            val setMeasurePolicy: l2.h_2 = ComposeUiNodeSetters.setMeasurePolicy
            // The measure policy, locals and materialized modifier each go to updateNode with
            // their setter, and the row reuses these same setters.
            app.dispatch.ComposerUtils.updateNode(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap: l2.h_2 = ComposeUiNodeSetters.setResolvedCompositionLocals
            app.dispatch.ComposerUtils.updateNode(composer, columnLocals, setLocalMap)
            val setKeyHash: l2.h_2 = ComposeUiNodeSetters.setCompositeKeyHash
            // The key-hash setter is applied only on insertion or when the remembered value
            // differs from columnHash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                sx.c_2.p(columnHash, composerImpl, columnHash, setKeyHash)
            }
            val setModifier: l2.h_2 = ComposeUiNodeSetters.setModifier
            app.dispatch.ComposerUtils.updateNode(composer, materializedColumn, setModifier)

            // The replace group around the icon keeps later slots aligned whether event is null or
            // not. Without it, remembered values after the icon would shift between compositions.
            composerImpl.startReplaceGroup(-1071751241)
            val eventArg = event
            if (eventArg != null) {
                val painter: Painter = eventArg.painter
                val sdk = Build.VERSION.SDK_INT
                val color = this.tint
                val filter: ColorFilter
                // From API 29 on, the filter comes from p_2.a.a with the tint and mode code 5.
                // Below that, the tint and the same code are converted and a PorterDuffColorFilter
                // is built.
                if (sdk >= 29) {
                    filter = p_2.a.a(color, 5)
                } else {
                    val argb = s_2.D(color)
                    val mode = s_2.G(5)
                    filter = PorterDuffColorFilter(argb, mode)
                }
                // Both paths end in the same wrapper, which carries the tint and mode code
                // alongside the platform filter.
                val colorFilter = n_2(color, 5, filter)
                // This call receives the event painter, a modifier from the large and iconSize
                // dimensions with factor 1.0f, and the tint filter; its other arguments are fixed.
                com.bumptech.glide.c_2.f(
                    painter,
                    null,
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.a_2.j(modifier, AppTheme.dimens(composer).large),
                            AppTheme.dimens(composer).iconSize
                        ),
                        1.0f
                    ),
                    null,
                    j2.i_2.b,
                    0.0f,
                    colorFilter,
                    composer,
                    24632,
                    40
                )
            }
            composerImpl.endReplaceGroup()

            val titleColor = AppTheme.colors(composer).title
            // The title and subtitle are emitted alike but differ in the spacing dimension (large
            // vs medium), in the tenth argument (1 vs 0) and in their trailing flag masks.
            val titleModifier: Modifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, AppTheme.dimens(composer).large, 7),
                1.0f
            )
            val titleStyle: TextStyle = AppTheme.typography(composer).title
            val titleAlign = d3.f_2(3)
            TextComposables.text(title, titleModifier, titleColor, 0L, 0L, titleAlign, 0L, 0, false, 1, 0, null, titleStyle, composer, 0, 3072, 56824)

            val subtitleColor = AppTheme.colors(composer).subtitle
            val subtitleModifier: Modifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, AppTheme.dimens(composer).medium, 7),
                1.0f
            )
            val subtitleStyle: TextStyle = AppTheme.typography(composer).subtitle
            val subtitleAlign = d3.f_2(3)
            TextComposables.text(subtitle, subtitleModifier, subtitleColor, 0L, 0L, subtitleAlign, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65016)

            // Row node holding the two buttons
            val rowModifier: Modifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                AppTheme.dimens(composer).horizontal,
                0.0f,
                2
            )
            // The row opens while the column is still open, so it follows the icon and texts as
            // the column's last child.
            val rowPolicy: l1_2 = RowPolicies.rowMeasurePolicy(Arrangements.e, ui.Alignments.top, composer, 6)
            val rowHash = composerImpl.P
            val rowLocals: n1_2 = composerImpl.currentCompositionLocalMap
            val materializedRow: Modifier = ui.ComposedModifiers.materialize(composer, rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(composer, rowPolicy, setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(composer, rowLocals, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                sx.c_2.p(rowHash, composerImpl, rowHash, setKeyHash)
            }
            app.dispatch.ComposerUtils.updateNode(composer, materializedRow, setModifier)

            // Each button has its own keyed replace group, so a missing home button does not shift
            // the away button's remembered click action.
            composerImpl.startReplaceGroup(1155836026)
            val empty: x0_2 = runtime.ComposerCompanion.Empty
            val homeArg = homeTeam
            if (homeArg != null) {
                val label: Label = AppTheme.label(homeArg.resolve(composer))
                val buttonStyle: TextStyle = AppTheme.typography(composer).button
                val buttonModifier: Modifier = androidx.compose.foundation.layout.a_2.j(modifier, AppTheme.dimens(composer).small)
                val horizontal = AppTheme.dimens(composer).buttonHorizontal
                val vertical = AppTheme.dimens(composer).buttonVertical
                // The padding is symmetric: the horizontal value goes first and third, and the
                // vertical value second and fourth.
                val contentPadding = g1_2(horizontal, vertical, horizontal, vertical)
                composerImpl.startReplaceGroup(-301471421)
                val onClick = this.onHomeClick
                // The ClickAction is rebuilt only when this check on onClick returns true or the
                // slot still holds Empty, the sentinel for a slot never written. Otherwise
                // LabelButton gets the same instance on each recomposition.
                val clickChanged = composerImpl.f(onClick)
                var remembered = composerImpl.rememberedValue()
                if (clickChanged || remembered === empty) {
                    remembered = ClickAction(2, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                AppButtons.LabelButton(label, buttonModifier, buttonStyle, false, null, false, contentPadding, clickAction, composer, 3072, 432)
            }
            composerImpl.endReplaceGroup()

            composerImpl.startReplaceGroup(1155857594)
            val awayArg = awayTeam
            if (awayArg != null) {
                // This mirrors the home branch except for onAwayClick, the group key and
                // ClickAction code 3 instead of 2.
                val label: Label = AppTheme.label(awayArg.resolve(composer))
                val buttonStyle: TextStyle = AppTheme.typography(composer).button
                val buttonModifier: Modifier = androidx.compose.foundation.layout.a_2.j(modifier, AppTheme.dimens(composer).small)
                val horizontal = AppTheme.dimens(composer).buttonHorizontal
                val vertical = AppTheme.dimens(composer).buttonVertical
                val contentPadding = g1_2(horizontal, vertical, horizontal, vertical)
                composerImpl.startReplaceGroup(-301449853)
                val onClick = this.onAwayClick
                val clickChanged = composerImpl.f(onClick)
                var remembered = composerImpl.rememberedValue()
                if (clickChanged || remembered === empty) {
                    remembered = ClickAction(3, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                AppButtons.LabelButton(label, buttonModifier, buttonStyle, false, null, false, contentPadding, clickAction, composer, 3072, 432)
            }
            composerImpl.endReplaceGroup()
            // The first endNode closes the row and the second closes the column. Both must run
            // even when every optional part is null, to match the two startReusableNode calls.
            composerImpl.endNode()
            composerImpl.endNode()
        }
    }

}
