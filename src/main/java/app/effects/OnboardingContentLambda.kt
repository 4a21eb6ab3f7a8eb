/*
 * Implements a two-argument Compose content lambda whose kind field picks one of six bodies: a
 * card with image, gradient, title, subtitle and tag button (0), a video player with a thumbnail
 * preview (1), the favourite-team grid with a confirm button (2), a hero promo (3), a news card
 * (4), and an animated-content child for navigation transitions (every other value). The three
 * constructors fill the same six untyped fields, and each branch casts them back to its own types,
 * so what a field means depends on kind. Branches 0 to 4 follow one sequence: write Unit into
 * state, record layoutScope.b, call e(), emit children positioned through references taken from
 * layoutScope.d().e, then pass callback to ComposerUtils.sideEffect if b changed. Most constraint
 * lambdas are reused from the G() result unless it equals the Empty sentinel or a tracked input
 * check returns true.
 */
package app.effects

import actionbuttons.ActionButtons
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import buttons.ButtonStyle
import buttonstyles.ButtonSizes
import cards.CardStyle
import cards.HeroCardStyle
import cards.NewsCardStyle
import com.telvidor.main.R
import composeutil.ComposeHelpers
import constrainthelpers.ConstraintHelpers
import content.CardContent
import app.content5.ContentItem
import content.Tag
import design.Design
import events.EventHandler
import gradient.GradientColors
import gradientui.GradientOverlay
import handlers.ConfirmTeamLambda
import handlers.VideoConstraintLambda
import imageloading.ImageRequestOptions
import images.Images
import insets.DeviceInsets
import insets.LocalDeviceInsets
import layouthelpers.InvalidateLambda
import layouthelpers.MeasurePolicyLambda
import layouthelpers.NewsTitleConstraintLambda
import layouthelpers.SemanticsLambda
import modifiers.Modifiers
import navigation.Navigator
import onboarding.FavouriteTeamConstraints
import onboarding.FavouriteTeamState
import player.OffsetLambda
import player.PlayerUiState
import playerui.PlayerContentLambda
import preferences.TeamPreferences
import primarybutton.PrimaryButtons
import promocards.ButtonOffsetLambda
import promocards.ItemClickLambda
import promocards.MediaOffsetLambda
import promocards.NewsTextOffsetLambda
import promocards.PromoConstraints
import promocards.TextOffsetLambda
import promolayout.TagConstraintLambda
import promoviews.PromoViews
import styling.Styling
import teamgrid.TeamGridContent
import teams.Team
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import theme.LocalColors
import theme.LocalShapes
import theme.LocalSpacing
import theme.LocalTypography
import theme.Palette
import theme.Spacing
import transitions.KeyLambda
import video.ActivePlayback
import video.VideoId
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry

