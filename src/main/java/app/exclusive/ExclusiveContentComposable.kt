/*
 * Bundles four unrelated composable bodies into one two-argument function object whose invoke
 * takes a Composer and a changed-flags Int and switches on variant. The private constructor stores
 * nine generic fields, and each secondary constructor fixes a variant and chooses which argument
 * lands in which field, so a field such as flags or extra means something different in each
 * branch. Variants 0 and 2 build constraint layouts in place: they may skip, write Unit into the
 * subject MutableState, note layoutScope.b, place children against references from the scope, then
 * hand callback to a side effect if layoutScope.b changed. Variants 1 and 3 only forward their
 * fields to another composable.
 */
package app.exclusive

import actions.ActionLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstrainScope
import buttons.Buttons
import cards.CardImageConstraints
import cards.CardItem
import cards.CardLabelConstraints
import cards.CardState
import cards.CountBadgeContent
import cards.ShapedModifierLambda
import com.telvidor.main.R
import constraints.AnchoredConstraints
import constraints.RefConstraints
import constraints.SpacedConstraints
import events.EventContext
import events.EventHandler
import images.DefaultImageOptions
import images.RemoteImages
import kotlin.jvm.internal.Lambda
import outline.LayoutOutlines
import section.SectionConfig
import section.SectionContent
import section.SectionState
import theme.AppColors
import theme.AppTheme
import theme.CardColors
import theme.Palette
import ui.ButtonSize
import ui.ConditionalModifierLambda
import ui.ModifierExtensions

