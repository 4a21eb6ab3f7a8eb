/*
 * Adapts one class to several composable content lambdas that take padding, a composer and change
 * flags, and picks the body by the integer kind set at construction. The four stored slots hold
 * that body's captured inputs. Each kind casts them to its own types, so a slot of the wrong type
 * fails with ClassCastException only when that branch runs. Kinds 2, 3 and 4 compare the incoming
 * padding with the composer before deciding to skip, kind 0 and the default kind skip on their
 * flags alone, and kind 1 never skips. Remembered values are read positionally inside replace
 * groups, so the order of those reads must stay the same between compositions.
 */
package app.ui5

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityHelper
import androidx.compose.foundation.Backgrounds
import androidx.compose.foundation.layout.Fills
import androidx.compose.foundation.layout.Modifiers
import app.animation.core.tween
import app.animation.fadeIn
import app.cards.ConstraintContent
import app.cards.ItemClickAction
import app.colors.ScreenColors
import app.colors.ScreenColorsLocal
import app.common.ListScreenState
import app.components.CommonComponents
import app.constraint.ConstraintHelpers
import app.constraintlayout.DesignInfo
import app.constraintlayout.InlineMeasurePolicy
import app.constraintlayout.RemeasureAction
import app.content.card.ContentItemsCardConfig
import app.content5.Video
import app.coroutines.CoroutineScope
import app.dispatch.Modifier
import app.effects.NavigationAction
import app.fieldref.VideoPlayerState
import app.foundation.PaddingValues
import app.foundation.PaddingValuesImpl
import app.frame.Frames
import app.game.AuthAction
import app.game.GameHubState
import app.game.RetryAction
import app.graphics.Shapes
import app.layout.InlineConstraintSet
import app.layout.LayoutScope
import app.layout.Measurer
import app.layoutnode.Layouts
import app.layoutnode.MeasurePolicy
import app.lazy.LazyListState
import app.material.HostState
import app.material3.IconButtons
import app.menu.MenuAction
import app.navigation.GameHubContent
import app.navigation.Navigator
import app.options.ScreenOptions
import app.platform.PlatformLocals
import app.resources.Strings
import app.dispatch.ComposerImpl
import app.runtime.Composers
import app.runtime.SnapshotStates
import app.runtime.StatePolicies
import app.runtime.internal.ComposableLambdas
import app.screens.ScreenUiState
import app.selection.TeamSelection
import app.semantics.Semantics
import app.shared.SharedComposables
import app.status.StatusState
import app.team.TeamUiEntity
import app.teamhub.TeamChangeAction
import app.teamhub.TeamHubIcons
import app.teamhub.TeamMenuIcon
import app.teamhub.TeamUiEntityHolder
import app.theme.AppColors
import app.theme.Dimensions
import app.theme.Palette
import app.theme.ThemeColors
import app.theme.ThemeDimensions
import app.theme.ThemeTypography
import app.theme.Typography
import app.tracking.ScreenTracker
import app.ui5.common.NewsCard
import com.telvidor.main.R
import com.telvidor.main.play.screens.GameViewModel
import java.io.Serializable
import unnamed.LoadingAction
import unnamed.WebContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

/**
 * The primary constructor is private, and the meaning of primary, secondary, tertiary and
 * quaternary depends entirely on kind; the public constructors below are the only way to fill
 * them.
 */