// Composable content lambda shared by several screens; kind selects which content is emitted.
class OnboardingContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch run by invoke. The first constructor can set any value, the player
     * constructor sets 1 and the transition constructor sets 5. Any value outside 0 to 4 falls
     * through to the transition branch.
     */
    @JvmField val kind: Int
    /**
     * state and the five fields after it hold values whose roles depend on kind. For kinds 0 to 4,
     * state is the invalidation MutableState, scope the layout scope and callback the function
     * passed to sideEffect. For the transition kind, state is the transition, scope the target key
     * and callback the AnimatedContentTransitionScope. The casts in invoke must match the
     * constructor that set kind.
     */
    @JvmField val state: Any?
    @JvmField val scope: Any?
    @JvmField val callback: Any?
    @JvmField val model: Any?
    @JvmField val extra: Any?
    @JvmField val handler: Any?

    constructor(
        invalidation: MutableState<*>,
        layoutScope: k3.h_2,
        onHelpersChanged: Function0<*>,
        model: Any?,
        extra: Any?,
        handler: Any?,
        kind: Int
    ) : super(2) {
        // Stores every argument unchanged, so callers must pass the types the chosen branch casts
        // to. Kind 0 needs model as CardStyle, extra as CardContent and handler as Function1. Kind
        // 2 needs extra as EventHandler, model as FavouriteTeamState and handler as
        // TeamPreferences. Kind 3 needs handler as Navigator, model as ContentItem and extra as
        // HeroCardStyle. Kind 4 needs extra as ContentItem, model as NewsCardStyle and handler as
        // Function1.
        this.kind = kind
        this.state = invalidation
        this.scope = layoutScope
        this.callback = onHelpersChanged
        this.model = model
        this.extra = extra
        this.handler = handler
    }

    /**
     * Fixes kind at 1 and stores values where branch 1 reads them: playerState in model,
     * eventHandler in extra and context in handler. The last two feed the preview's ClickLambda
     * with code 7.
     */
    constructor(
        invalidation: MutableState<*>,
        layoutScope: k3.h_2,
        onHelpersChanged: Function0<*>,
        playerState: PlayerUiState,
        flags: Int,
        eventHandler: EventHandler,
        context: Context
    ) : super(2) {
        this.kind = 1
        this.state = invalidation
        this.scope = layoutScope
        this.callback = onHelpersChanged
        this.model = playerState
        this.extra = eventHandler
        this.handler = context
    }

    /**
     * Fixes kind at 5 with a crossed mapping: transitionSpec goes into handler and transitionScope
     * into callback. The else branch casts them back in that same arrangement.
     */
    constructor(
        transition: z.m1_2<*>,
        targetKey: Any?,
        transitionSpec: Function1<*, *>,
        transitionScope: AnimatedContentTransitionScope<NavBackStackEntry><*>,
        stateHolder: k1.o_2,
        content: composable.ComposableLambda
    ) : super(2) {
        this.kind = 5
        this.state = transition
        this.scope = targetKey
        this.handler = transitionSpec
        this.callback = transitionScope
        this.model = stateHolder
        this.extra = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Branches 0 to 4 each return from inside their block; every other kind value runs the
        // animated-content body.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val layoutScope = this.scope as k3.h_2
                val card = this.extra as CardContent
                val style = this.model as CardStyle
                // When the low two bits of changed equal 2 and x() reports true, K() is called and
                // the body is skipped. For example, changed = 6 gives 6 and 3 = 2, so x() decides;
                // changed = 1 gives 1, so the body runs.
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (state as MutableState<Any?>).value = Unit
                // helpersHash captures layoutScope.b before e() and the children run. The check at
                // the end of the branch compares b against it and hands callback to sideEffect
                // only if b moved. The Unit write to state always happens first on a non-skipped
                // pass.
                val helpersHash = layoutScope.b
                layoutScope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(651862374)
                // Each reference name receives the c() result at its place in this sequence,
                // counting the two calls whose results are not kept. Reordering, adding or
                // removing calls can change which result each name receives.
                val refs = layoutScope.d().e as k3.h_2
                val imageRef = refs.c()
                refs.c()
                val gradientRef = refs.c()
                val titleRef = refs.c()
                val subtitleRef = refs.c()
                refs.c()
                val buttonRef = refs.c()
                // spacing is read once and shared by the title, subtitle and button constraints.
                // For title and subtitle it is also one of the inputs whose change forces a new
                // constraint lambda.
                val spacing = impl.k(LocalSpacing) as Spacing
                impl.Q(-1502990859)
                val showImage = style.showImage
                val textColors = style.textColors
                val modifier = ui.EmptyModifier.INSTANCE
                val empty = runtime.ComposerCompanion.Empty
                // The image is emitted only when style.showImage is true. Its constraint
                // CardConstraints.image has no tracked inputs, so it is taken only when G() yields
                // Empty; otherwise the G() result is used as is.
                if (showImage) {
                    impl.Q(-1502986979)
                    var rememberedImage = impl.G()
                    if (rememberedImage == empty) {
                        rememberedImage = CardConstraints.image
                        impl.a0(rememberedImage)
                    }
                    val imageConstrain = rememberedImage as Function1<Any?, Unit>
                    impl.p(false)
                    // The image modifier attaches imageRef with its constraint, passes 188f and
                    // Color.f to the inner builders, and ends with the shape Styling.imageShape
                    // gives for style.imageCorners.
                    val imageModifier = ph.o_2.l(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.d(k3.h_2.b(modifier, imageRef, imageConstrain), 188f),
                            Color.f, t1.s_2.a
                        ),
                        Styling.imageShape(style.imageCorners, impl)
                    )
                    // card.imageUrl goes straight to RemoteImage, together with a newly
                    // constructed ImageRequestOptions on each pass.
                    Images.RemoteImage(
                        card.imageUrl, imageModifier, ImageRequestOptions(), null, j2.i_2.a, null, false, false, false,
                        0.0f, null, null, null, null, null, impl, 24576, 524264
                    )
                }
                impl.p(false)
                impl.Q(-1502966490)
                // The gradient is drawn only when style.showGradient is set. It receives
                // gradientRef for itself and imageRef as a second reference, with colors from the
                // style's top and bottom values.
                if (style.showGradient) {
                    val overlay = style.gradient
                    GradientOverlay.draw(layoutScope, gradientRef, imageRef, GradientColors(overlay.top, overlay.bottom), impl, 4104)
                }
                impl.p(false)
                impl.Q(-1502950988)
                // The title constraint depends on imageRef and spacing. Because or on Booleans
                // evaluates both sides, both f() checks run on every pass. A new
                // StackedConstraintLambda with index 0 is built when either check returns true or
                // G() yields Empty.
                val titleChanged = impl.f(imageRef) or impl.f(spacing)
                var rememberedTitle = impl.G()
                if (titleChanged || rememberedTitle == empty) {
                    rememberedTitle = StackedConstraintLambda(imageRef, spacing, 0)
                    impl.a0(rememberedTitle)
                }
                val titleConstrain = rememberedTitle as Function1<Any?, Unit>
                impl.p(false)
                val titleModifier = k3.h_2.b(modifier, titleRef, titleConstrain)
                val title = card.title
                val colorsLocal = LocalColors
                // The title color passes the theme's title color through Styling.tint with
                // style.textColors, so it depends on both the theme and the card style.
                val titleColor = Styling.tint((impl.k(colorsLocal) as AppColors).title, textColors, impl)
                val typographyLocal = LocalTypography
                // The title and subtitle calls share the same argument layout. They differ only in
                // text, modifier, color and typography: heading for the title, body for the
                // subtitle.
                v0.f4_2.b(
                    title, titleModifier, titleColor, 0L, 0L, null, 0L, 2, false, 2, 2, null,
                    (impl.k(typographyLocal) as AppTypography).heading, impl, 0, 27696, 38904
                )
                impl.Q(-1502927821)
                // The subtitle is positioned from titleRef rather than imageRef, using
                // StackedConstraintLambda with index 1. It is rebuilt when titleRef or spacing
                // reports a change.
                val subtitleChanged = impl.f(titleRef) or impl.f(spacing)
                var rememberedSubtitle = impl.G()
                if (subtitleChanged || rememberedSubtitle == empty) {
                    rememberedSubtitle = StackedConstraintLambda(titleRef, spacing, 1)
                    impl.a0(rememberedSubtitle)
                }
                val subtitleConstrain = rememberedSubtitle as Function1<Any?, Unit>
                impl.p(false)
                val subtitleModifier = k3.h_2.b(modifier, subtitleRef, subtitleConstrain)
                v0.f4_2.b(
                    card.subtitle, subtitleModifier,
                    Styling.tint((impl.k(colorsLocal) as AppColors).subtitle, textColors, impl), 0L, 0L, null, 0L, 2,
                    false, 2, 2, null, (impl.k(typographyLocal) as AppTypography).body, impl, 0, 27696, 38904
                )
                // Unlike the title and subtitle constraints, the button constraint is built inline
                // on every pass, not kept through G(). It depends on subtitleRef, spacing and the
                // whole style.
                val buttonModifier = k3.h_2.b(modifier, buttonRef, ButtonConstraintLambda(subtitleRef, spacing, style, 0))
                val button = style.button
                // firstTag is the result of T on card.tags cast to Tag?. The button label is its
                // name, or the empty string when it is null. The click goes through ClickLambda
                // built with 0, the Function1 in handler and the card.
                val firstTag = x10.n_2.T(card.tags) as Tag?
                ActionButtons.ActionButton(
                    buttonModifier,
                    ButtonStyle.withOverrides(button, if (firstTag != null) firstTag.name else "", null, null, null, 254),
                    null, ClickLambda(0, this.handler as Function1<Any?, Any?>, card), impl, 448
                )
                impl.p(false)
                // b is compared with the value captured at the start. If the body changed it,
                // callback is passed to sideEffect; otherwise nothing is passed.
                if (layoutScope.b != helpersHash) {
                    app.dispatch.ComposerUtils.sideEffect(this.callback as Function0<Unit>, impl)
                }
                return Unit
            }
            // This branch emits a player area at playerRef and a thumbnail preview at previewRef.
            // Both depend on how the presented video compares with the active playback.
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val layoutScope = this.scope as k3.h_2
                val playerState = this.model as PlayerUiState
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (state as MutableState<Any?>).value = Unit
                val helpersHash = layoutScope.b
                layoutScope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(1862601958)
                val refs = layoutScope.d().e as k3.h_2
                val playerRef = refs.c()
                val previewRef = refs.c()
                // playerState.video may be null. playback is read here but is cast to
                // ActivePlayback only after the video and its id are known to be non-null.
                val currentVideo = playerState.video
                val playback = playerState.playback
                var playerModifier: Modifier? = null
                val differs: Boolean?
                if (currentVideo != null && currentVideo.id != null) {
                    // Requires playback to be an ActivePlayback whenever the video has an id; any
                    // other type throws ClassCastException at this cast.
                    val playingId = (playback as ActivePlayback).id
                    differs = !VideoId.same(playingId, currentVideo.id)
                } else {
                    differs = null
                }
                impl.Q(-1048298995)
                val modifier = ui.EmptyModifier.INSTANCE
                // The player modifier is rebuilt on every pass. It applies differs through
                // Modifiers.applyVisibility first, then attaches playerRef with
                // VideoConstraintLambda(5, playerState), then applies 1.0f and Color.f.
                if (differs != null) {
                    playerModifier = androidx.compose.foundation.layout.c_2.n(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(
                                k3.h_2.b(
                                    Modifiers.applyVisibility(modifier, differs, impl, 6), playerRef,
                                    VideoConstraintLambda(5, playerState)
                                ),
                                1.0f
                            ),
                            Color.f, t1.s_2.a
                        )
                    )
                }
                impl.p(false)
                impl.Q(-1048270062)
                val empty = runtime.ComposerCompanion.Empty
                // This block runs exactly when differs is non-null, because that is the only case
                // in which playerModifier was assigned.
                if (playerModifier != null) {
                    // Sets up a nested constraint layout with its own measurer, inner scope and
                    // constraint set. Each comes from ConstraintHelpers when G() yields Empty and
                    // is taken from G() otherwise.
                    ConstraintHelpers.beginLayoutGroups(-1003410150, 212064437, impl, false)
                    val density = impl.k(m2.d1_2.f) as e3.b_2
                    val rememberedMeasurer = impl.G()
                    val measurer = (if (rememberedMeasurer == empty) ConstraintHelpers.measurer(density, impl) else rememberedMeasurer) as constraint.LayoutScope
                    val rememberedScope = impl.G()
                    val innerScope = (if (rememberedScope == empty) ConstraintHelpers.scope(impl) else rememberedScope) as k3.h_2
                    var rememberedFlag = impl.G()
                    if (rememberedFlag == empty) {
                        // remeasureRequested starts as false. The same state object is handed to
                        // both the measure policy and the invalidate lambda built below.
                        rememberedFlag = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
                        impl.a0(rememberedFlag)
                    }
                    val remeasureRequested = rememberedFlag as MutableState<*>
                    val rememberedSet = impl.G()
                    val constraintSet = (if (rememberedSet == empty) ConstraintHelpers.constraintSet(innerScope, impl) else rememberedSet) as app.constraint.LayoutOwner
                    var rememberedTracker = impl.G()
                    if (rememberedTracker == empty) {
                        // contentTracker starts at Unit and is shared by the measure policy and
                        // PlayerContentLambda. This mirrors how this class receives its own
                        // invalidation state as its first constructor argument.
                        rememberedTracker = app.dispatch.ComposerUtils.mutableStateOf(Unit, a1.x0_2.k)
                        impl.a0(rememberedTracker)
                    }
                    val contentTracker = rememberedTracker as MutableState<*>
                    // The measure policy is rebuilt when h(measurer) or d(257) reports true; the
                    // non-short-circuit or runs both checks on every pass.
                    val policyChanged = impl.h(measurer) or impl.d(257)
                    var rememberedPolicy = impl.G()
                    if (policyChanged || rememberedPolicy == empty) {
                        rememberedPolicy = MeasurePolicyLambda(contentTracker, measurer, constraintSet, remeasureRequested, 16)
                        impl.a0(rememberedPolicy)
                    }
                    val measurePolicy = rememberedPolicy as j2.i0_2
                    var rememberedInvalidate = impl.G()
                    if (rememberedInvalidate == empty) {
                        // InvalidateLambda has no tracked inputs, so it is built only when G()
                        // yields Empty. It becomes the nested content's onHelpersChanged, the
                        // counterpart of callback in this class.
                        rememberedInvalidate = InvalidateLambda(remeasureRequested, constraintSet, 16)
                        impl.a0(rememberedInvalidate)
                    }
                    val onHelpersChanged = rememberedInvalidate as Function0<Unit>
                    val measurerChanged = impl.h(measurer)
                    var rememberedSemantics = impl.G()
                    if (measurerChanged || rememberedSemantics == empty) {
                        rememberedSemantics = SemanticsLambda(measurer, 16)
                        impl.a0(rememberedSemantics)
                    }
                    // The nested content is PlayerContentLambda with kind 3. It receives the
                    // tracker, inner scope and invalidate lambda, the same argument shape as this
                    // class's first three constructor parameters. Semantics come from
                    // SemanticsLambda over the measurer and are rebuilt when h(measurer) reports a
                    // change.
                    j2.z0_2.a(
                        r2.k.a(playerModifier, false, rememberedSemantics as Function1<Any?, Unit>),
                        i1.d_2.c(1200550679, PlayerContentLambda(contentTracker, innerScope, onHelpersChanged, playerState, 3), impl),
                        measurePolicy, impl, 48
                    )
                    impl.p(false)
                }
                impl.p(false)
                // The status-bar inset feeds OffsetLambda(0, topInset), which is rebuilt whenever
                // c(topInset) reports a change.
                val topInset = (impl.k(LocalDeviceInsets) as DeviceInsets).statusBar
                impl.Q(-1048035067)
                // Repeats the id comparison made for differs. The preview appears only when the
                // video and its id are non-null and VideoId.same returns false, which is exactly
                // when differs is true.
                if (currentVideo != null) {
                    val previewId = currentVideo.id
                    if (previewId != null) {
                        val playingId = (playback as ActivePlayback).id
                        if (!VideoId.same(playingId, previewId)) {
                            // The preview modifier starts from 1.78f, adds previewRef with the
                            // inset offset, then LocalSpacing.horizontal with 0.0f, and finally
                            // the card shape from LocalShapes.
                            val previewModifier = androidx.compose.foundation.layout.a_2.d(modifier, 1.78f)
                            impl.Q(-1048028046)
                            val insetChanged = impl.c(topInset)
                            var rememberedOffset = impl.G()
                            if (insetChanged || rememberedOffset == empty) {
                                rememberedOffset = OffsetLambda(0, topInset)
                                impl.a0(rememberedOffset)
                            }
                            val offsetConstrain = rememberedOffset as Function1<Any?, Unit>
                            impl.p(false)
                            val thumbnailModifier = ph.o_2.l(
                                androidx.compose.foundation.layout.a_2.l(
                                    k3.h_2.b(previewModifier, previewRef, offsetConstrain),
                                    (impl.k(LocalSpacing) as Spacing).horizontal, 0.0f, 2
                                ),
                                (impl.k(LocalShapes) as AppShapes).card
                            )
                            // A null thumbnailUrl becomes the empty string, so VideoPreview always
                            // receives a String. Clicks use ClickLambda code 7 with the
                            // EventHandler from extra and the Context from handler.
                            val thumbnailUrl = currentVideo.media.thumbnailUrl
                            Images.VideoPreview(
                                thumbnailModifier, thumbnailUrl ?: "", false,
                                ClickLambda(7, this.extra as EventHandler, this.handler as Context), impl, 384, 0
                            )
                        }
                    }
                }
                impl.p(false)
                impl.p(false)
                if (layoutScope.b != helpersHash) {
                    app.dispatch.ComposerUtils.sideEffect(this.callback as Function0<Unit>, impl)
                }
                return Unit
            }
            // This branch emits a full-size column holding the team grid. A confirm button is
            // added at confirmRef only while the selected team is not Team.NONE.
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val eventHandler = this.extra as EventHandler
                val layoutScope = this.scope as k3.h_2
                val teamState = this.model as FavouriteTeamState
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (state as MutableState<Any?>).value = Unit
                val helpersHash = layoutScope.b
                layoutScope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-1333352665)
                val refs = layoutScope.d().e as k3.h_2
                val gridRef = refs.c()
                val confirmRef = refs.c()
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val colorsLocal = LocalColors
                // The background starts from the shared FillElement and the theme background
                // color. gridRef is attached through FavouriteTeamConstraints.grid, which has no
                // tracked inputs and is taken only when G() yields Empty.
                val backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, (impl.k(colorsLocal) as AppColors).background, t1.s_2.a)
                impl.Q(372634376)
                var rememberedGrid = impl.G()
                val empty = runtime.ComposerCompanion.Empty
                if (rememberedGrid == empty) {
                    rememberedGrid = FavouriteTeamConstraints.grid
                    impl.a0(rememberedGrid)
                }
                val gridConstrain = rememberedGrid as Function1<Any?, Unit>
                impl.p(false)
                val columnModifier = k3.h_2.b(backgroundModifier, gridRef, gridConstrain)
                // The column node is emitted by hand. The measure policy comes from e0.v_2.a with
                // top arrangement and start alignment, keyHash and localMap are read from the
                // composer, and the modifier is materialized before the branch on O chooses
                // between l(nodeFactory) and d0().
                val measurePolicy = e0.v_2.a(layout.Arrangements.top, ui.Alignments.start, impl, 0)
                val keyHash = impl.P
                val localMap = impl.m()
                val materialized = ui.ComposedModifiers.materialize(impl, columnModifier)
                val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                // The node is updated in a fixed order: measure policy, resolved composition
                // locals, composite key hash, then the materialized modifier. The key hash is
                // applied only when O is true or the G() value differs from keyHash.
                app.dispatch.ComposerUtils.updateNode(impl, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (impl.O || impl.G() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
                // The grid receives g0.a_2(3) as cells and an e0.g1_2 built from 2f on three sides
                // plus bottomPadding.
                val cells = g0.a_2(3)
                val gap = 2f
                impl.Q(-1640406602)
                val selected = teamState.selectedTeam
                val none = Team.NONE
                // bottomPadding is Spacing.gridGap when selectedTeam is not Team.NONE and 2f
                // otherwise; with Team.NONE all four values are 2f. The same NONE test decides
                // below whether the confirm button is emitted.
                val bottomPadding = if (!selected.equals(none)) (impl.k(LocalSpacing) as Spacing).gridGap else gap
                impl.p(false)
                k9.r_2.d(
                    cells, null, null, e0.g1_2(gap, gap, gap, bottomPadding), null, null, null, false,
                    TeamGridContent(5, teamState, eventHandler), impl, 0
                )
                impl.p(true)
                impl.Q(372691442)
                // The confirm block runs only for a real selection. It reads selectedTeam again
                // rather than reusing selected.
                if (!teamState.selectedTeam.equals(none)) {
                    // Two brush colors are used: index 0 is Palette.gradientTop and index 1 is the
                    // theme's gradientEnd. They are packed with x10.o_2.p and passed with 14 to
                    // q10.n_2.n.
                    val gradientColors = arrayOfNulls<Color>(2)
                    val top = Palette.gradientTop
                    gradientColors[0] = Color(top)
                    val bottom = (impl.k(colorsLocal) as AppColors).gradientEnd
                    gradientColors[1] = Color(bottom)
                    val brush = q10.n_2.n(14, x10.o_2.p(gradientColors))
                    val gradientModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.a_2.a(ui.EmptyModifier.INSTANCE, brush), 1.0f)
                    val horizontal = 12f
                    // The button modifier applies the brush and 1.0f, then 12f, 24f, 12f and 16f,
                    // then confirmRef with FavouriteTeamConstraints.confirm, which is taken only
                    // when G() yields Empty.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(gradientModifier, horizontal, 24f, horizontal, 16f)
                    impl.Q(372710249)
                    var rememberedConfirm = impl.G()
                    if (rememberedConfirm == empty) {
                        rememberedConfirm = FavouriteTeamConstraints.confirm
                        impl.a0(rememberedConfirm)
                    }
                    val confirmConstrain = rememberedConfirm as Function1<Any?, Unit>
                    impl.p(false)
                    val confirmModifier = k3.h_2.b(paddedModifier, confirmRef, confirmConstrain)
                    // The label is the onboarding_favourite_team_confirm string, and the colors
                    // are the theme's buttonBackground and buttonContent. A click runs
                    // ConfirmTeamLambda with the TeamPreferences from handler, the team state and
                    // the event handler.
                    PrimaryButtons.PrimaryButton(
                        Design.buttonText(n60.k.b0(R.string.onboarding_favourite_team_confirm, impl)), confirmModifier,
                        null, false, ButtonSizes.large, false, null, null,
                        (impl.k(colorsLocal) as AppColors).buttonBackground,
                        (impl.k(colorsLocal) as AppColors).buttonContent, null,
                        ConfirmTeamLambda(this.handler as TeamPreferences, teamState, eventHandler, 2), impl, 0, 0, 3308
                    )
                }
                impl.p(false)
                impl.p(false)
                if (layoutScope.b != helpersHash) {
                    app.dispatch.ComposerUtils.sideEffect(this.callback as Function0<Unit>, impl)
                }
                return Unit
            }
            // This branch emits a background image, an optional gradient with its spacer, an
            // optional tag, a title, a summary, a primary button with a forward arrow and an
            // optional secondary button.
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val navigator = this.handler as Navigator
                val layoutScope = this.scope as k3.h_2
                val item = this.model as ContentItem
                val style = this.extra as HeroCardStyle
                val textColors = style.textColors
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (state as MutableState<Any?>).value = Unit
                val helpersHash = layoutScope.b
                layoutScope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-223632900)
                val refs = layoutScope.d().e as k3.h_2
                val backgroundRef = refs.c()
                val tagRef = refs.c()
                val gradientRef = refs.c()
                val spacerRef = refs.c()
                val titleRef = refs.c()
                val summaryRef = refs.c()
                val primaryRef = refs.c()
                val secondaryRef = refs.c()
                // Four spacing sizes are read once from Design.spacing. They serve as tracked
                // inputs for the text and button constraints below.
                val tiny = Design.spacing(impl).tiny
                val compact = Design.spacing(impl).compact
                val regular = Design.spacing(impl).regular
                val wide = Design.spacing(impl).wide
                impl.Q(-422846728)
                var rememberedHeader = impl.G()
                val empty = runtime.ComposerCompanion.Empty
                if (rememberedHeader == empty) {
                    rememberedHeader = PromoConstraints.header
                    impl.a0(rememberedHeader)
                }
                val headerConstrain = rememberedHeader as Function1<Any?, Unit>
                impl.p(false)
                val modifier = ui.EmptyModifier.INSTANCE
                val headerModifier = k3.h_2.b(modifier, backgroundRef, headerConstrain)
                // item.details may be null, and each value is read from it separately. A null
                // image URL is passed on to Background as null, while a null title or summary is
                // replaced by the empty string.
                val details = item.details
                val imageUrl: String?
                if (details != null) {
                    imageUrl = details.imageUrl()
                } else {
                    imageUrl = null
                }
                PromoViews.Background(headerModifier, style, imageUrl, impl, 64)
                val secondaryButton = style.secondaryButton
                val inactive = style.inactive
                impl.Q(-422832844)
                // With showGradient, a spacer is emitted at spacerRef and the gradient is anchored
                // to it rather than to the background.
                if (style.showGradient) {
                    impl.Q(-422828926)
                    var rememberedSpacer = impl.G()
                    if (rememberedSpacer == empty) {
                        rememberedSpacer = PromoConstraints.heroSpacer
                        impl.a0(rememberedSpacer)
                    }
                    val spacerConstrain = rememberedSpacer as Function1<Any?, Unit>
                    impl.p(false)
                    e0.o_2.a(k3.h_2.b(modifier, spacerRef, spacerConstrain), impl, 0)
                    val overlay = style.gradient
                    GradientOverlay.draw(layoutScope, gradientRef, spacerRef, GradientColors(overlay.top, overlay.bottom), impl, 4104)
                }
                impl.p(false)
                impl.Q(-422808029)
                // The tag is emitted only for a non-empty style.tag, with its constraint built
                // inline from the style, gradientRef and regular. When style.inactive is set,
                // d3.f_2(3) is passed to the tag, title and summary text calls; otherwise null is
                // passed.
                if (style.tag.length > 0) {
                    val tagModifier = k3.h_2.b(modifier, tagRef, TagConstraintLambda(style, gradientRef, regular))
                    v0.f4_2.b(
                        style.tag, tagModifier, Styling.tint(Styling.colors(impl).text, textColors, impl), 0L, 0L,
                        if (inactive) d3.f_2(3) else null, 0L, 2, false, 1, 0, null, Styling.typography(impl).label,
                        impl, 0, 3120, 54776
                    )
                }
                impl.p(false)
                impl.Q(-422773950)
                // The title is constrained against summaryRef and the summary against primaryRef,
                // so each text refers to the element emitted after it. The two TextOffsetLambda
                // instances differ by spacing arguments and index: 0 for the title, 1 for the
                // summary.
                val titleChanged = impl.f(summaryRef) or impl.c(tiny) or impl.c(regular)
                var rememberedTitle = impl.G()
                if (titleChanged || rememberedTitle == empty) {
                    rememberedTitle = TextOffsetLambda(summaryRef, tiny, regular, 0)
                    impl.a0(rememberedTitle)
                }
                val titleConstrain = rememberedTitle as Function1<Any?, Unit>
                impl.p(false)
                val titleModifier = k3.h_2.b(modifier, titleRef, titleConstrain)
                val title: String?
                if (details != null) {
                    title = details.title()
                } else {
                    title = null
                }
                // The title tint starts from palette.muted and the summary tint from palette.body.
                // Both pass through Styling.tint with style.textColors.
                v0.f4_2.b(
                    title ?: "", titleModifier, Styling.tint(Design.palette(impl).muted, textColors, impl), 0L, 0L,
                    if (inactive) d3.f_2(3) else null, 0L, 0, false, 0, 0, null, Design.fonts(impl).headline, impl,
                    0, 0, 65016
                )
                impl.Q(-422751064)
                val summaryChanged = impl.f(primaryRef) or impl.c(wide) or impl.c(regular)
                var rememberedSummary = impl.G()
                if (summaryChanged || rememberedSummary == empty) {
                    rememberedSummary = TextOffsetLambda(primaryRef, wide, regular, 1)
                    impl.a0(rememberedSummary)
                }
                val summaryConstrain = rememberedSummary as Function1<Any?, Unit>
                impl.p(false)
                val summaryModifier = k3.h_2.b(modifier, summaryRef, summaryConstrain)
                val summary: String?
                if (details != null) {
                    summary = details.summary()
                } else {
                    summary = null
                }
                v0.f4_2.b(
                    summary ?: "", summaryModifier, Styling.tint(Design.palette(impl).body, textColors, impl), 0L, 0L,
                    if (inactive) d3.f_2(3) else null, 0L, 2, false, 2, 0, null, Design.fonts(impl).paragraph, impl,
                    0, 3120, 54776
                )
                // hasSecondary is simply secondaryButton != null. Because it is a tracked input of
                // the primary constraint, adding or removing the secondary button rebuilds
                // ButtonOffsetLambda.
                val hasSecondary: Boolean
                if (secondaryButton != null) {
                    hasSecondary = true
                } else {
                    hasSecondary = false
                }
                impl.Q(-422722978)
                // Four checks run on every pass: c(regular), g(hasSecondary), f(secondaryRef) and
                // c(compact). Any true result rebuilds the primary constraint.
                val primaryChanged = impl.c(regular) or impl.g(hasSecondary) or impl.f(secondaryRef) or impl.c(compact)
                var rememberedPrimary = impl.G()
                if (primaryChanged || rememberedPrimary == empty) {
                    rememberedPrimary = ButtonOffsetLambda(regular, hasSecondary, secondaryRef, compact)
                    impl.a0(rememberedPrimary)
                }
                val primaryConstrain = rememberedPrimary as Function1<Any?, Unit>
                impl.p(false)
                val primaryModifier = k3.h_2.b(modifier, primaryRef, primaryConstrain)
                val primaryButton = style.primaryButton
                // The primary button overrides its colors with single-item lists for accent and
                // accentContent plus x10.v_2.d. It shows ic_arrow_forward and on click runs
                // ItemClickLambda with index 0 for the item and navigator.
                val accentColors = PromoViews.singleItemList(ActionButtons.toColor(Design.palette(impl).accent))
                ActionButtons.ActionButton(
                    primaryModifier,
                    ButtonStyle.withOverrides(
                        primaryButton, null,
                        PromoViews.singleItemList(ActionButtons.toColor(Design.palette(impl).accentContent)),
                        x10.v_2.d, accentColors, 31
                    ),
                    R.drawable.ic_arrow_forward, ItemClickLambda(item, navigator, 0), impl, 64
                )
                impl.Q(-422688809)
                // Both tests are equivalent; the null test lets secondaryButton be smart-cast to
                // non-null. The secondary button uses outline and muted colors, has no icon, and
                // uses ItemClickLambda index 1.
                if (hasSecondary && secondaryButton != null) {
                    impl.Q(1006960997)
                    val regularChanged = impl.c(regular)
                    var rememberedOffset = impl.G()
                    if (regularChanged || rememberedOffset == empty) {
                        // OffsetLambda(2, regular) is rebuilt only when c(regular) reports a
                        // change.
                        rememberedOffset = OffsetLambda(2, regular)
                        impl.a0(rememberedOffset)
                    }
                    val secondaryConstrain = rememberedOffset as Function1<Any?, Unit>
                    impl.p(false)
                    val secondaryModifier = k3.h_2.b(modifier, secondaryRef, secondaryConstrain)
                    val mutedColors = PromoViews.singleItemList(ActionButtons.toColor(Design.palette(impl).muted))
                    ActionButtons.ActionButton(
                        secondaryModifier,
                        ButtonStyle.withOverrides(
                            secondaryButton, null,
                            PromoViews.singleItemList(ActionButtons.toColor(Design.palette(impl).outline)),
                            PromoViews.singleItemList(ActionButtons.toColor(Design.palette(impl).muted)),
                            mutedColors, 31
                        ),
                        null, ItemClickLambda(item, navigator, 1), impl, 448
                    )
                }
                impl.p(false)
                impl.p(false)
                if (layoutScope.b != helpersHash) {
                    app.dispatch.ComposerUtils.sideEffect(this.callback as Function0<Unit>, impl)
                }
                return Unit
            }
            // This branch emits an optional gradient with its spacer, a status icon, a thumbnail,
            // a title, a summary and a button with a forward arrow.
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val layoutScope = this.scope as k3.h_2
                val item = this.extra as ContentItem
                val style = this.model as NewsCardStyle
                val textColors = style.textColors
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (state as MutableState<Any?>).value = Unit
                val helpersHash = layoutScope.b
                layoutScope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-224377613)
                val refs = layoutScope.d().e as k3.h_2
                val iconRef = refs.c()
                val imageRef = refs.c()
                val gradientRef = refs.c()
                val spacerRef = refs.c()
                val titleRef = refs.c()
                val summaryRef = refs.c()
                val buttonRef = refs.c()
                // large and medium come from Styling.dimens and feed the constraint lambdas of
                // this branch. Apart from the spacer constraint, all of those lambdas are built
                // inline on every pass.
                val large = Styling.dimens(impl).large
                val medium = Styling.dimens(impl).medium
                impl.Q(-422877357)
                val showGradient = style.showGradient
                val inactive = style.inactive
                val modifier = ui.EmptyModifier.INSTANCE
                if (showGradient) {
                    impl.Q(-422873470)
                    var rememberedSpacer = impl.G()
                    if (rememberedSpacer == runtime.ComposerCompanion.Empty) {
                        rememberedSpacer = PromoConstraints.newsSpacer
                        impl.a0(rememberedSpacer)
                    }
                    val spacerConstrain = rememberedSpacer as Function1<Any?, Unit>
                    impl.p(false)
                    e0.o_2.a(k3.h_2.b(modifier, spacerRef, spacerConstrain), impl, 0)
                    val overlay = style.gradient
                    GradientOverlay.draw(layoutScope, gradientRef, spacerRef, GradientColors(overlay.top, overlay.bottom), impl, 4104)
                }
                impl.p(false)
                // The icon uses MediaOffsetLambda(style, gradientRef, large, medium, titleRef).
                // The thumbnail uses the same class with spacerRef in place of gradientRef and
                // with titleRef placed before medium.
                val iconModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.i(
                        k3.h_2.b(modifier, iconRef, MediaOffsetLambda(style, gradientRef, large, medium, titleRef)),
                        Styling.dimens(impl).large
                    ),
                    Styling.dimens(impl).small, 0.0f, 2
                )
                // style.isError switches the icon from ic_related_news to ic_error. The icon is
                // tinted with Styling.colors.icon.
                v0.g1_2.b(
                    oi.a_2.W(if (style.isError) R.drawable.ic_error else R.drawable.ic_related_news, impl), null,
                    iconModifier, Styling.colors(impl).icon, impl, 48, 0
                )
                // The thumbnail takes 56f and its corner shape from Styling.thumbnailShape for
                // style.imageCorners.
                val imageModifier = ph.o_2.l(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.i(
                            k3.h_2.b(modifier, imageRef, MediaOffsetLambda(style, spacerRef, large, titleRef, medium)),
                            56f
                        ),
                        Color.f, t1.s_2.a
                    ),
                    Styling.thumbnailShape(style.imageCorners, impl)
                )
                val details = item.details
                // Null details and a null imageUrl both yield the empty string here. Branch 3, by
                // contrast, passes null on to Background.
                val imageUrl = details?.imageUrl() ?: ""
                Images.RemoteImage(
                    imageUrl, imageModifier, ImageRequestOptions(), null, j2.i_2.a, null, false, false, false, 0.0f,
                    null, null, null, null, null, impl, 24576, 524264
                )
                // Title placement depends on the style, summaryRef, both spacing values, iconRef
                // and imageRef.
                val titleModifier = k3.h_2.b(
                    modifier, titleRef, NewsTitleConstraintLambda(style, summaryRef, medium, large, iconRef, imageRef)
                )
                val title = details?.title() ?: ""
                v0.f4_2.b(
                    title, titleModifier, Styling.tint(Styling.colors(impl).text, textColors, impl), 0L, 0L,
                    if (inactive) d3.f_2(3) else null, 0L, 2, false, 2, 2, null, Styling.typography(impl).title, impl,
                    0, 27696, 38392
                )
                // The summary follows titleRef with index 0, and the button follows summaryRef
                // with index 1 and the spacing values swapped. The summary gets (medium, large),
                // while the button gets (large, medium).
                val summaryModifier = k3.h_2.b(modifier, summaryRef, NewsTextOffsetLambda(titleRef, medium, style, large, 0))
                val summary = details?.summary() ?: ""
                v0.f4_2.b(
                    summary, summaryModifier, Styling.tint(Styling.colors(impl).text, textColors, impl), 0L, 0L,
                    if (inactive) d3.f_2(3) else null, 0L, 2, false, 2, 2, null, Styling.typography(impl).caption,
                    impl, 0, 27696, 38392
                )
                val buttonModifier = k3.h_2.b(modifier, buttonRef, NewsTextOffsetLambda(summaryRef, large, style, medium, 1))
                val button = style.button
                // The button keeps style.button.text as its label. On click it calls the Function1
                // in handler through ClickLambda code 12 with the item.
                ActionButtons.ActionButton(
                    buttonModifier, ButtonStyle.withOverrides(button, button.text, null, null, null, 254),
                    R.drawable.ic_arrow_forward, ClickLambda(12, this.handler as Function1<Any?, Any?>, item), impl, 64
                )
                impl.p(false)
                if (layoutScope.b != helpersHash) {
                    app.dispatch.ComposerUtils.sideEffect(this.callback as Function0<Unit>, impl)
                }
                return Unit
            }
            else -> {
                // Renders one animated-content child for the target key in scope. Reached by kind
                // 5 and by any unhandled kind, so the fields must then hold the
                // transition-constructor values.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val transitionSpec = this.handler as Function1<Any?, Any?>
                val transitionScope = this.callback as AnimatedContentTransitionScope<NavBackStackEntry><*>
                val transition = state as z.m1_2<*>
                // Here && means x() is consulted only when the low bits of changed equal 2. Both
                // paths fall through to return Unit.
                if ((changed and 3) == 2 && (composer as app.dispatch.ComposerImpl).x()) {
                    composer.K()
                } else {
                    val impl = composer as app.dispatch.ComposerImpl
                    // The content transform comes from invoking transitionSpec with the scope, but
                    // only when G() yields Empty. Later passes keep using the G() result.
                    var rememberedTransform = impl.G()
                    val empty = runtime.ComposerCompanion.Empty
                    if (rememberedTransform == empty) {
                        rememberedTransform = transitionSpec.invoke(transitionScope) as y.u_2
                        impl.a0(rememberedTransform)
                    }
                    val transform = rememberedTransform as y.u_2
                    val segment = transition.f()
                    val currentState = transition.d
                    val target = segment.c()
                    val key = this.scope
                    // g(target == key) tracks whether this key is the current segment target. When
                    // that check or Empty triggers a rebuild, the exit is ExitTransition.b if the
                    // key is the target and the spec's b otherwise. For example, key A with target
                    // A gives ExitTransition.b.
                    val targetChanged = impl.g(target == key)
                    var rememberedSizeTransform = impl.G()
                    if (targetChanged || rememberedSizeTransform == empty) {
                        rememberedSizeTransform = if (transition.f().c() == key) ExitTransition.b else (transitionSpec.invoke(transitionScope) as y.u_2).b
                        impl.a0(rememberedSizeTransform)
                    }
                    val exit = rememberedSizeTransform as ExitTransition
                    var rememberedChildData = impl.G()
                    if (rememberedChildData == empty) {
                        // childData is created once from key == currentState.value. Its d.value is
                        // then overwritten with the same comparison on every pass, so it follows
                        // the current state.
                        rememberedChildData = y.h_2(key == currentState.value)
                        impl.a0(rememberedChildData)
                    }
                    val childData = rememberedChildData as y.h_2
                    val enter = transform.a
                    val transformChanged = impl.h(transform)
                    var rememberedMeasure = impl.G()
                    if (transformChanged || rememberedMeasure == empty) {
                        // The measure lambda wraps the transform and is rebuilt when h(transform)
                        // reports a change. It is applied through
                        // androidx.compose.ui.layout.a_2.b, and childData is then added with j.
                        rememberedMeasure = e0.y1_2(4, transform)
                        impl.a0(rememberedMeasure)
                    }
                    val measure = rememberedMeasure as Function3<Any?, Any?, Any?, Any?>
                    val layoutModifier = androidx.compose.ui.layout.a_2.b(ui.EmptyModifier.INSTANCE, measure)
                    val isTarget = key == currentState.value
                    childData.d.value = isTarget
                    val contentModifier = layoutModifier.j(childData)
                    val sameTransition = state as z.m1_2<*>
                    val keyChanged = impl.h(key)
                    var rememberedVisible = impl.G()
                    // visible is KeyLambda(2, key), rebuilt when h(key) reports a change.
                    // rememberedExit wraps exit with code 27 and is rebuilt when f(exit) does.
                    if (keyChanged || rememberedVisible == empty) {
                        rememberedVisible = KeyLambda(2, key)
                        impl.a0(rememberedVisible)
                    }
                    val visible = rememberedVisible as Function1<Any?, Any?>
                    val exitChanged = impl.f(exit)
                    var rememberedExit = impl.G()
                    if (exitChanged || rememberedExit == empty) {
                        rememberedExit = a1.w1_2(27, exit)
                        impl.a0(rememberedExit)
                    }
                    // The child receives the transition, visibility lambda, modifier, the
                    // transform's enter and the chosen exit. Its content is y.d_2 over the
                    // stateHolder, key, scope and the ComposableLambda stored in extra.
                    androidx.compose.animation.a_2.a(
                        sameTransition, visible, contentModifier, enter, exit,
                        rememberedExit as Function2<Any?, Any?, Any?>,
                        i1.d_2.c(-616195562, y.d_2(this.model as k1.o_2, key, transitionScope, this.extra as composable.ComposableLambda), impl),
                        impl, 12582912
                    )
                }
                return Unit
            }
        }
    }
}