// Several composable lambdas share this class; [variant] selects which body runs.
class ExclusiveContentComposable private constructor(
    val variant: Int,
    val subject: Any?,
    val scope: Any?,
    val callback: Function<*>,
    val secondary: Any?,
    val flag: Boolean,
    val target: Any?,
    val flags: Int,
    val extra: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Variant 2, a card tile: card goes to target, count to flags, shape to extra, cardState to
     * secondary and clickable to flag, while onHelpersChanged becomes callback, which invoke runs
     * only when layoutScope.b moves during layout.
     */
    constructor(
        state: MutableState,
        scope: k3.h_2,
        onHelpersChanged: () -> Unit,
        cardState: CardState,
        clickable: Boolean,
        card: CardItem?,
        count: Int,
        shape: l0.d_2
    ) : this(2, state, scope, onHelpersChanged, cardState, clickable, card, count, shape)

    /**
     * Variant 0: onLogin is stored as callback, which invoke uses only as the closing side effect,
     * and onRegister as secondary, which feeds both button actions; content goes to target and url
     * to extra.
     */
    constructor(
        state: MutableState,
        scope: k3.h_2,
        onLogin: () -> Unit,
        isVideo: Boolean,
        content: Modifier,
        url: String,
        flags: Int,
        onRegister: () -> Unit
    ) : this(0, state, scope, onLogin, onRegister, isVideo, content, flags, url)

    /**
     * Variant 1 stores enabled in flag, modifier in target, slot in secondary and colors in extra;
     * invoke reads them back out in the order v0.v1_2.b expects.
     */
    constructor(
        values: e0.m1_2,
        enabled: Boolean,
        state: ax.c_2,
        content: composable.ComposableLambda,
        modifier: Modifier,
        slot: Function2<Composer, Int, Unit>,
        colors: v0.l1_2,
        changed: Int
    ) : this(1, values, state, content, slot, enabled, modifier, changed, colors)

    /**
     * Variant 3, which is also what the else branch of invoke assumes, keeps enabled in flag,
     * handler in target and context in extra, and invoke rebuilds the argument order for
     * SectionContent.render.
     */
    constructor(
        state: SectionState,
        enabled: Boolean,
        config: SectionConfig,
        onSelect: Function1<Any?, Unit>,
        onAction: Function1<Any?, Unit>,
        handler: EventHandler,
        context: EventContext,
        changed: Int
    ) : this(3, state, config, onSelect, onAction, enabled, handler, changed, context)

    /**
     * p1 must be a Composer in every branch; p2 must be a Number only in variants 0 and 2, which
     * read it as changed flags, while the other branches ignore it. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Marker compared by identity against each value read back from impl.G, to decide whether
        // a constraint lambda or click action has to be built and passed to impl.a0.
        val empty = runtime.ComposerCompanion.Empty
        return when (variant) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val onButtonClick = secondary as () -> Unit
                val layoutScope = scope as k3.h_2
                // Skipping is considered only when the low two bits of changed equal 2: changed =
                // 6 gives 6 and 3 = 2, and if skipping.x() is also true, skipping.K() is called
                // and nothing is emitted; changed = 7 gives 3 and always composes.
                if ((changed and 3) == 2) {
                    val skipping = composer as app.dispatch.ComposerImpl
                    if (skipping.x()) {
                        skipping.K()
                        return Unit
                    }
                }
                (subject as MutableState).value = Unit
                // layoutScope.b is captured before layoutScope.e() runs and compared again after
                // all children; a difference is what makes callback run.
                val helpersHashCode = layoutScope.b
                layoutScope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-364375599)
                // Five references are taken from refs.c() in a fixed order and bound to image,
                // gradient, title, message and buttons; every constraint lambda below reaches them
                // only through these variables.
                val refs = layoutScope.d().e as k3.h_2
                val imageRef = refs.c()
                val gradientRef = refs.c()
                val titleRef = refs.c()
                val messageRef = refs.c()
                val buttonsRef = refs.c()
                // flag picks the text: true gives the video message, false the article message.
                // flag reaches this layout only here and through the image content.
                val messageRes =
                    if (flag) R.string.exclusive_content_video_message else R.string.exclusive_content_article_message
                // The image slot is built from target as Modifier, flag and extra as String, and
                // is invoked later inside the box node created below.
                val imageContent = i1.d_2.c(344922256, ContentCard(target as Modifier, flag, extra as String), impl)
                val modifierCompanion = ui.EmptyModifier.INSTANCE
                // The gradient modifier below repeats this call with the same 1.78F, so the two
                // values must be changed together to keep image and gradient alike.
                val imageModifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, 1.78F)
                impl.Q(1789386496)
                // ParentConstraintSpread is a single object with no inputs, so there is no change
                // check: it is substituted only when the value read back is the empty marker.
                var imageConstraints = impl.G()
                if (imageConstraints === empty) {
                    imageConstraints = ParentConstraintSpread
                    impl.a0(imageConstraints)
                }
                impl.p(false)
                val constrainedImage =
                    k3.h_2.b(imageModifier, imageRef, imageConstraints as (ConstrainScope) -> Unit)
                val boxPolicy = e0.o_2.e(ui.Alignments.d, false)
                val boxHash = impl.P
                val boxLocals = impl.m()
                val boxModifier = ui.ComposedModifiers.materialize(impl, constrainedImage)
                // Each node here is emitted in the same pattern, reused for the title row and the
                // buttons row: impl.U, then impl.l with the constructor when impl.O is true or
                // impl.d0 otherwise, then measure policy, composition locals, key hash and
                // modifier in that order.
                val nodeConstructor = node.ComposeUiNodeSetters.nodeConstructor
                impl.U()
                if (impl.O) {
                    impl.l(nodeConstructor)
                } else {
                    impl.d0()
                }
                val setMeasurePolicy = node.ComposeUiNodeSetters.setMeasurePolicy
                app.dispatch.ComposerUtils.updateNode(impl, boxPolicy, setMeasurePolicy)
                val setLocals = node.ComposeUiNodeSetters.setResolvedCompositionLocals
                app.dispatch.ComposerUtils.updateNode(impl, boxLocals, setLocals)
                val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                // The composite key hash is written only when impl.O is true or the value from
                // impl.G differs from boxHash; otherwise the step is skipped.
                if (impl.O || impl.G() != boxHash) {
                    LayoutOutlines.updateCompositeKeyHash(boxHash, impl, boxHash, setCompositeKeyHash)
                }
                val setModifier = node.ComposeUiNodeSetters.setModifier
                app.dispatch.ComposerUtils.updateNode(impl, boxModifier, setModifier)
                // The image content receives the box scope and 54 as its flags, so it is placed
                // inside this box node.
                imageContent.invoke(androidx.compose.foundation.layout.b_2.a, impl, 54)
                impl.p(true)
                val gradientModifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, 1.78F)
                impl.Q(1789401916)
                // The gradient constraints capture imageRef, so a new RefConstraints is built
                // whenever impl.f(imageRef) returns true; otherwise the value from impl.G is used
                // unless it is the empty marker.
                val imageChanged = impl.f(imageRef)
                var gradientConstraints = impl.G()
                if (imageChanged || gradientConstraints === empty) {
                    gradientConstraints = RefConstraints(imageRef, 9)
                    impl.a0(gradientConstraints)
                }
                impl.p(false)
                val constrainedGradient =
                    k3.h_2.b(gradientModifier, gradientRef, gradientConstraints as (ConstrainScope) -> Unit)
                val gradientBase = Palette.gradientBase
                // Four stops: positions 0, 0.15 and 0.95 each pass that same fraction with
                // gradientBase to Color.b, and position 1.0 uses gradientBase unchanged.
                val stops = arrayOf(
                    Pair(0.0F, Color(Color.b(0.0F, gradientBase))),
                    Pair(0.15F, Color(Color.b(0.15F, gradientBase))),
                    Pair(0.95F, Color(Color.b(0.95F, gradientBase))),
                    Pair(1.0F, Color(gradientBase))
                )
                // The gradient is a single e0.o_2.a child whose modifier carries the gradient
                // constraints plus whatever q10.n_2.o builds from stops.
                e0.o_2.a(androidx.compose.foundation.a_2.a(constrainedGradient, q10.n_2.o(stops)), impl, 0)
                impl.Q(1789430899)
                // Although these constraints place the title row, they are keyed on messageRef,
                // because the RefConstraints built here captures messageRef rather than titleRef.
                val messageChanged = impl.f(messageRef)
                var titleConstraints = impl.G()
                if (messageChanged || titleConstraints === empty) {
                    titleConstraints = RefConstraints(messageRef, 10)
                    impl.a0(titleConstraints)
                }
                impl.p(false)
                val titleModifier = k3.h_2.b(modifierCompanion, titleRef, titleConstraints as (ConstrainScope) -> Unit)
                val centerVertically = ui.Alignments.centerVertically
                // The title row spaces its children by the theme's contentSpacing and centres them
                // vertically; it holds the logo and the title text.
                val titleRowPolicy = app.layout.RowPolicies.rowMeasurePolicy(
                    layout.Arrangements.h(AppTheme.spacing(impl).contentSpacing, ui.Alignments.M),
                    centerVertically,
                    impl,
                    48
                )
                val titleRowHash = impl.P
                val titleRowLocals = impl.m()
                val titleRowModifier = ui.ComposedModifiers.materialize(impl, titleModifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeConstructor)
                } else {
                    impl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(impl, titleRowPolicy, setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(impl, titleRowLocals, setLocals)
                if (impl.O || impl.G() != titleRowHash) {
                    LayoutOutlines.updateCompositeKeyHash(titleRowHash, impl, titleRowHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(impl, titleRowModifier, setModifier)
                // The logo uses a fixed 40f value and the onBackground tint, and is drawn from the
                // registration-wall drawable.
                val logoModifier = androidx.compose.foundation.layout.c_2.i(modifierCompanion, 40f)
                val logoTint = AppTheme.colors(impl).onBackground
                v0.g1_2.a(
                    m20.a_2.U(R.drawable.ic_logo_registration_wall, impl, 0),
                    null,
                    logoModifier,
                    logoTint,
                    impl,
                    440,
                    0
                )
                val titleColor = AppTheme.colors(impl).onBackground
                val titleStyle = AppTheme.typography(impl).headline
                v0.f4_2.b(
                    n60.k.b0(R.string.exclusive_content_title, impl), modifierCompanion, titleColor, 0L, 0L, null,
                    0L, 0, false, 0, 0, null, titleStyle, impl, 48, 0, 65528
                )
                impl.p(true)
                impl.Q(1789465528)
                // Boolean or does not short-circuit, so impl.f runs for both titleRef and
                // buttonsRef every time; LinkedConstraints captures both, so a change in either
                // rebuilds it.
                val neighboursChanged = impl.f(titleRef) or impl.f(buttonsRef)
                var messageConstraints = impl.G()
                if (neighboursChanged || messageConstraints === empty) {
                    messageConstraints = LinkedConstraints(titleRef, buttonsRef, 0)
                    impl.a0(messageConstraints)
                }
                impl.p(false)
                val messageModifier = androidx.compose.foundation.layout.a_2.l(
                    k3.h_2.b(modifierCompanion, messageRef, messageConstraints as (ConstrainScope) -> Unit),
                    AppTheme.spacing(impl).textPadding,
                    0.0F,
                    2
                )
                val messageColor = AppTheme.colors(impl).onBackground
                val messageStyle = AppTheme.typography(impl).body
                // The message text is the resource chosen through messageRes, styled as body and
                // coloured onBackground like the title.
                v0.f4_2.b(
                    n60.k.b0(messageRes, impl), messageModifier, messageColor, 0L, 0L, d3.f_2(3), 0L, 0, false, 0,
                    0, null, messageStyle, impl, 0, 0, 65016
                )
                impl.Q(1789483513)
                val messageRefChanged = impl.f(messageRef)
                var buttonsConstraints = impl.G()
                if (messageRefChanged || buttonsConstraints === empty) {
                    // The buttons row depends on messageRef alone, so its constraints are rebuilt
                    // only when impl.f(messageRef) returns true or nothing is stored yet.
                    buttonsConstraints = RefConstraints(messageRef, 11)
                    impl.a0(buttonsConstraints)
                }
                impl.p(false)
                val buttonsModifier = androidx.compose.foundation.layout.a_2.l(
                    k3.h_2.b(modifierCompanion, buttonsRef, buttonsConstraints as (ConstrainScope) -> Unit),
                    AppTheme.spacing(impl).buttonPadding,
                    0.0F,
                    2
                )
                val buttonsRowPolicy = app.layout.RowPolicies.rowMeasurePolicy(layout.Arrangements.start, ui.Alignments.top, impl, 0)
                val buttonsRowHash = impl.P
                val buttonsRowLocals = impl.m()
                val buttonsRowModifier = ui.ComposedModifiers.materialize(impl, buttonsModifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeConstructor)
                } else {
                    impl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(impl, buttonsRowPolicy, setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(impl, buttonsRowLocals, setLocals)
                if (impl.O || impl.G() != buttonsRowHash) {
                    LayoutOutlines.updateCompositeKeyHash(buttonsRowHash, impl, buttonsRowHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(impl, buttonsRowModifier, setModifier)
                val loginModifier =
                    androidx.compose.foundation.layout.a_2.j(modifierCompanion, AppTheme.spacing(impl).contentSpacing)
                val loginText = AppTheme.text(R.string.exclusive_content_login)
                val buttonTextColor = AppColors.buttonText
                val buttonColor = AppTheme.colors(impl).primary
                val buttonSize = ButtonSize.MEDIUM
                impl.Q(88460642)
                // Only the bits under 0x1c00 are compared with 2048 (0x800): flags = 0x0800 gives
                // true and forces a new action, while 0x0000 or 0x1000 give false, and the stored
                // action is kept unless it is the empty marker.
                val clickFlags = flags and 0x1c00
                val loginClickChanged = clickFlags == 2048
                var loginClick = impl.G()
                if (loginClickChanged || loginClick === empty) {
                    // Action kind 4 wraps onButtonClick, which comes from secondary, not from
                    // callback.
                    loginClick = ActionLambda(4, onButtonClick)
                    impl.a0(loginClick)
                }
                impl.p(false)
                Buttons.primaryButton(
                    loginText, loginModifier, null, buttonSize, false, null, buttonColor, buttonTextColor, 0.0F,
                    0L, loginClick as () -> Unit, impl, 0, 0, 1644
                )
                val registerModifier =
                    androidx.compose.foundation.layout.a_2.j(modifierCompanion, AppTheme.spacing(impl).contentSpacing)
                val registerText = AppTheme.text(R.string.exclusive_content_register)
                impl.Q(88471490)
                // Same comparison as for the login button; the register action uses kind 5 but
                // wraps the same onButtonClick.
                val registerClickChanged = clickFlags == 2048
                var registerClick = impl.G()
                if (registerClickChanged || registerClick === empty) {
                    registerClick = ActionLambda(5, onButtonClick)
                    impl.a0(registerClick)
                }
                impl.p(false)
                Buttons.secondaryButton(
                    registerText, registerModifier, null, false, buttonSize, false, null, null, 0L, 0L, null,
                    registerClick as () -> Unit, impl, 0, 0, 4076
                )
                impl.p(true)
                impl.p(false)
                // Only when layoutScope.b moved since the start is callback handed to
                // ComposerUtils.sideEffect; with an unchanged hash it is never passed on.
                if (layoutScope.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(callback as () -> Unit, impl)
                }
                Unit
            }
            1 -> {
                // Forwarder only: restores the original argument order for v0.v1_2.b and sets the
                // low bit of flags before updateChangedFlags, e.g. flags = 6 becomes 7.
                val composer = p1 as Composer
                val values = subject as e0.m1_2
                val state = scope as ax.c_2
                val content = callback as composable.ComposableLambda
                val modifier = target as Modifier
                val slot = secondary as Function2<Composer, Int, Unit>
                val colors = extra as v0.l1_2
                val updatedFlags = app.dispatch.ComposerUtils.updateChangedFlags(flags or 1)
                v0.v1_2.b(values, flag, state, content, modifier, slot, colors, composer, updatedFlags)
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val card = target as CardItem?
                val layoutScope = scope as k3.h_2
                val cardState = secondary as CardState
                // highlighted is read up front and drives both the image shape and the label
                // colours.
                val highlighted = cardState.highlighted
                if ((changed and 3) == 2) {
                    val skipping = composer as app.dispatch.ComposerImpl
                    if (skipping.x()) {
                        skipping.K()
                        return Unit
                    }
                }
                (subject as MutableState).value = Unit
                // Same hash capture as in variant 0; callback runs at the end only if
                // layoutScope.b changes in between.
                val helpersHashCode = layoutScope.b
                layoutScope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-500822275)
                val refs = layoutScope.d().e as k3.h_2
                // Four references for image, label, badge and title; the badge reference is taken
                // even when no badge is drawn, so the refs.c() calls never depend on flags.
                val imageRef = refs.c()
                val labelRef = refs.c()
                val badgeRef = refs.c()
                val titleRef = refs.c()
                val spacing = AppTheme.spacing(impl)
                impl.Q(-708888656)
                // CardImageConstraints.INSTANCE has no inputs, so it is only substituted when the
                // stored value is the empty marker.
                var imageConstraints = impl.G()
                if (imageConstraints === empty) {
                    imageConstraints = CardImageConstraints.INSTANCE
                    impl.a0(imageConstraints)
                }
                impl.p(false)
                val modifierCompanion = ui.EmptyModifier.INSTANCE
                // The card image uses 1.8F here, not the 1.78F of variant 0.
                val imageModifier = androidx.compose.foundation.layout.a_2.d(
                    k3.h_2.b(modifierCompanion, imageRef, imageConstraints as (ConstrainScope) -> Unit),
                    1.8F
                )
                val zero = 0f
                // The inner thenIf adds ShapedModifierLambda with the shape from extra only when
                // highlighted; the outer one adds ConditionalModifierLambda with spacing and
                // cardState only when flag (clickable) is true.
                val styledImage = ModifierExtensions.thenIf(
                    ModifierExtensions.thenIf(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.m(imageModifier, zero, 114f),
                            Color.f,
                            t1.s_2.a
                        ),
                        highlighted,
                        ShapedModifierLambda(extra as l0.d_2, 1)
                    ),
                    flag,
                    ConditionalModifierLambda(20, spacing, cardState)
                )
                var title: String? = null
                // A null card and a null imageUrl both reach asyncImage as an empty string, so the
                // image call is always made.
                val imageUrl: String? = if (card != null) {
                    card.imageUrl
                } else {
                    null
                }
                RemoteImages.asyncImage(
                    imageUrl ?: "", styledImage, DefaultImageOptions(), null, null, null, false, false, false,
                    0.0F, null, null, null, null, null, impl, 0, 524280
                )
                impl.Q(-708849284)
                // The label is composed only for a non-null card; its constraints take imageRef,
                // contentSpacing, cardState and the count in flags.
                if (card != null) {
                    val labelSpacing = AppTheme.spacing(impl).contentSpacing
                    AppTheme.cardLabel(
                        card,
                        k3.h_2.b(modifierCompanion, labelRef, CardLabelConstraints(imageRef, labelSpacing, cardState, flags)),
                        false,
                        0L,
                        0L,
                        CardColors.labelColors(highlighted, impl),
                        impl,
                        392,
                        24
                    )
                }
                impl.p(false)
                impl.Q(-708826769)
                // The badge appears whenever flags (the count) is non-zero, negative values
                // included; flags = 0 emits nothing inside this group.
                if (flags != 0) {
                    impl.Q(-708822661)
                    val imageChanged = impl.f(imageRef)
                    var badgeConstraints = impl.G()
                    if (imageChanged || badgeConstraints === empty) {
                        badgeConstraints = AnchoredConstraints(imageRef, 3)
                        impl.a0(badgeConstraints)
                    }
                    impl.p(false)
                    val badgeModifier = k3.h_2.b(modifierCompanion, badgeRef, badgeConstraints as (ConstrainScope) -> Unit)
                    val corner = 12f
                    val paddedBadge = androidx.compose.foundation.layout.c_2.d(
                        ph.o_2.l(badgeModifier, l0.e_2.b(zero, zero, corner, corner)),
                        AppTheme.spacing(impl).contentSpacing
                    )
                    val badgeColor = AppTheme.colors(impl).surface
                    val borderColor = Color.b(0.2F, AppTheme.colors(impl).outline)
                    val borderWidth = AppTheme.spacing(impl).borderWidth
                    // CountBadgeContent receives the count and the card as it stands, which may be
                    // null here.
                    v0.m2_2.c(
                        CountBadgeContent(flags, card), paddedBadge, badgeColor, borderColor, 2, borderWidth, null,
                        impl, 0
                    )
                }
                impl.p(false)
                // SpacedConstraints is built fresh on every composition, unlike the image and
                // badge constraints, which are kept via impl.a0.
                val titleModifier =
                    k3.h_2.b(modifierCompanion, titleRef, SpacedConstraints(imageRef, spacing, cardState, 5))
                // With a null card title stays null and the text below becomes an empty string.
                if (card != null) {
                    title = card.title
                }
                val titleText = title ?: ""
                // cardState.dimmed is used only here, so dimming changes the title colour while
                // the label follows highlighted.
                val titleColor = CardColors.textColor(AppTheme.colors(impl).onBackground, cardState.dimmed, impl)
                val titleStyle = AppTheme.typography(impl).cardTitle
                v0.f4_2.b(
                    titleText, titleModifier, titleColor, 0L, 0L, d3.f_2(3), 0L, 2, false, 2, 1, null, titleStyle,
                    impl, 0, 27696, 38392
                )
                impl.p(false)
                if (layoutScope.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(callback as () -> Unit, impl)
                }
                Unit
            }
            else -> {
                // Handles variant 3 and any other value: forwards the fields to
                // SectionContent.render with the low bit of flags set, e.g. flags = 4 becomes 5
                // before updateChangedFlags.
                val composer = p1 as Composer
                val state = subject as SectionState
                val config = scope as SectionConfig
                val onSelect = callback as Function1<Any?, Unit>
                val onAction = secondary as Function1<Any?, Unit>
                val handler = target as EventHandler
                val context = extra as EventContext
                val updatedFlags = app.dispatch.ComposerUtils.updateChangedFlags(flags or 1)
                SectionContent.render(state, flag, config, onSelect, onAction, handler, context, composer, updatedFlags)
                Unit
            }
        }
    }
}