@Suppress("UNCHECKED_CAST")
class ComposableContent private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Takes the secondary value before the primary one and swaps them back when delegating, so the
     * Serializable argument always lands in the secondary slot.
     */
    constructor(
        kind: Int,
        secondary: Serializable?,
        primary: Any?,
        tertiary: Any?,
        quaternary: Any?,
    ) : this(kind, primary, secondary as Any?, tertiary, quaternary)

    /**
     * Always builds kind 3 and stores state as primary, options as secondary, tracker as tertiary
     * and onEvent as quaternary, which is the layout the kind 3 branch casts back.
     */
    constructor(
        state: ScreenUiState,
        onEvent: (Any?) -> Any?,
        options: ScreenOptions,
        tracker: ScreenTracker,
    ) : this(3, state as Any?, options as Any?, tracker, onEvent)

    /**
     * p2 is always the composer. p3 is read as the change flags by every branch that checks for
     * skipping. p1 is used as padding only by kinds 2, 3 and 4; the other kinds ignore it.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                // Of the bits kept by 0x51, only 16 may be set for a skip; for example, changed =
                // 18 masks to 16 and may skip, while changed = 17 masks to 17 and always
                // recomposes.
                val changed = (p3 as Number).toInt()
                // Nothing to recompose when the inputs are unchanged and the composer may skip
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val state = primary as VideoPlayerState
                val videos = state.videoUiEntity.items as Iterable<Video>
                // Every card shares the same hero title, hero subtitle and the config returned by
                // copyWithoutDisplayTags. Only the video and its ItemClickAction, which binds
                // onVideoClick to that one video, differ from card to card.
                val heroTitle = secondary as String?
                val heroSubtitle = tertiary as String?
                val onVideoClick = quaternary as (Any?) -> Any?
                videos.map { video ->
                    NewsCard(
                        null,
                        video,
                        heroTitle,
                        heroSubtitle,
                        ContentItemsCardConfig.copyWithoutDisplayTags(state.contentItemsCardConfig),
                        ItemClickAction(6, onVideoClick, video),
                        composer,
                        32832,
                        1,
                    )
                }
            }
            1 -> {
                val composer = p2 as Composer
                val state = primary as ListScreenState
                val navigator = secondary as Navigator
                val listState = tertiary as LazyListState
                val padding = quaternary as PaddingValues
                // Only the top and bottom insets come from the incoming padding. Both horizontal
                // sides use the theme's horizontalPadding, so start always equals end.
                val top = padding.topPadding()
                val bottom = padding.bottomPadding()
                val dimensions = ThemeDimensions.local
                val impl = composer as ComposerImpl
                val start = (impl.consume(dimensions) as Dimensions).horizontalPadding
                val end = (impl.consume(dimensions) as Dimensions).horizontalPadding
                val contentPadding = PaddingValuesImpl(start, top, end, bottom)
                // The list takes its background and content colors from the state's team colors
                // rather than from the app theme used by the other kinds.
                val colors = state.teamColors
                CommonComponents.listContent(
                    state,
                    navigator,
                    listState,
                    contentPadding,
                    colors.background,
                    colors.content,
                    composer,
                    8,
                )
            }
            2 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val state = primary as StatusState
                // When the padding bits (0xe) are zero, the padding's change status is unknown, so
                // the composer compares it and records 4 for changed or 2 for the same; for
                // example, changed = 16 with an equal padding gives dirty = 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // A masked value of 18 means the padding is the same and no other checked input
                // changed. The body is skipped only then, and only while the composer is skipping.
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fill = Fills.fillMaxSize
                    val paddedModifier = Modifiers.padding(fill, innerPadding)
                    val isLoading = state.isLoading
                    val error = state.error
                    val hasError = error != null
                    val colorsLocal = ThemeColors.local
                    val impl = composer as ComposerImpl
                    val background = (impl.consume(colorsLocal) as AppColors).background
                    val content = (impl.consume(colorsLocal) as AppColors).content
                    // The retry callback is remembered once with no keys, so the same
                    // LoadingAction(25) instance is reused on every recomposition.
                    impl.startReplaceGroup(-1408195644)
                    var onRetry = impl.rememberedValue()
                    if (onRetry === Composers.Empty) {
                        onRetry = LoadingAction(25)
                        impl.updateRememberedValue(onRetry)
                    }
                    val retry = onRetry as () -> Any?
                    impl.endReplaceGroup()
                    // The loading component is always emitted with the current loading and error
                    // flags, while the content frame below is added only after loading finishes
                    // without an error.
                    CommonComponents.loadingContent(
                        paddedModifier,
                        isLoading,
                        hasError,
                        background,
                        content,
                        retry,
                        impl,
                        196608,
                        0,
                    )
                    if (!state.isLoading && error == null) {
                        val contentModifier = Modifiers.padding(fill, innerPadding)
                        // The navigator, host state and scope slots are cast only on this path, so
                        // a wrong type there surfaces only once content is actually shown.
                        val navigator = secondary as Navigator
                        val hostState = tertiary as HostState
                        val scope = quaternary as CoroutineScope
                        // Every optional frame argument is passed as null or false. The WebContent
                        // lambda receives the navigator, the status state, the host state and the
                        // coroutine scope.
                        Frames.contentFrame(
                            contentModifier,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            WebContent(1, navigator, state, hostState, scope),
                            impl,
                            0,
                            254,
                        )
                    }
                }
            }
            3 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Does the same padding check as kind 2, but the 0x5b mask is applied here, so
                // dirty holds only the checked bits when compared with 18.
                val dirty = (
                    if ((changed and 0xe) == 0) {
                        changed or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                    } else {
                        changed
                    }
                    ) and 0x5b
                if (dirty == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The layout fills the available size inside the padding and paints the
                // ScreenColors background as a rectangle.
                val paddedModifier = Modifiers.padding(Fills.fillMaxSize, padding)
                val screenColors = ScreenColorsLocal.local
                val impl = composer as ComposerImpl
                val backgroundModifier = Backgrounds.background(
                    paddedModifier,
                    (impl.consume(screenColors) as ScreenColors).background,
                    Shapes.rectangle,
                )
                val state = primary as ScreenUiState
                val onEvent = quaternary as (Any?) -> Any?
                val options = secondary as ScreenOptions
                val tracker = tertiary as ScreenTracker
                // Opens the groups that scope the remembered slots read below.
                ConstraintHelpers.startGroups(-1003410150, 212064437, impl, false)
                val density = impl.consume(PlatformLocals.density) as Density
                // Each rememberedValue call reads the next slot. The order must stay fixed:
                // measurer, scope, remeasure flag, constraint set, content tracker, measure
                // policy, remeasure callback, design info. The measurer is created from the
                // current density only when its slot is empty.
                val cachedMeasurer = impl.rememberedValue()
                val empty = Composers.Empty
                val measurer = (
                    if (cachedMeasurer === empty) ConstraintHelpers.createMeasurer(density, impl) else cachedMeasurer
                    ) as Measurer
                val cachedScope = impl.rememberedValue()
                val layoutScope = (
                    if (cachedScope === empty) ConstraintHelpers.createScope(impl) else cachedScope
                    ) as LayoutScope
                var remeasureRequester = impl.rememberedValue()
                if (remeasureRequester === empty) {
                    // This boolean state starts as false and is shared by the measure policy and
                    // the remeasure callback, both of which are built from it below.
                    remeasureRequester = SnapshotStates.mutableStateOf(false, StatePolicies.defaultPolicy)
                    impl.updateRememberedValue(remeasureRequester)
                }
                val remeasureState = remeasureRequester as MutableState
                val cachedSet = impl.rememberedValue()
                val constraintSet = (
                    if (cachedSet === empty) ConstraintHelpers.createConstraintSet(layoutScope, impl) else cachedSet
                    ) as InlineConstraintSet
                var contentTracker = impl.rememberedValue()
                if (contentTracker === empty) {
                    // Holds Unit. The measure policy and ConstraintContent both receive this same
                    // state object.
                    contentTracker = SnapshotStates.mutableStateOf(Unit, StatePolicies.trackingPolicy)
                    impl.updateRememberedValue(contentTracker)
                }
                val contentState = contentTracker as MutableState
                // The measure policy is rebuilt whenever the measurer instance changes; otherwise
                // the remembered policy is reused.
                val policyChanged = impl.changedInstance(measurer) or impl.changed(257)
                var measurePolicy = impl.rememberedValue()
                if (policyChanged || measurePolicy === empty) {
                    measurePolicy = InlineMeasurePolicy(contentState, measurer, constraintSet, remeasureState, 2)
                    impl.updateRememberedValue(measurePolicy)
                }
                val policy = measurePolicy as MeasurePolicy
                var onRemeasure = impl.rememberedValue()
                // The remeasure callback is remembered once with no keys and closes over the
                // remeasure flag and the constraint set.
                if (onRemeasure === empty) {
                    onRemeasure = RemeasureAction(remeasureState, constraintSet, 2)
                    impl.updateRememberedValue(onRemeasure)
                }
                val remeasure = onRemeasure as () -> Any?
                val measurerChanged = impl.changedInstance(measurer)
                var designInfo = impl.rememberedValue()
                // DesignInfo depends only on the measurer, so it is rebuilt when the measurer
                // instance changes. It is then attached as a semantics lambda on the background
                // modifier.
                if (measurerChanged || designInfo === empty) {
                    designInfo = DesignInfo(measurer, 2)
                    impl.updateRememberedValue(designInfo)
                }
                // The content is the remembered ConstraintContent lambda, which receives the
                // shared tracker state, the layout scope and the remeasure callback along with the
                // screen state, event callback, options and tracker. Measuring is done by the
                // policy built above.
                Layouts.layout(
                    Semantics.semantics(backgroundModifier, false, designInfo as (Any?) -> Any?),
                    ComposableLambdas.rememberLambda(
                        1200550679,
                        ConstraintContent(contentState, layoutScope, remeasure, state, onEvent, options, tracker),
                        impl,
                    ),
                    policy,
                    impl,
                    48,
                )
                impl.endReplaceGroup()
            }
            4 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val state = primary as GameHubState
                val context = quaternary as Context
                val navigator = secondary as Navigator
                // Uses the same padding comparison and 0x5b skip test as kind 2.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // isAuthorized is nullable and has three outcomes: true shows the hub, false
                    // shows the sign-in prompt, and null shows a loading indicator. Each outcome
                    // uses its own replace group key.
                    val authorized = state.isAuthorized
                    if (authorized == true) {
                        val impl = composer as ComposerImpl
                        impl.startReplaceGroup(1177196801)
                        // The hub content fades in over 500 ms and is visible only while the state
                        // is neither loading nor in error. The view model comes from the tertiary
                        // slot.
                        AnimatedVisibilityHelper.animatedVisibility(
                            !state.isLoading && state.error == null,
                            null,
                            fadeIn(tween(500)),
                            null,
                            null,
                            ComposableLambdas.rememberLambda(
                                -360603286,
                                GameHubContent(paddingValues, tertiary as GameViewModel, context, 14),
                                impl,
                            ),
                            impl,
                            196992,
                            26,
                        )
                        impl.endReplaceGroup()
                    } else {
                        val unauthorized = authorized == false
                        val modifier = Modifier
                        if (unauthorized) {
                            val impl = composer as ComposerImpl
                            impl.startReplaceGroup(1177211155)
                            // The login and register buttons get the same navigator and context
                            // and differ only in the AuthAction kind: 0 with the login label and 1
                            // with the register label.
                            SharedComposables.unauthorizedMessage(
                                Modifiers.padding(modifier, paddingValues).then(Fills.fillMaxSize),
                                Strings.stringResource(R.string.game_hub_unauthorized_title, impl),
                                Strings.stringResource(R.string.game_hub_unauthorized_message, impl),
                                Strings.stringResource(R.string.game_hub_unauthorized_login, impl),
                                AuthAction(navigator, context, 0),
                                Strings.stringResource(R.string.game_hub_unauthorized_register, impl),
                                AuthAction(navigator, context, 1),
                                impl,
                                0,
                            )
                            impl.endReplaceGroup()
                        } else {
                            val impl = composer as ComposerImpl
                            impl.startReplaceGroup(1177233558)
                            val contentModifier = Modifiers.padding(modifier, paddingValues).then(Fills.fillMaxSize)
                            impl.startReplaceGroup(1177240705)
                            // The retry action is rebuilt only when the navigator changes;
                            // otherwise the remembered instance is reused.
                            val navigatorChanged = impl.changed(navigator)
                            var onRetry = impl.rememberedValue()
                            if (navigatorChanged || onRetry === Composers.Empty) {
                                onRetry = RetryAction(navigator, 1)
                                impl.updateRememberedValue(onRetry)
                            }
                            val retry = onRetry as () -> Any?
                            impl.endReplaceGroup()
                            // Forces the loading state with no error and passes zero for both
                            // colors.
                            CommonComponents.loadingContent(contentModifier, true, false, 0L, 0L, retry, impl, 432, 24)
                            impl.endReplaceGroup()
                        }
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val navigator = secondary as Navigator
                val state = primary as TeamUiEntityHolder
                // Only the 0x51 bits are checked here, as in kind 0, so skipping depends on the
                // flags and on the composer alone.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-586764715)
                    // The team header is only shown once a team has been chosen
                    if (state.team != TeamUiEntity.EMPTY) {
                        // The header takes the team's logo URL through teamImage and the theme
                        // icon color for both text and icon. Palette.highlight is the accent, and
                        // the team-change drawable is the trailing icon.
                        val image = SharedComposables.teamImage(state.team.logoUrl)
                        val textStyle = (impl.consume(ThemeTypography.local) as Typography).headline
                        val colorsLocal = ThemeColors.local
                        val textColor = (impl.consume(colorsLocal) as AppColors).icon
                        val iconTint = (impl.consume(colorsLocal) as AppColors).icon
                        val highlight = Palette.highlight
                        val changeIcon: Int? = R.drawable.ic_team_change
                        impl.startReplaceGroup(-586748852)
                        // The change-team callback is remembered keyed on the navigator, so a new
                        // navigator produces a new TeamChangeAction.
                        val navigatorChanged = impl.changed(navigator)
                        var onChangeTeam = impl.rememberedValue()
                        if (navigatorChanged || onChangeTeam === Composers.Empty) {
                            onChangeTeam = TeamChangeAction(navigator, 1)
                            impl.updateRememberedValue(onChangeTeam)
                        }
                        val changeTeam = onChangeTeam as () -> Any?
                        impl.endReplaceGroup()
                        CommonComponents.teamHeader(
                            image,
                            null,
                            textStyle,
                            false,
                            null,
                            false,
                            null,
                            textColor,
                            highlight,
                            0.0f,
                            iconTint,
                            changeIcon,
                            changeTeam,
                            impl,
                            0,
                        )
                    }
                    // This group closes outside the if, so it is balanced whether or not the
                    // header was drawn.
                    impl.endReplaceGroup()
                    // The menu button is shown even when no team is chosen. MenuAction receives
                    // the selection, the holder state and the navigator.
                    val selection = tertiary as TeamSelection
                    val menuAction = MenuAction(selection, state, navigator, 6)
                    // Both icon buttons are sized 40 and use the theme icon color as content color
                    // over the default IconButtons colors.
                    val buttonSize = 40f
                    val modifier = Modifier
                    val sizedModifier = Fills.size(modifier, buttonSize)
                    val buttonColors = IconButtons.colors(impl)
                    val colorsLocal = ThemeColors.local
                    IconButtons.iconButton(
                        menuAction,
                        sizedModifier,
                        false,
                        buttonColors.copy(contentColor = (impl.consume(colorsLocal) as AppColors).icon),
                        ComposableLambdas.rememberLambda(233888741, TeamMenuIcon(state, 1), impl),
                        impl,
                        196656,
                        20,
                    )
                    val context = quaternary as Context
                    // The settings button's click is NavigationAction kind 16 with the navigator
                    // and context.
                    IconButtons.iconButton(
                        NavigationAction(16, navigator, context),
                        Fills.size(modifier, buttonSize),
                        false,
                        IconButtons.colors(impl).copy(contentColor = (impl.consume(colorsLocal) as AppColors).icon),
                        TeamHubIcons.settings,
                        impl,
                        196656,
                        20,
                    )
                }
            }
        }
    }
}
