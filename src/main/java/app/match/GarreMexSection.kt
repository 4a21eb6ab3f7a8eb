/*
 * Builds the children of one info row from a GarreMexUiEntity, with the row chosen by variant:
 * phase and kickoff day, referee, or venue. A pass may return early through the composer's skip
 * check. Otherwise it writes state, snapshots scope.helpersHashCode, resets the scope, creates
 * references and emits icons, texts and a divider, whose constraint blocks are remembered inside
 * replace groups. Each later child is constrained through AnchorConstraint on the reference of the
 * element before it, giving the chain phase icon, phase text, divider, date icon, date text. The
 * pass ends by handing onAction to app.dispatch.ComposerUtils.sideEffect when the helpers' hash
 * moved.
 */
package app.match

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.layout.AnchorConstraint
import app.garremex.GarreMexUiEntity
import app.theme.ColorsLocal
import app.theme.DimensionsLocal
import app.theme.TypographyLocal
import com.telvidor.main.R
import app.material.TextComposables
import ui.Icons
import ui.q2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle

/**
 * Constraint layout content of a match centre info row:
 * variant 0 shows phase and date, variant 1 the referee and any other variant the venue.
 */
class GarreMexSection(
    val state: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onAction: Function0<*>,
    val matchInfo: GarreMexUiEntity,
    val variant: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Each variant first checks whether it may skip, then records the constraint count, lays out
     * its children and finally compares the count again. Keep that order, because the comparison
     * at the end relies on the value read before scope.reset().
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Variant 0 is the phase and date row and 1 is the referee row. Every other value,
        // negative ones included, falls to the venue row. All three branches repeat the same skip,
        // snapshot, reset and compare steps, each with its own group keys.
        when (variant) {
            0 -> {
                val composer = arg0 as Composer
                // Only the low two bits of the second argument are checked. A value of 2, combined
                // with the composer skipping, skips the whole body.
                val flags = (arg1 as Number).toInt() and 3
                if (flags == 2) {
                    val skipComposer = composer as app.dispatch.ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                // The state is written only on passes that get past the skip check, and always
                // before the scope is reset.
                state.value = Unit
                // The count is read before scope.reset() so that the check at the end can tell whether
                // anything changed during this pass.
                val constraintsCount = scope.helpersHashCode
                scope.reset()
                val composerImpl = composer as app.dispatch.ComposerImpl
                // Every group opened in this variant is closed by a later endReplaceGroup(). Moving a child out
                // of its branch without its matching pair unbalances the groups.
                composerImpl.startReplaceGroup(66111318)
                // All five references are created up front, whatever the strings hold, so every
                // pass creates the same references in the same order. phaseRef, dividerRef and
                // dateIconRef also serve as keys for the next child's constraint block.
                val refs = scope
                val phaseIconRef = refs.createRef()
                val phaseRef = refs.createRef()
                val dividerRef = refs.createRef()
                val dateIconRef = refs.createRef()
                val dateRef = refs.createRef()
                composerImpl.startReplaceGroup(2080343352)
                val matchInfo = this.matchInfo
                val phase = matchInfo.eventPhase
                val date = matchInfo.dayKickoff
                // Only the phase length decides the first branch. With an empty eventPhase the
                // phase icon and text are not emitted, but the group opened just before still
                // closes at the endReplaceGroup after the if.
                val length = phase.length
                val modifier = ui.EmptyModifier.INSTANCE
                val empty = runtime.ComposerCompanion.Empty
                if (length > 0) {
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 20f)
                    composerImpl.startReplaceGroup(2080347882)
                    // rememberedValue returns runtime.ComposerCompanion.Empty on the first pass
                    // through this group, so ConstrainBlocks.phaseIcon is stored once and read
                    // back on later passes. The block depends on no reference, so unlike the text
                    // below it has no changed() key.
                    var iconConstraintsValue = composerImpl.rememberedValue()
                    if (iconConstraintsValue === empty) {
                        iconConstraintsValue = ConstrainBlocks.phaseIcon
                        composerImpl.updateRememberedValue(iconConstraintsValue)
                    }
                    val iconConstraints = iconConstraintsValue as (ConstrainScope) -> Unit
                    composerImpl.endReplaceGroup()
                    val iconConstrained = with(scope) { iconModifier.constrainAs(phaseIconRef, iconConstraints) }
                    val painter = m20.a_2.U(R.drawable.ic_match_centre_phase, composerImpl, 0)
                    val colorsLocal = ColorsLocal.LocalAppColors
                    // The icon and the text below each read contentColor from LocalAppColors
                    // through their own consume call.
                    Icons.icon(painter, null, iconConstrained, composerImpl.consume(colorsLocal).contentColor, composerImpl, 56, 0)
                    val textModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, composerImpl.consume(DimensionsLocal.LocalAppDimensions).itemSpacing.value,
                        0.0f, 0.0f, 0.0f, 14
                    )
                    composerImpl.startReplaceGroup(2080363167)
                    // changed(phaseIconRef) is asked before rememberedValue on every pass through
                    // this branch. The AnchorConstraint is rebuilt only when the reference differs
                    // from the one seen last time or nothing is stored yet.
                    val changed = composerImpl.changed(phaseIconRef)
                    var textConstraintsValue = composerImpl.rememberedValue()
                    if (changed || textConstraintsValue === empty) {
                        // The second AnchorConstraint argument is different for each child in this
                        // class: 20 phase text, 21 divider, 22 date icon, 23 date text, 24 venue
                        // text, 25 referee text.
                        textConstraintsValue = AnchorConstraint(phaseIconRef, 20)
                        composerImpl.updateRememberedValue(textConstraintsValue)
                    }
                    val textConstraints = textConstraintsValue as (ConstrainScope) -> Unit
                    composerImpl.endReplaceGroup()
                    val textConstrained = with(scope) { textModifier.constrainAs(phaseRef, textConstraints) }
                    // eventPhase is read again from matchInfo here; it holds the same value as
                    // phase, whose length guarded this branch.
                    TextComposables.text(
                        matchInfo.eventPhase, textConstrained, composerImpl.consume(colorsLocal).contentColor,
                        0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl.consume(TypographyLocal.LocalAppTypography).caption,
                        composerImpl, 0, 0, 65528
                    )
                }
                // Closes the group opened with key 2080343352, whether or not the phase branch
                // ran.
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(2080375370)
                // The divider is only shown when both phase and date are present
                if (date.length > 0 && matchInfo.eventPhase.length > 0) {
                    // For example, a non-empty phase with an empty kickoff day emits only the
                    // phase icon and text. The divider group and the date group below then open
                    // and close with nothing in them.
                    val dimensionsLocal = DimensionsLocal.LocalAppDimensions
                    val dividerModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.d(
                            modifier, composerImpl.consume(dimensionsLocal).separatorSpacing.value
                        ),
                        composerImpl.consume(dimensionsLocal).dividerStartPadding.value, 0.0f,
                        composerImpl.consume(dimensionsLocal).dividerEndPadding.value, 0.0f, 10
                    )
                    composerImpl.startReplaceGroup(2080387742)
                    val changed = composerImpl.changed(phaseRef)
                    var dividerConstraintsValue = composerImpl.rememberedValue()
                    if (changed || dividerConstraintsValue === empty) {
                        // The divider's block is keyed on phaseRef, the phase text's reference, so
                        // it is built from the text rather than from the icon.
                        dividerConstraintsValue = AnchorConstraint(phaseRef, 21)
                        composerImpl.updateRememberedValue(dividerConstraintsValue)
                    }
                    val dividerConstraints = dividerConstraintsValue as (ConstrainScope) -> Unit
                    composerImpl.endReplaceGroup()
                    q2_2.h(
                        with(scope) { dividerModifier.constrainAs(dividerRef, dividerConstraints) }, 1f,
                        composerImpl.consume(ColorsLocal.LocalAppColors).dividerColor, composerImpl, 48
                    )
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(2080398374)
                // The date branch checks only dayKickoff. A non-empty date with an empty phase
                // still shows the date icon and text, but without the divider.
                if (date.length > 0) {
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 20f)
                    composerImpl.startReplaceGroup(2080402876)
                    // The date icon's block is keyed on dividerRef and not on any phase reference.
                    val changed = composerImpl.changed(dividerRef)
                    var iconConstraintsValue = composerImpl.rememberedValue()
                    if (changed || iconConstraintsValue === empty) {
                        iconConstraintsValue = AnchorConstraint(dividerRef, 22)
                        composerImpl.updateRememberedValue(iconConstraintsValue)
                    }
                    val iconConstraints = iconConstraintsValue as (ConstrainScope) -> Unit
                    composerImpl.endReplaceGroup()
                    val iconConstrained = with(scope) { iconModifier.constrainAs(dateIconRef, iconConstraints) }
                    val painter = m20.a_2.U(R.drawable.ic_match_centre_date, composerImpl, 0)
                    val colorsLocal = ColorsLocal.LocalAppColors
                    Icons.icon(painter, null, iconConstrained, composerImpl.consume(colorsLocal).contentColor, composerImpl, 56, 0)
                    val textModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, composerImpl.consume(DimensionsLocal.LocalAppDimensions).itemSpacing.value,
                        0.0f, 0.0f, 0.0f, 14
                    )
                    composerImpl.startReplaceGroup(2080419646)
                    // Keyed on dateIconRef, so the date text's block is built from the date icon
                    // in the same way the phase text's block is built from the phase icon.
                    val iconChanged = composerImpl.changed(dateIconRef)
                    var textConstraintsValue = composerImpl.rememberedValue()
                    if (iconChanged || textConstraintsValue === empty) {
                        textConstraintsValue = AnchorConstraint(dateIconRef, 23)
                        composerImpl.updateRememberedValue(textConstraintsValue)
                    }
                    val textConstraints = textConstraintsValue as (ConstrainScope) -> Unit
                    composerImpl.endReplaceGroup()
                    val textConstrained = with(scope) { textModifier.constrainAs(dateRef, textConstraints) }
                    TextComposables.text(
                        matchInfo.dayKickoff, textConstrained, composerImpl.consume(colorsLocal).contentColor,
                        0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl.consume(TypographyLocal.LocalAppTypography).caption,
                        composerImpl, 0, 0, 65528
                    )
                }
                composerImpl.endReplaceGroup()
                // The first call closes the date group (2080398374) and this one closes the outer
                // group (66111318). Both run before the hash comparison below.
                composerImpl.endReplaceGroup()
                // Trigger a re-measure when the layout helpers changed
                if (scope.helpersHashCode != constraintsCount) {
                    app.dispatch.ComposerUtils.sideEffect(onAction, composerImpl)
                }
                return Unit
            }
            // Unlike the other two variants, this one has no emptiness check: the referee icon and
            // text are emitted even when officialName is empty.
            1 -> {
                val composer = arg0 as Composer
                val flags = (arg1 as Number).toInt() and 3
                if (flags == 2) {
                    val skipComposer = composer as app.dispatch.ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                state.value = Unit
                val constraintsCount = scope.helpersHashCode
                scope.reset()
                val composerImpl = composer as app.dispatch.ComposerImpl
                // This variant opens only one outer group, closed after the text, with a nested
                // group around each remembered block.
                composerImpl.startReplaceGroup(-1792103275)
                val refs = scope
                val refIcon = refs.createRef()
                val refText = refs.createRef()
                val modifier = ui.EmptyModifier.INSTANCE
                val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 20f)
                composerImpl.startReplaceGroup(1189121420)
                var iconConstraintsValue = composerImpl.rememberedValue()
                val empty = runtime.ComposerCompanion.Empty
                if (iconConstraintsValue === empty) {
                    // The referee icon's block comes from ConstrainBlocks.refereeIcon and is
                    // stored once with no key, in the same way as the phase icon's block.
                    iconConstraintsValue = ConstrainBlocks.refereeIcon
                    composerImpl.updateRememberedValue(iconConstraintsValue)
                }
                val iconConstraints = iconConstraintsValue as (ConstrainScope) -> Unit
                composerImpl.endReplaceGroup()
                val iconConstrained = with(scope) { iconModifier.constrainAs(refIcon, iconConstraints) }
                val painter = m20.a_2.U(R.drawable.ic_match_centre_referee, composerImpl, 0)
                val colorsLocal = ColorsLocal.LocalAppColors
                Icons.icon(painter, null, iconConstrained, composerImpl.consume(colorsLocal).contentColor, composerImpl, 56, 0)
                val textModifier = androidx.compose.foundation.layout.a_2.n(
                    modifier, composerImpl.consume(DimensionsLocal.LocalAppDimensions).itemSpacing.value,
                    0.0f, 0.0f, 0.0f, 14
                )
                composerImpl.startReplaceGroup(1189140003)
                val changed = composerImpl.changed(refIcon)
                var textConstraintsValue = composerImpl.rememberedValue()
                if (changed || textConstraintsValue === empty) {
                    textConstraintsValue = AnchorConstraint(refIcon, 25)
                    composerImpl.updateRememberedValue(textConstraintsValue)
                }
                val textConstraints = textConstraintsValue as (ConstrainScope) -> Unit
                composerImpl.endReplaceGroup()
                val textConstrained = with(scope) { textModifier.constrainAs(refText, textConstraints) }
                // The referee and venue texts pass n60.k.M(12), 1 and trailing ints 3072, 3072,
                // 57328. In the same positions the phase and date texts pass 0L, 0 and 0, 0,
                // 65528.
                val referee = matchInfo.officialName
                val color = composerImpl.consume(colorsLocal).contentColor
                val style: TextStyle = composerImpl.consume(TypographyLocal.LocalAppTypography).caption
                TextComposables.text(referee, textConstrained, color, n60.k.M(12), 0L, null, 0L, 0, false, 1, 0, null, style, composerImpl, 3072, 3072, 57328)
                // Closes the group opened with key -1792103275.
                composerImpl.endReplaceGroup()
                // If the helpers' hash changed during this pass, onAction is handed to app.dispatch.ComposerUtils.sideEffect.
                if (scope.helpersHashCode != constraintsCount) {
                    app.dispatch.ComposerUtils.sideEffect(onAction, composerImpl)
                }
                return Unit
            }
            else -> {
                val composer = arg0 as Composer
                val flags = (arg1 as Number).toInt() and 3
                if (flags == 2) {
                    val skipComposer = composer as app.dispatch.ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                state.value = Unit
                val constraintsCount = scope.helpersHashCode
                scope.reset()
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.startReplaceGroup(-1794279816)
                val refs = scope
                // Both references are created before the venue check, so an empty venue still
                // creates them and the per-pass creation order stays fixed.
                val refIcon = refs.createRef()
                val refText = refs.createRef()
                composerImpl.startReplaceGroup(1189047700)
                val matchInfo = this.matchInfo
                // With an empty venue nothing is emitted. The group with key 1189047700 opens and
                // closes empty, and the hash comparison after it still runs.
                if (matchInfo.venue.length > 0) {
                    val modifier = ui.EmptyModifier.INSTANCE
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 20f)
                    composerImpl.startReplaceGroup(1189052437)
                    var iconConstraintsValue = composerImpl.rememberedValue()
                    val empty = runtime.ComposerCompanion.Empty
                    if (iconConstraintsValue === empty) {
                        // The venue icon's block is taken from ConstrainBlocks.venueIcon and
                        // stored only on the first pass through this group.
                        iconConstraintsValue = ConstrainBlocks.venueIcon
                        composerImpl.updateRememberedValue(iconConstraintsValue)
                    }
                    val iconConstraints = iconConstraintsValue as (ConstrainScope) -> Unit
                    composerImpl.endReplaceGroup()
                    val iconConstrained = with(scope) { iconModifier.constrainAs(refIcon, iconConstraints) }
                    val painter = m20.a_2.U(R.drawable.ic_match_centre_venue, composerImpl, 0)
                    val colorsLocal = ColorsLocal.LocalAppColors
                    Icons.icon(painter, null, iconConstrained, composerImpl.consume(colorsLocal).contentColor, composerImpl, 56, 0)
                    val textModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, composerImpl.consume(DimensionsLocal.LocalAppDimensions).itemSpacing.value,
                        0.0f, 0.0f, 0.0f, 14
                    )
                    composerImpl.startReplaceGroup(1189069134)
                    val changed = composerImpl.changed(refIcon)
                    var textConstraintsValue = composerImpl.rememberedValue()
                    if (changed || textConstraintsValue === empty) {
                        textConstraintsValue = AnchorConstraint(refIcon, 24)
                        composerImpl.updateRememberedValue(textConstraintsValue)
                    }
                    val textConstraints = textConstraintsValue as (ConstrainScope) -> Unit
                    composerImpl.endReplaceGroup()
                    val textConstrained = with(scope) { textModifier.constrainAs(refText, textConstraints) }
                    // venue is read again from matchInfo inside the branch, after its length was
                    // checked.
                    val venue = matchInfo.venue
                    val color = composerImpl.consume(colorsLocal).contentColor
                    val style: TextStyle = composerImpl.consume(TypographyLocal.LocalAppTypography).caption
                    TextComposables.text(venue, textConstrained, color, n60.k.M(12), 0L, null, 0L, 0, false, 1, 0, null, style, composerImpl, 3072, 3072, 57328)
                }
                composerImpl.endReplaceGroup()
                // Closes the outer group opened with key -1794279816; the inner group closed on
                // the line above.
                composerImpl.endReplaceGroup()
                // The count is compared with the value read before scope.reset(); a difference hands
                // onAction to app.dispatch.ComposerUtils.sideEffect.
                if (scope.helpersHashCode != constraintsCount) {
                    app.dispatch.ComposerUtils.sideEffect(onAction, composerImpl)
                }
                // Every branch returns Unit, including the early return after skipToGroupEnd.
                return Unit
            }
        }
    }
}
