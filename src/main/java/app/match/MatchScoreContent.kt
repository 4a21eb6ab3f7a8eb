/*
 * Lays out a match score row with team crests, a score block and at most one status label: live
 * (optionally with a half time score), a half time score when completed, or an upper case
 * postponed label. invoke reads status, scores, teams and halfTimeScores from the match and picks
 * crest size and score colour from isCompact and status. Each child's constraint lambda is stored
 * and rebuilt only when one of its inputs reports a change. The score's lambda takes the crests
 * reference, and the labels' lambdas take the score or status reference. b on the scope is
 * compared before and after the content, and a change passes onHelpersChanged to
 * ComposerUtils.sideEffect.
 */
package app.match

import app.constraints.LinkedConstraintLambda
import app.constraints.LinkedOffsetConstraintLambda
import app.consent.support.ScreenState
import app.entity.MatchStatus
import app.ui4.ConstraintOffsetLambda
import app.garremex.GarreMexUiEntity
import app.garremex.TeamUiEntity
import com.telvidor.main.R
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import app.material.TextComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Constraint layout content of the match score row: team crests, the score and the
 * live, half time or postponed labels.
 */
class ComposableMatchScoreRowV2Lambda(
    val contentTracker: MutableState,
    val scope: k3.h_2,
    val onHelpersChanged: Function0<Unit>,
    val isCompact: Boolean,
    val match: GarreMexUiEntity,
    val rowHeight: Float,
    val changed: Int,
    val showHalfTime: Boolean,
    val halfTimeScores: List<*>,
) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changedBits = (p2 as Number).toInt() and 3
        val unit = Unit
        // Only the low two bits of p2 are tested. For p2 = 6 they give 2, and if x() then reports
        // true, K() runs and invoke returns without emitting any child. For p2 = 1 or 3 the row is
        // always laid out.
        if (changedBits == 2) {
            val impl = composer as app.dispatch.ComposerImpl
            if (impl.x()) {
                impl.K()
                return unit
            }
        }
        // Unit is written to contentTracker on every pass that reaches the content.
        this.contentTracker.setValue(unit)
        val scope = this.scope
        // b is captured before e() and before any child runs, so the check at the end compares it
        // with its value after the whole row.
        val helpersHashCode = scope.b
        scope.e()
        val impl = composer as app.dispatch.ComposerImpl
        impl.Q(-991363471)
        // Four references are taken in a fixed order: crests, score, status, half time. The last
        // two are taken even when no label uses them.
        val innerScope = scope.d().e as k3.h_2
        val crestsRef = innerScope.c()
        val scoreRef = innerScope.c()
        val statusRef = innerScope.c()
        val halfTimeRef = innerScope.c()
        val rowOffset = ScreenState.dimens(impl).rowOffset
        val isCompact = this.isCompact
        // Each crest is sized 32 in a compact row and 42 in a full row.
        val crestSize: Float = if (isCompact) 32f else 42f
        val match = this.match
        val status = match.status
        val scores = match.scores
        val teams = match.teams
        val completed = MatchStatus.COMPLETED
        val scoreColor: Long
        // Any status other than completed or postponed, live included, gives the primary colour;
        // completed and postponed give inactive. Each branch opens its own Q key and pairs it with
        // p(false).
        if (status != completed && status != MatchStatus.POSTPONED) {
            impl.Q(-991146720)
            scoreColor = ScreenState.colors(impl).primary
            impl.p(false)
        } else {
            impl.Q(-991205217)
            scoreColor = ScreenState.colors(impl).inactive
            impl.p(false)
        }
        val rowHeight = this.rowHeight
        val base = ui.EmptyModifier.INSTANCE
        val sizedRow = androidx.compose.foundation.layout.c_2.l(base, rowHeight)
        impl.Q(937864467)
        val offsetChanged = impl.c(rowOffset)
        var rememberedCrests = impl.G()
        val empty = runtime.ComposerCompanion.Empty
        // The crest constraint is rebuilt only when c(rowOffset) reports true or G() returns the
        // Empty sentinel, and the new lambda goes to a0. Otherwise the stored instance is reused.
        if (offsetChanged || rememberedCrests === empty) {
            rememberedCrests = ConstraintOffsetLambda(1, rowOffset)
            impl.a0(rememberedCrests)
        }
        val crestsConstraint = rememberedCrests as Function1<*, *>
        impl.p(false)
        val crestsModifier = k3.h_2.b(sizedRow, crestsRef, crestsConstraint)
        val defaultArrangement = layout.Arrangements.start
        val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(layout.Arrangements.h(ScreenState.dimens(impl).itemSpacing, ui.Alignments.M), ui.Alignments.top, impl, 0)
        val keyHash = impl.P
        val localMap = impl.m()
        val materialized = ui.ComposedModifiers.materialize(impl, crestsModifier)
        val factory = node.ComposeUiNodeSetters.nodeConstructor
        impl.U()
        // O chooses between building the node from factory with l and calling d0. The node then
        // gets its measure policy, resolved locals and modifier, and its key hash only when O is
        // true or G() differs from keyHash.
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.d0()
        }
        app.dispatch.ComposerUtils.updateNode(impl, rowPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
        app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
        val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
        if (impl.O || impl.G() != keyHash) {
            sx.c_2.p(keyHash, impl, keyHash, setKeyHash)
        }
        app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
        val crestModifier = androidx.compose.foundation.layout.c_2.l(base, crestSize)
        val rowScope = e0.n1_2.a
        // Both crests get the same crestSize and weight 1.0, with crest id and colour taken from
        // the teams entries picked by S and b0. Those entries must be TeamUiEntity, or the casts
        // fail.
        com.bumptech.glide.RouteBase.h(rowScope.a(crestModifier, 1.0f), (x10.n_2.S(teams) as TeamUiEntity).crestId,
                (x10.n_2.S(teams) as TeamUiEntity).crestColor, impl, 0)
        com.bumptech.glide.RouteBase.h(rowScope.a(androidx.compose.foundation.layout.c_2.l(base, crestSize), 1.0f),
                (x10.n_2.b0(teams) as TeamUiEntity).crestId, (x10.n_2.b0(teams) as TeamUiEntity).crestColor, impl, 0)
        impl.p(true)
        impl.Q(937894313)
        // The score constraint is built from both crestsRef and rowOffset, so a change reported
        // for either one rebuilds it.
        val scoreChanged = impl.f(crestsRef) or impl.c(rowOffset)
        var rememberedScore = impl.G()
        if (scoreChanged || rememberedScore === empty) {
            rememberedScore = LinkedOffsetConstraintLambda(crestsRef, rowOffset, 4)
            impl.a0(rememberedScore)
        }
        val scoreConstraint = rememberedScore as Function1<*, *>
        impl.p(false)
        val scoreModifier = k3.h_2.b(base, scoreRef, scoreConstraint)
        val homeScore = (x10.n_2.S(scores) as Number).toInt()
        val awayScore = (x10.n_2.b0(scores) as Number).toInt()
        val isCompleted = status == completed
        val isEmpty = match == GarreMexUiEntity.EMPTY
        // Moves bits 10 to 12 of changed up nine places and drops all other bits. Example: changed
        // 0x400 gives 0x80000, and changed 0x3 gives 0.
        val scoreFlags = changed shl 9 and 0x380000
        com.bumptech.glide.RouteBase.t(scoreModifier, homeScore, awayScore, scoreColor, 0L, isCompleted, this.isCompact, isEmpty, impl, scoreFlags)
        impl.Q(937909938)
        // At most one of the live, completed and postponed blocks runs, since each compares status
        // with a different value. Any other status leaves only the crests and the score.
        val live = MatchStatus.LIVE
        val halfTimeScores = this.halfTimeScores
        if (status == live) {
            impl.Q(937913273)
            val scoreRefChanged = impl.f(scoreRef)
            var rememberedLive = impl.G()
            if (scoreRefChanged || rememberedLive === empty) {
                rememberedLive = LinkedConstraintLambda(scoreRef, 14)
                impl.a0(rememberedLive)
            }
            val liveConstraint = rememberedLive as Function1<*, *>
            impl.p(false)
            // The live label is placed on statusRef, padded by labelPadding, with a constraint
            // rebuilt only when scoreRef reports a change.
            val liveModifier = androidx.compose.foundation.layout.a_2.j(k3.h_2.b(base, statusRef, liveConstraint), ScreenState.dimens(impl).labelPadding)
            TextComposables.text(n60.k.b0(R.string.match_status_live, impl), liveModifier, ScreenState.colors(impl).primary, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    ScreenState.typography(impl).caption, impl, 0, 0, 65528)
            // The half time score is only shown beside the live label in the full size row
            if (showHalfTime && !isCompact) {
                impl.Q(937930779)
                val statusRefChanged = impl.f(statusRef)
                var rememberedHalfTime = impl.G()
                if (statusRefChanged || rememberedHalfTime === empty) {
                    rememberedHalfTime = LinkedConstraintLambda(statusRef, 15)
                    impl.a0(rememberedHalfTime)
                }
                val halfTimeConstraint = rememberedHalfTime as Function1<*, *>
                impl.p(false)
                val halfTimeModifier = k3.h_2.b(base, halfTimeRef, halfTimeConstraint)
                val formatArgs = arrayOfNulls<Any>(1)
                // The S and b0 entries of halfTimeScores are joined into the single format
                // argument; entries 1 and 0 give "1 - 0".
                val homeHalfTime = x10.n_2.S(halfTimeScores)
                val awayHalfTime = x10.n_2.b0(halfTimeScores)
                formatArgs[0] = "$homeHalfTime - $awayHalfTime"
                TextComposables.text(mx.c_2.X(impl).getString(R.string.match_centre_ht, *Arrays.copyOf(formatArgs, 1)), halfTimeModifier, ScreenState.colors(impl).subtle, 0L,
                        0L, null, 0L, 0, false, 0, 0, null, ScreenState.typography(impl).caption, impl, 0, 0, 65528)
            }
        }
        impl.p(false)
        impl.Q(937948678)
        // A completed match shows the half time text on statusRef, constrained by scoreRef,
        // whatever showHalfTime and isCompact are, unlike the live branch.
        if (status == completed) {
            impl.Q(937952760)
            val scoreRefChanged = impl.f(scoreRef)
            var rememberedHalfTime = impl.G()
            if (scoreRefChanged || rememberedHalfTime === empty) {
                rememberedHalfTime = LinkedConstraintLambda(scoreRef, 16)
                impl.a0(rememberedHalfTime)
            }
            val halfTimeConstraint = rememberedHalfTime as Function1<*, *>
            impl.p(false)
            val halfTimeModifier = androidx.compose.foundation.layout.a_2.j(k3.h_2.b(base, statusRef, halfTimeConstraint), ScreenState.dimens(impl).labelPadding)
            val formatArgs = arrayOfNulls<Any>(1)
            val homeHalfTime = x10.n_2.S(halfTimeScores)
            val awayHalfTime = x10.n_2.b0(halfTimeScores)
            formatArgs[0] = "$homeHalfTime - $awayHalfTime"
            TextComposables.text(mx.c_2.X(impl).getString(R.string.match_centre_ht, *Arrays.copyOf(formatArgs, 1)), halfTimeModifier, ScreenState.colors(impl).subtle, 0L, 0L,
                    null, 0L, 0, false, 0, 0, null, ScreenState.typography(impl).caption, impl, 0, 0, 65528)
        }
        impl.p(false)
        impl.Q(937969193)
        // Locale.ROOT makes the upper-casing independent of the device locale. The label uses the
        // warning colour and the statusLabel style.
        if (status == MatchStatus.POSTPONED) {
            impl.Q(937974425)
            val scoreRefChanged = impl.f(scoreRef)
            var rememberedPostponed = impl.G()
            if (scoreRefChanged || rememberedPostponed === empty) {
                rememberedPostponed = LinkedConstraintLambda(scoreRef, 17)
                impl.a0(rememberedPostponed)
            }
            val postponedConstraint = rememberedPostponed as Function1<*, *>
            impl.p(false)
            val postponedModifier = androidx.compose.foundation.layout.a_2.j(k3.h_2.b(base, statusRef, postponedConstraint), ScreenState.dimens(impl).labelPadding)
            val text = n60.k.b0(R.string.match_centre_postponed, impl)
            val locale = Locale.ROOT
            val upperText = text.uppercase(locale)
            TextComposables.text(upperText, postponedModifier, ScreenState.colors(impl).warning, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    ScreenState.typography(impl).statusLabel, impl, 0, 0, 65528)
        }
        impl.p(false)
        impl.p(false)
        // Both paths return Unit. Only a b value different from the one read before the content
        // triggers the side effect.
        if (scope.b != helpersHashCode) {
            app.dispatch.ComposerUtils.sideEffect(onHelpersChanged, impl)
            return unit
        }
        return unit
    }
}
