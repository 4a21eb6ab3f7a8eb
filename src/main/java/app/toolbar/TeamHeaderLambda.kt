/*
 * Composes a team header in a constraint layout: a background image and a large toolbar, each tied
 * to a reference created from the ConstraintScope2. Each run sets headerState, records
 * helpersHashCode, resets the scope, builds the children, then compares the hash and runs onRetry
 * as a side effect when it has changed. The toolbar gets the header and title content combined
 * into one slot, the actions laid out by TopAppBarLambda kind 1, the body content, the scroll
 * behaviour and colours derived from ToolbarDefaults.
 */
package app.toolbar

import app.callbacks.ConstraintRefLambda
import app.constraint.ConstraintScope2
import app.dispatch.ComposeEmptyKey
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import app.graphics.Colors
import app.lambda.ComposableLambdas
import ui.EmptyModifier
import app.profile.ComposablePairLambda
import app.res.Painters
import app.scroll.ScrollBehavior
import app.tasks3.ContentScales
import app.theme.ColorsLocal
import app.theme.AppColors
import com.telvidor.main.R
import ui.LargeToolbars
import ui.ToolbarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.constraintlayout.compose.ConstrainScope

class TeamHeaderLambda(
    val headerState: MutableState<Unit>,
    val constraints: ConstraintScope2,
    val onRetry: Function0<Unit>,
    val bodyContent: ComposableLambda,
    val modifier: ScrollBehavior,
    val flags: Int,
    val headerContent: ComposableLambda,
    val titleContent: ComposableLambda,
    val actionsContent: ComposableLambda,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only the low two bits of p2 count: with a value of 2 and x() true, K() is called and the
        // method returns before headerState or the scope is touched.
        val changed = (p2 as Number).toInt() and 3
        if (changed == 2) {
            val impl = composer as ComposerImpl
            if (impl.x()) {
                impl.K()
                return Unit
            }
        }
        headerState.setValue(Unit)
        val scope = constraints
        // The hash must be read before reset(); comparing it with the value after the children are
        // built decides whether onRetry runs.
        val hashBefore = scope.helpersHashCode
        scope.reset()
        val c = composer as ComposerImpl
        c.Q(992193940)
        val refScope = scope.scopeHolder().scope as ConstraintScope2
        val imageRef = refScope.createRef()
        val barRef = refScope.createRef()
        val background = Painters.fromResource(R.drawable.bg_team_header, c, 0)
        c.Q(-1076365472)
        // The image's constraint lambda captures barRef, so it is rebuilt whenever f(barRef)
        // returns true or nothing is stored yet.
        val refChanged = c.f(barRef)
        var remembered = c.G()
        val empty = ComposeEmptyKey.EMPTY
        if (refChanged || remembered == empty) {
            remembered = ConstraintRefLambda(barRef, 13)
            c.a0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val constrainImage = remembered as Function1<ConstrainScope, Unit>
        c.p(false)
        val base = EmptyModifier.INSTANCE
        com.bumptech.glide.c_2.f(
            background,
            null,
            ConstraintScope2.constrainAs(base, imageRef, constrainImage),
            null,
            ContentScales.BACKGROUND,
            0.0f,
            null,
            c,
            24632,
            104
        )
        val title = titleContent
        val header = headerContent
        val titleSlot = ComposableLambdas.create(1836414728, ComposablePairLambda(5, header, title), c)
        c.Q(-1076346562)
        var rememberedBar = c.G()
        // ConstrainAsLambda is a singleton that adds no constraints, so it is stored once with no
        // key check.
        if (rememberedBar == empty) {
            rememberedBar = ConstrainAsLambda
            c.a0(rememberedBar)
        }
        @Suppress("UNCHECKED_CAST")
        val constrainBar = rememberedBar as Function1<ConstrainScope, Unit>
        c.p(false)
        val barModifier = ConstraintScope2.constrainAs(base, barRef, constrainBar)
        val actions = actionsContent
        val actionsSlot = ComposableLambdas.create(-1306810381, TopAppBarLambda(actions, 1), c)
        val defaults = ToolbarDefaults.colors(c)
        val container = Colors.CONTAINER
        val colorLocal = ColorsLocal.local
        // container fills the first two colour slots and contentColor the other three.
        val colors = defaults.copy(
            container,
            container,
            (c.k(colorLocal) as AppColors).contentColor,
            (c.k(colorLocal) as AppColors).contentColor,
            (c.k(colorLocal) as AppColors).contentColor
        )
        val flagsValue = flags
        // The last argument is built from flags: for flags 0x8180, bits 7 to 9 give 0x180, 0xc06
        // is always set, and bits 13 to 15 move up 12 places, 0x8000 becoming 0x8000000, for a
        // total of 0x8000d86.
        LargeToolbars.LargeToolbar(
            titleSlot,
            barModifier,
            bodyContent,
            actionsSlot,
            0f,
            0f,
            null,
            colors,
            modifier,
            c,
            (flagsValue and 0x380) or 0xc06 or ((flagsValue shl 12) and 0xe000000)
        )
        // This p(false) is the last composer call before the hash check and follows the
        // Q(992193940) made before the refs were created.
        c.p(false)
        if (scope.helpersHashCode != hashBefore) {
            ComposerUtils.runSideEffect(onRetry, c)
        }
        return Unit
    }
}
