/*
 * Renders one of three contents through a single (Composer, Int) -> Unit object: an
 * icon/title/detail row with an optional check icon, a pass-through to q2_2.c, or a team card.
 * Which one depends on the variant stored by the secondary constructor that was used. Every
 * constructor packs its arguments into the same eight generic fields, so target, layout, label and
 * detail mean different things per variant and are cast back in invoke. The two layout variants
 * run in one order: a possible early return, a Unit write to the invalidation state, a read of
 * measurer.b, then measurer.e(), and references created from measurer.d().e. Each child then gets
 * a constraint block held in a composer slot, and finally optIn goes to ComposerUtils.sideEffect
 * when measurer.b has changed. Blocks that depend on another reference are replaced when
 * composerImpl.f returns true for it; the rest come from shared constants.
 */
package app.onboarding.notification

import a1.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstrainScope
import app.dispatch.ComposerImpl
import app.effects.ThunkAction
import app.menu.team.TeamItemComposables
import app.menu.team.TeamItemConstraints
import app.style.AppColors
import app.style.ExtendedColors
import app.style.ExtendedColorsLocal
import app.style.Spacing
import app.style.SpacingLocal
import app.team.TeamUiEntity
import app.theme.AppTheme
import app.typography.BrandTypography
import app.typography.BrandTypographyLocal
import app.ui4.ConstraintLambda
import com.telvidor.main.R
import ui.d1_2
import app.material.TextComposables
import ui.g0_2
import ui.Icons
import ui.i0_2
import ui.q2_2

/**
 * Composable content shared by three call sites, picked by [variant]:
 * 0 is the notification row, 1 wraps a clickable surface, 2 is the team card.
 */
class OnboardingLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val target: Any?,
    @JvmField val layout: Any?,
    @JvmField val optIn: () -> Unit,
    @JvmField val flags: Int,
    @JvmField val label: Any?,
    @JvmField val detail: Any?,
    @JvmField val checked: Boolean,
) : (Composer, Int) -> Unit {

    /**
     * Builds variant 0, with title in label and onChanged in optIn; invoke casts label and detail
     * back to String.
     */
    constructor(
        invalidation: MutableState,
        measurer: k3.h_2,
        onChanged: () -> Unit,
        flags: Int,
        title: String,
        detail: String,
        checked: Boolean,
    ) : this(0, invalidation, measurer, onChanged, flags, title, detail, checked)

    /**
     * Builds variant 2: onTeamClick lands in label and team in detail, and selected becomes
     * checked. onChanged, not onTeamClick, becomes optIn for the sideEffect check.
     */
    constructor(
        invalidation: MutableState,
        measurer: k3.h_2,
        onChanged: () -> Unit,
        onTeamClick: ThunkAction,
        flags: Int,
        selected: Boolean,
        team: TeamUiEntity,
    ) : this(2, invalidation, measurer, onChanged, flags, onTeamClick, team, selected)

    /**
     * Builds variant 1 with a different mapping: modifier goes to target, shape to layout, colors
     * to label and content to detail. enabled goes to checked and changed to flags.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        colors: d1_2,
        content: composable.ComposableLambda,
        changed: Int,
    ) : this(1, modifier, shape, onClick, changed, colors, content, enabled)

    /**
     * The invoke argument changed drives the skip check in variants 0 and 2; variant 1 ignores it
     * and uses the stored flags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The primary constructor is private and the secondary ones pass only 0, 1 and 2, so only
        // variant 2 reaches the else branch.
        when (variant) {
            0 -> {
                val measurer = layout as k3.h_2
                // Skip check: with changed = 6, 6 and 3 is 2. If composerImpl.x() is also true,
                // composerImpl.K() runs and the pass returns before the state write, measurer.e()
                // and the sideEffect check. changed = 7 gives 3 and always runs the body.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.x()) {
                        composerImpl.K()
                        return
                    }
                }
                (target as MutableState).value = Unit
                // The measurer value is read before e() and checked again at the end. If it
                // differs, the optIn callback is handed to app.dispatch.ComposerUtils.sideEffect.
                val helpersHashCode = measurer.b
                measurer.e()
                val composerImpl = composer as ComposerImpl
                // Each Q call here is closed by a later p(false). This one is closed by the second
                // of the two p(false) calls at the end, and the Q opened before the checked test
                // is closed by the first.
                composerImpl.Q(497762355)
                val scope = measurer.d().e as k3.h_2
                // All four references are taken on every pass in this order, including checkRef
                // when checked is false and no check icon is drawn.
                val iconRef = scope.c()
                val titleRef = scope.c()
                val textRef = scope.c()
                val checkRef = scope.c()
                composerImpl.Q(2094269648)
                // The slot value from G() is compared by identity with
                // runtime.ComposerCompanion.Empty. Only then is the shared ComposeEmptyKey block
                // handed to a0; otherwise the returned object is cast and used as is.
                var iconBlock = composerImpl.G()
                val empty: x0_2 = runtime.ComposerCompanion.Empty
                if (iconBlock === empty) {
                    iconBlock = ComposeEmptyKey.iconConstraints
                    composerImpl.a0(iconBlock)
                }
                val iconConstraints = iconBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                val modifier = ui.EmptyModifier.INSTANCE
                val iconModifier = k3.h_2.b(modifier, iconRef, iconConstraints)
                // The icon receives flags and 0xe; with flags = 0x36 that is 0x6. Title and detail
                // take the same three bits from flags shifted right by 3 and by 6.
                Icons.icon(
                    m20.a_2.U(R.drawable.ic_notifications, composerImpl, flags and 0xe),
                    null,
                    iconModifier,
                    AppTheme.colors(composerImpl).icon,
                    composerImpl,
                    56,
                    0
                )
                val titlePadding = androidx.compose.foundation.layout.a_2.l(
                    modifier,
                    AppTheme.spacing(composerImpl).screenHorizontal,
                    0.0f,
                    2
                )
                composerImpl.Q(2094282928)
                var titleBlock = composerImpl.G()
                if (titleBlock === empty) {
                    titleBlock = ComposeEmptyKey.titleConstraints
                    composerImpl.a0(titleBlock)
                }
                val titleConstraints = titleBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                val titleModifier = k3.h_2.b(titlePadding, titleRef, titleConstraints)
                val titleColor = AppTheme.colors(composerImpl).textPrimary
                val titleStyle: TextStyle = AppTheme.typography(composerImpl).title
                // label holds the title String from the first constructor. For flags = 0x70, the
                // bits passed are 0x70 shr 3 = 0xE, and 0xE and 0xe = 0xE.
                TextComposables.text(
                    label as String, titleModifier, titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composerImpl, flags shr 3 and 0xe, 0, 65528
                )
                val detailPadding = androidx.compose.foundation.layout.a_2.k(
                    modifier,
                    AppTheme.spacing(composerImpl).screenHorizontal,
                    AppTheme.spacing(composerImpl).small
                )
                composerImpl.Q(2094299190)
                // The detail block depends on titleRef. Besides the Empty case, it is replaced
                // with a new ConstraintLambda(titleRef, 27) whenever composerImpl.f(titleRef)
                // returns true; f is called before G on every pass.
                val titleChanged = composerImpl.f(titleRef)
                var detailBlock = composerImpl.G()
                if (titleChanged || detailBlock === empty) {
                    detailBlock = ConstraintLambda(titleRef, 27)
                    composerImpl.a0(detailBlock)
                }
                val detailConstraints = detailBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                val detailModifier = k3.h_2.b(detailPadding, textRef, detailConstraints)
                val detailColor = AppTheme.colors(composerImpl).textSecondary
                val detailStyle: TextStyle = AppTheme.typography(composerImpl).body
                TextComposables.text(
                    detail as String, detailModifier, detailColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    detailStyle, composerImpl, flags shr 6 and 0xe, 0, 65528
                )
                composerImpl.Q(2094308279)
                // The Q opened just before stays open whether or not checked is true. Only the
                // inner Q for the check block is inside the branch, paired with its own p(false).
                if (checked) {
                    composerImpl.Q(2094310860)
                    var checkBlock = composerImpl.G()
                    if (checkBlock === empty) {
                        checkBlock = ComposeEmptyKey.checkConstraints
                        composerImpl.a0(checkBlock)
                    }
                    val checkConstraints = checkBlock as (ConstrainScope) -> Unit
                    composerImpl.p(false)
                    val checkModifier = k3.h_2.b(modifier, checkRef, checkConstraints)
                    Icons.icon(
                        m20.a_2.U(R.drawable.ic_onboarding_notifications_check, composerImpl, 0),
                        null,
                        checkModifier,
                        AppTheme.colors(composerImpl).icon,
                        composerImpl,
                        56,
                        0
                    )
                }
                composerImpl.p(false)
                composerImpl.p(false)
                // If the measurer value moved during this pass, optIn is handed to app.dispatch.ComposerUtils.sideEffect.
                if (measurer.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(optIn, composerImpl)
                }
            }
            // Variant 1 draws nothing itself: it recasts the stored fields and forwards them to
            // q2_2.c. It uses the stored changed value in flags rather than the invoke argument.
            1 -> {
                val modifier = target as Modifier
                val shape = layout as Shape
                val colors = label as d1_2
                val content = detail as composable.ComposableLambda
                // The changed argument is passed on with its lowest bit set, after going through
                // app.dispatch.ComposerUtils.updateChangedFlags.
                val updatedFlags = app.dispatch.ComposerUtils.updateChangedFlags(flags or 1)
                // With flags = 6, the value handed to updateChangedFlags is 6 or 1 = 7. Arguments
                // follow q2_2.c's order, so checked, the enabled flag, comes third, after the
                // modifier.
                q2_2.c(optIn, modifier, checked, shape, colors, content, composer, updatedFlags)
            }
            else -> {
                // Variant 2 lays out the team card: a button with four transparent colors, a
                // tinted background, an effect layer, the logo, a star when checked and the name.
                // It runs under the same skip check, state write and measurer.b comparison as
                // variant 0.
                val team = detail as TeamUiEntity
                val measurer = layout as k3.h_2
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.x()) {
                        composerImpl.K()
                        return
                    }
                }
                (target as MutableState).value = Unit
                val helpersHashCode = measurer.b
                measurer.e()
                val composerImpl = composer as ComposerImpl
                // Closed by the last p(false) before the measurer.b comparison. Every inner Q in
                // this branch has its own p(false), including the one in each tint branch.
                composerImpl.Q(809133870)
                val scope = measurer.d().e as k3.h_2
                // Six references are taken in a fixed order on each pass; starRef is created even
                // for an unselected team.
                val backgroundRef = scope.c()
                val logoRef = scope.c()
                val effectRef = scope.c()
                val starRef = scope.c()
                val nameRef = scope.c()
                val buttonRef = scope.c()
                composerImpl.Q(580290072)
                // The interaction source is created with d0.j_2() only when the slot holds Empty.
                // The same object is then passed both to ph.j_2.t, whose State gives pressed, and
                // to the q2_2.a button.
                var interactionValue = composerImpl.G()
                val empty: x0_2 = runtime.ComposerCompanion.Empty
                if (interactionValue === empty) {
                    interactionValue = d0.j_2()
                    composerImpl.a0(interactionValue)
                }
                val interactionSource = interactionValue as d0.j_2
                composerImpl.p(false)
                val pressed: State<Any?> = ph.j_2.t(interactionSource, composerImpl)
                val modifier = ui.EmptyModifier.INSTANCE
                val buttonSize = androidx.compose.foundation.layout.c_2.j(modifier, 115f, 88f)
                composerImpl.Q(580297594)
                // The button block depends on backgroundRef: kind 6 links all four of buttonRef's
                // sides to the background's. A new block is built when
                // composerImpl.f(backgroundRef) returns true or the slot is Empty.
                val backgroundChanged = composerImpl.f(backgroundRef)
                var buttonBlock = composerImpl.G()
                if (backgroundChanged || buttonBlock === empty) {
                    buttonBlock = ConstraintBlock(backgroundRef, 6)
                    composerImpl.a0(buttonBlock)
                }
                val buttonConstraints = buttonBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                val buttonModifier = k3.h_2.b(buttonSize, buttonRef, buttonConstraints)
                val transparent = AppColors.transparent
                val buttonColors = v0.s_2(transparent, transparent, transparent, transparent)
                // label is the onTeamClick ThunkAction. Kotlin infix calls group left to right, so
                // the last flag value is ((flags shr 6) and 0xe) or 0x36000000. For example, flags
                // = 0x1C0 gives 7, then 7 and 0xe = 6, then 0x36000006.
                q2_2.a(
                    label as ThunkAction, buttonModifier, false, null, buttonColors, null, null, null,
                    interactionSource, TeamItemComposables.buttonContent, composerImpl,
                    flags shr 6 and 0xe or 0x36000000, 236
                )
                composerImpl.Q(580319145)
                var backgroundBlock = composerImpl.G()
                if (backgroundBlock === empty) {
                    backgroundBlock = TeamItemConstraints.background
                    composerImpl.a0(backgroundBlock)
                }
                val backgroundConstraints = backgroundBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                val backgroundModifier = k3.h_2.b(modifier, backgroundRef, backgroundConstraints)
                // The background and effect layers share this 125 by 99 size, while the button
                // uses 115 by 88 and the name 125 by 50.
                val cardWidth = 125f
                val cardHeight = 99f
                val backgroundSize = androidx.compose.foundation.layout.c_2.j(backgroundModifier, cardWidth, cardHeight)
                val backgroundPainter: Painter =
                    m20.a_2.U(R.drawable.background_menu_team_item_dark, composerImpl, 0)
                // Checked takes priority over pressed, so a selected card keeps
                // AppColors.selectedBackground while pressed. Otherwise, pressed gives
                // ExtendedColors.pressed and the idle case gives G of the g0_2 local.
                composerImpl.Q(580330995)
                val backgroundTint: Long
                if (checked) {
                    backgroundTint = AppColors.selectedBackground
                } else if (pressed.value as Boolean) {
                    composerImpl.Q(810499853)
                    backgroundTint = (composerImpl.k(ExtendedColorsLocal.local) as ExtendedColors).pressed
                    composerImpl.p(false)
                } else {
                    composerImpl.Q(810573819)
                    backgroundTint = (composerImpl.k(i0_2.a) as g0_2).G
                    composerImpl.p(false)
                }
                composerImpl.p(false)
                Icons.icon(backgroundPainter, null, backgroundSize, backgroundTint, composerImpl, 56, 0)
                composerImpl.Q(580343145)
                var effectBlock = composerImpl.G()
                if (effectBlock === empty) {
                    effectBlock = TeamItemConstraints.effect
                    composerImpl.a0(effectBlock)
                }
                val effectConstraints = effectBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                val effectModifier = androidx.compose.foundation.layout.c_2.j(
                    k3.h_2.b(modifier, effectRef, effectConstraints),
                    cardWidth,
                    cardHeight
                )
                val effectPainter: Painter =
                    m20.a_2.U(R.drawable.background_menu_team_item_effect, composerImpl, 0)
                composerImpl.Q(580353946)
                // The effect layer is tinted only by selection, not by pressed:
                // AppColors.selectedEffect when checked, else the f value of the g0_2 local, which
                // the name text also uses.
                val effectTint = if (checked) AppColors.selectedEffect else (composerImpl.k(i0_2.a) as g0_2).f
                composerImpl.p(false)
                Icons.icon(effectPainter, null, effectModifier, effectTint, composerImpl, 56, 0)
                val logoPainter: Painter = m20.a_2.U(team.logoRes, composerImpl, 0)
                val logoPadding = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.j(modifier, 98f, 100f),
                    (composerImpl.k(SpacingLocal.local) as Spacing).large
                )
                composerImpl.Q(580366057)
                var logoBlock = composerImpl.G()
                if (logoBlock === empty) {
                    logoBlock = TeamItemConstraints.logo
                    composerImpl.a0(logoBlock)
                }
                val logoConstraints = logoBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                com.bumptech.glide.c_2.f(
                    logoPainter, null, k3.h_2.b(logoPadding, logoRef, logoConstraints), ui.Alignments.e, j2.i_2.c,
                    0.0f, null, composerImpl, 27704, 96
                )
                composerImpl.Q(580376205)
                // The star is drawn only for a selected team. Its block, kind 7 on logoRef, ties
                // it to the logo's bottom-end corner and is rebuilt when composerImpl.f(logoRef)
                // returns true.
                if (checked) {
                    val starPadding = androidx.compose.foundation.layout.a_2.j(modifier, 16f)
                    composerImpl.Q(580380680)
                    val starLogoChanged = composerImpl.f(logoRef)
                    var starBlock = composerImpl.G()
                    if (starLogoChanged || starBlock === empty) {
                        starBlock = ConstraintBlock(logoRef, 7)
                        composerImpl.a0(starBlock)
                    }
                    val starConstraints = starBlock as (ConstrainScope) -> Unit
                    composerImpl.p(false)
                    val starModifier = k3.h_2.b(starPadding, starRef, starConstraints)
                    com.bumptech.glide.c_2.f(
                        m20.a_2.U(R.drawable.ic_star_favorite_team, composerImpl, 0), null, starModifier, null,
                        null, 0.0f, null, composerImpl, 56, 120
                    )
                }
                // Closes the Q opened before the checked test, on both paths.
                composerImpl.p(false)
                val nameSize = androidx.compose.foundation.layout.c_2.j(modifier, cardWidth, 50f)
                composerImpl.Q(580393051)
                val nameLogoChanged = composerImpl.f(logoRef)
                var nameBlock = composerImpl.G()
                if (nameLogoChanged || nameBlock === empty) {
                    // Kind 8 falls into ConstraintBlock's else branch: the name's top goes below
                    // the logo's bottom and its other sides go to the parent. When checked is
                    // true, composerImpl.f(logoRef) is called here a second time in the pass.
                    nameBlock = ConstraintBlock(logoRef, 8)
                    composerImpl.a0(nameBlock)
                }
                val nameConstraints = nameBlock as (ConstrainScope) -> Unit
                composerImpl.p(false)
                val nameModifier = k3.h_2.b(nameSize, nameRef, nameConstraints)
                val name = team.name
                val nameColor = (composerImpl.k(i0_2.a) as g0_2).f
                val nameStyle: TextStyle = (composerImpl.k(BrandTypographyLocal.local) as BrandTypography).label
                TextComposables.text(
                    name, nameModifier, nameColor, 0L, 0L, d3.f_2(3), 0L, 0, false, 0, 0, null, nameStyle,
                    composerImpl, 0, 0, 65016
                )
                composerImpl.p(false)
                // optIn here is the onChanged callback from the team constructor, so the click
                // action in label never reaches sideEffect from this method.
                if (measurer.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(optIn, composerImpl)
                }
            }
        }
    }
}
