/*
 * Draws one of many Compose content bodies, chosen by kind. Each body casts receiver and capture
 * to the types it needs; invoke receives the scope, the Composer and the changed flags as untyped
 * arguments. All bodies except kind 6 and the fallback branch first test the changed flags and
 * return early while the composer is skipping. Every body except the fallback returns Unit; the
 * fallback returns a bordered Modifier. Several bodies emit a layout node by hand or build a
 * constraint layout from a run of remembered slots, so rememberedValue reads and group starts and
 * ends must keep their written order. Kind 19 is handed to relatedSectionContent, which draws the
 * related section of a single content model.
 */
package app.ui

import app.dispatch.g1_2
import app.dispatch.ComposerImpl
import actions.ActionContentLambda
import actions.ActionHandler
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import apptheme.AppColors
import apptheme.AppThemeLocals
import apptheme.AppTypography
import borderstyle.BorderStyle
import cards.CardItem
import cardviews.CardViews
import clicks.ClickLambda
import com.telvidor.main.R
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import com.telvidor.main.main.MainActivity
import components.CommonComponents
import constraints.ConstraintHelpersLambda
import constraints.ConstraintMeasurePolicyLambda
import constraints.ConstraintSemanticsLambda
import designsystem.Colors
import designsystem.ColorsLocal
import designsystem.Spacing
import designsystem.SpacingLocal
import designsystem.Typography
import designsystem.TypographyLocal
import details.DetailsState
import detailslayout.DetailsLayoutLambda
import e0.s0
import e0.v1_2
import e0.z1_2
import effects.Effects
import filters.FilterModel
import headers.HeaderModel
import app.tasks3.z0_2
import listitems.ListItems
import app.dispatch3.d1_2
import mainscreen.MainScreens
import garremex.MatchDividerLayoutLambda
import garremex.MatchInfoLayoutLambda
import garremex.PagerPageLambda
import garremex.TabEffectLambda
import garremex.TabsLambda
import matches.Match
import matchheader.MatchHeaders
import matchinfo.MatchInfoCards
import app.dispatch4.GarreMexState
import matchtabs.MatchTab
import multicontent.MultiContentModel
import navigation.DestinationNavigator
import app.ui.tabs.NavigationHandler
import related.ArticleKind
import related.ExternalKind
import related.GalleryKind
import related.GallerySource
import related.NewsSource
import related.RelatedItem
import related.VideoKind
import related.VideoSource
import relatedui.RelatedCards
import relatedui.RelatedClickLambda
import relatedui.RelatedList
import screenstate.ScreenState
import screenstate.ScreenStateLambda
import shared.SharedComposables
import singlecontent.SingleContentModel
import app.entity.MatchStatus
import styling.StyleResolver
import t1.s_2
import tabindicator.TabIndicatorLambda
import texts.UiTexts
import tracking.EventTracker
import tracking.EventTrackerLocal
import app.widgets.UiText
import ui.b4_2
import app.material.TextComposables
import videoactions.VideoPlayerLambda
import videoplayer.VideoPlayerScreens
import webconfig.WebViewConfig
import webpage.WebPageState
import a1.x0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.CoroutineScope

// Several composable content lambdas share this class; [kind] selects which body runs.
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Draws the related section for the SingleContentModel in receiver. It keeps only article,
     * video and gallery items, and emits nothing at all, title included, when none remain. The
     * click handler is the NavigationHandler in capture, wrapped in RelatedClickLambda with
     * variant 1; kind 18 uses variant 0 for its cards. Invoking a lambda of kind 19 with a
     * receiver that is not a SingleContentModel fails at the cast with ClassCastException.
     */
    private fun relatedSectionContent(scope: Any?, composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as Composer
        val changedFlags = (changed as Number).toInt()
        val model = this.receiver as SingleContentModel
        val related = model.related
        // The body is skipped only when the masked flags equal 16 and the composer reports
        // skipping. For example, flags 16 give 16 and 0x51 = 16, so a skipping composer jumps to
        // the group end. Flags 17 give 17 and the section is drawn again.
        if ((changedFlags and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // External items are dropped here, unlike kind 18, which also keeps ExternalKind. An
            // item whose kind is none of the three listed types never reaches the list or counts
            // toward the emptiness check.
            val items = (related.items() as Iterable<RelatedItem>).filter {
                val itemKind = it.kind
                itemKind is ArticleKind || itemKind is VideoKind || itemKind is GalleryKind
            }
            // The emptiness check comes before the title, so a source holding only external items
            // shows neither a heading nor an empty list.
            if (!items.isEmpty()) {
                val title: String
                // Each title choice sits in its own replace group with its own key. If the source
                // type changes between compositions, the group's slots are replaced instead of
                // another branch's slots being reused.
                if (related is NewsSource) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1974154936)
                    title = n60.k.b0(R.string.single_content_hero_related_section_news_title, composerImpl)
                    composerImpl.endReplaceGroup()
                } else if (related is GallerySource) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1974150645)
                    title = n60.k.b0(R.string.single_content_hero_related_section_gallery_title, composerImpl)
                    composerImpl.endReplaceGroup()
                } else if (related is VideoSource) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1974146359)
                    title = n60.k.b0(R.string.single_content_hero_related_section_video_title, composerImpl)
                    composerImpl.endReplaceGroup()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1068876501)
                    title = n60.k.b0(R.string.single_content_hero_related_section_news_title, composerImpl)
                    composerImpl.endReplaceGroup()
                }
                // The title modifier starts at full width and gets horizontalPadding from the
                // spacing local with zero as the second padding value; c_2.n is then applied to
                // the result.
                val fullWidth = androidx.compose.foundation.layout.c_2.c(ui.EmptyModifier.INSTANCE, 1.0f)
                val spacingLocal = SpacingLocal.LocalSpacing
                val composerImpl = composer as ComposerImpl
                val titleModifier = androidx.compose.foundation.layout.c_2.n(
                    androidx.compose.foundation.layout.a_2.l(
                        fullWidth,
                        (composerImpl.consume(spacingLocal) as Spacing).horizontalPadding, 0.0f, 2,
                    ),
                )
                val titleStyle = (composerImpl.consume(AppThemeLocals.LocalAppTypography) as AppTypography).sectionTitle
                // Title color is the app colors' sectionTitle and the style is the app
                // typography's sectionTitle. Both are read through composition locals during this
                // composition, so a theme change recomposes them.
                TextComposables.text(
                    title, titleModifier, (composerImpl.consume(AppThemeLocals.LocalAppColors) as AppColors).sectionTitle,
                    0L, 0L, null, 0L, 0, false, 1, 0, null, titleStyle, composer, 0, 3072, 57336,
                )
                // The list gets the same filtered items that decided whether the title was shown,
                // so the heading and the list always agree on emptiness.
                val listConfig = model.config.listConfig
                val handler = this.capture as NavigationHandler
                RelatedList.RelatedListSection(items, listConfig, RelatedClickLambda(handler, 1), composer, 72)
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. Each branch casts receiver and capture to its own types, so a lambda
     * built with one kind and values meant for another fails with ClassCastException when invoked.
     * empty is the value rememberedValue returns for a slot that was never filled. Comparing
     * against it with === tells a first composition from a later one throughout the branches.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        val empty: x0_2 = runtime.ComposerCompanion.Empty
        val modifierCompanion = ui.EmptyModifier.INSTANCE
        // Only kind 11 reads this value, as the bit it sets when its padding check returns false.
        val unchangedFlag = 2
        // Kinds outside 0 to 19, negative ones included, fall to the else branch, which returns a
        // Modifier rather than Unit.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 0 resolves the UiText in receiver against the current composer and shows it
                // with the TextStyle in capture. Every other text parameter is passed as its zero
                // or null value.
                TextComposables.text(
                    (receiver as UiText).resolve(composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    capture as TextStyle, composer, 0, 0, 65534,
                )
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val actions = receiver as ActionHandler
                val context = capture as Context
                // Kind 1 passes a ClickLambda, variant 1, holding the ActionHandler from receiver
                // and the Context from capture, to n60.k.i.
                n60.k.i(0L, null, ClickLambda(actions, context, 1), composer, 0, 3)
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 2 draws a skip button with the generic skip string and the ic_skip icon.
                // c_2.d sizes the modifier with 40, and a_2.n adds horizontalPadding and
                // endPadding from the spacing local, with zero for the two other padding values.
                val sized = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 40)
                val spacingLocal = SpacingLocal.LocalSpacing
                val composerImpl = composer as ComposerImpl
                val padded = androidx.compose.foundation.layout.a_2.n(
                    sized, (composerImpl.consume(spacingLocal) as Spacing).horizontalPadding, 0.0f,
                    (composerImpl.consume(spacingLocal) as Spacing).endPadding, 0.0f, 10,
                )
                val skipText = UiTexts.fromResource(R.string.generic_skip)
                // Text color is the theme accent and the style is the typography's button style.
                // Both are read from composition locals, so the button follows theme changes.
                val accent = (composerImpl.consume(ColorsLocal.LocalColors) as Colors).accent
                val buttonStyle = (composerImpl.consume(TypographyLocal.LocalTypography) as Typography).button
                val skipIcon: Int? = R.drawable.ic_skip
                val tracker = receiver as EventTracker
                val actions = capture as ActionHandler
                // The click goes through ClickLambda variant 6, which holds the EventTracker from
                // receiver and the ActionHandler from capture.
                CommonComponents.IconTextButton(
                    skipText, padded, buttonStyle, false, accent, null, false, null, null, skipIcon,
                    ClickLambda(6, tracker, actions), composer, 3072, 0, 992,
                )
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 3 emits a layout node by hand. The node gets a measure policy, the current
                // composition locals, the composite key hash and the materialized modifier, in
                // that order. MainScreen is then composed as its child, and endNode closes the
                // node.
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val insetsCache = v1_2.u
                // The box modifier fills the size and is combined by z1_2.a with s0.e(composer).f.
                val boxModifier = z1_2.a(fillMaxSize, s0.e(composer).f)
                val activity = receiver as MainActivity
                val navigator = capture as DestinationNavigator
                val measurePolicy = e0.o_2.e(ui.Alignments.d, false)
                val composerImpl = composer as ComposerImpl
                val compoundKey = composerImpl.P
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ui.ComposedModifiers.materialize(composer, boxModifier)
                val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                // startReusableNode has to come before the node is created or reused. Each
                // updateNode call targets the node opened here, so these steps cannot be reordered
                // or moved after the child content.
                composerImpl.startReusableNode()
                // A new node is created only while the composer is inserting. On recomposition, d0
                // is called instead and the existing node is kept.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                // The key hash is written only on insert or when the remembered value differs from
                // the current compound key. An unchanged key does not rewrite the node.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                    sx.c_2.p(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(composer, materialized, node.ComposeUiNodeSetters.setModifier)
                MainScreens.MainScreen(null, composer, 0)
                // Navigation is triggered during composition each time this body runs while the
                // activity's pendingDestination is non-null. It passes the navigator's
                // defaultOptions and false as the second argument.
                val destination = activity.pendingDestination
                if (destination != null) {
                    navigator.navigate(destination, false, navigator.defaultOptions)
                }
                // endNode closes the node opened by startReusableNode. Without it, the composer's
                // node stack would be unbalanced when the enclosing group ends.
                composerImpl.endNode()
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 4 draws a header item for the HeaderModel with the callback from capture.
                // The cast to Function1 is unchecked, so a callback of another parameter type
                // fails only when it is called.
                ListItems.HeaderItem(receiver as HeaderModel, capture as Function1<Any?, Unit>, composer, 8)
                return Unit
            }
            5 -> {
                // Kind 5 receives PaddingValues as its scope, so the padding takes part in the
                // skip decision.
                val padding = scope as PaddingValues
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                // When the caller leaves the low bits clear, the body checks the padding itself:
                // f(padding) true sets 4 and false sets 2. Example: changed 16 with a false check
                // gives 18, and 18 and 0x5b = 18, so a skipping composer skips. With a true check
                // the result is 20, masked to 16, and the body runs.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).f(padding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The modifier takes the size from c_2.c, then applies the scaffold padding. The
                // theme background is then painted with shape s_2.a.
                val paddedModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.c, padding,
                )
                val colorsLocal = ColorsLocal.LocalColors
                val composerImpl = composer as ComposerImpl
                val background = androidx.compose.foundation.a_2.b(
                    paddedModifier, (composerImpl.consume(colorsLocal) as Colors).background, s_2.a,
                )
                val state = receiver as DetailsState
                val actions = capture as ActionHandler
                // The two numbers passed here are the same pair that kind 10 opens with
                // startReplaceGroup before its divider and label layouts. This branch ends with a
                // single endReplaceGroup after z0_2.a.
                og.h_2.p(-1003410150, 212064437, composerImpl, false)
                val density = composerImpl.consume(d1_2.f) as e3.b_2
                // The measurer, scope, remeasure flag, constraint set and content tracker each
                // take one remembered slot, read in this fixed order. Reordering the reads would
                // hand one slot's stored value to another variable on recomposition.
                val measurerRemembered = composerImpl.rememberedValue()
                val measurer = (if (measurerRemembered === empty) og.h_2.m(density, composerImpl) else measurerRemembered) as constraint.LayoutScope
                val scopeRemembered = composerImpl.rememberedValue()
                val layoutScope = (if (scopeRemembered === empty) og.h_2.k(composerImpl) else scopeRemembered) as k3.h_2
                var remeasureRemembered = composerImpl.rememberedValue()
                if (remeasureRemembered === empty) {
                    // The remeasure flag is a mutable Boolean state with policy x0_2.q. The
                    // content tracker below holds Unit with policy x0_2.k. Both are created only
                    // when their slot is empty and are stored with updateRememberedValue.
                    remeasureRemembered = app.dispatch.ComposerUtils.mutableStateOf(false, x0_2.q)
                    composerImpl.updateRememberedValue(remeasureRemembered)
                }
                val remeasureRequester = remeasureRemembered as MutableState
                val constraintSetRemembered = composerImpl.rememberedValue()
                val constraintSet = (if (constraintSetRemembered === empty) og.h_2.l(layoutScope, composerImpl) else constraintSetRemembered) as app.constraint.LayoutOwner
                var trackerRemembered = composerImpl.rememberedValue()
                if (trackerRemembered === empty) {
                    trackerRemembered = app.dispatch.ComposerUtils.mutableStateOf(Unit, x0_2.k)
                    composerImpl.updateRememberedValue(trackerRemembered)
                }
                val contentTracker = trackerRemembered as MutableState
                // The measure policy is rebuilt when h(measurer) or changed(257) returns true, or
                // when the slot is empty. Otherwise the cached policy is reused. Variant 17 is
                // passed alike to the policy, helpers and semantics lambdas of this layout.
                val measurerChanged = composerImpl.h(measurer) or composerImpl.changed(257)
                var policyRemembered = composerImpl.rememberedValue()
                if (measurerChanged || policyRemembered === empty) {
                    policyRemembered = ConstraintMeasurePolicyLambda(contentTracker, measurer, constraintSet, remeasureRequester, 17)
                    composerImpl.updateRememberedValue(policyRemembered)
                }
                val measurePolicy = policyRemembered as MeasurePolicy
                var helpersRemembered = composerImpl.rememberedValue()
                // The helpers callback is built only when its slot is empty, with no change check.
                // It keeps the remeasure flag and constraint set it was first given.
                if (helpersRemembered === empty) {
                    helpersRemembered = ConstraintHelpersLambda(remeasureRequester, constraintSet, 17)
                    composerImpl.updateRememberedValue(helpersRemembered)
                }
                val onHelpersChanged = helpersRemembered as Function0<Unit>
                val semanticsChanged = composerImpl.h(measurer)
                var semanticsRemembered = composerImpl.rememberedValue()
                // The semantics lambda depends only on the measurer, so it is rebuilt only when
                // h(measurer) returns true or its slot is empty.
                if (semanticsChanged || semanticsRemembered === empty) {
                    semanticsRemembered = ConstraintSemanticsLambda(measurer, 17)
                    composerImpl.updateRememberedValue(semanticsRemembered)
                }
                // z0_2.a receives three things: the background modifier with the semantics lambda
                // attached through r2.k.a; content built by DetailsLayoutLambda variant 3 from the
                // tracker, scope, helpers callback, DetailsState and ActionHandler; and the
                // remembered measure policy.
                z0_2.a(
                    r2.k.a(background, false, semanticsRemembered as Function1<Any?, Unit>),
                    i1.d_2.c(1200550679, DetailsLayoutLambda(3, contentTracker, layoutScope, onHelpersChanged, state, actions), composerImpl),
                    measurePolicy, composerImpl, 48,
                )
                composerImpl.endReplaceGroup()
                return Unit
            }
            6 -> {
                val composer = composerArg as Composer
                // Kind 6 has no skip check. It runs on every call and ignores changed, and a null
                // match draws nothing.
                val state = receiver as GarreMexState
                val match = state.match
                if (match != null) {
                    val actions = capture as ActionHandler
                    // The header gets the match together with headerInfo, scoreInfo and teamInfo
                    // from the same GarreMexState, plus the ActionHandler in capture.
                    MatchHeaders.MatchHeader(match, state.headerInfo, state.scoreInfo, state.teamInfo, actions, composer, 4168)
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                // Kind 7 draws the tab row for the match pager. receiver is the PagerState, and
                // capture is the CoroutineScope handed to TabsLambda.
                val pagerState = receiver as PagerState
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val trackerLocal = EventTrackerLocal.LocalEventTracker
                val composerImpl = composer as ComposerImpl
                // The EventTracker comes from its composition local and is passed only to the tab
                // effect below.
                val tracker = composerImpl.consume(trackerLocal) as EventTracker
                composerImpl.startReplaceGroup(1381600838)
                // One title is resolved per MatchTab entry, in entry order, inside its own group.
                // Index i of tabTitles therefore matches entry i and entry i of tabWidths.
                val tabTitles = MatchTab.entries.map { n60.k.b0(it.titleRes, composerImpl) }
                composerImpl.endReplaceGroup()
                val tabStyle = (composerImpl.consume(AppThemeLocals.LocalAppTypography) as AppTypography).tabLabel
                val colorSchemeLocal = v0.i0_2.a
                val contentColor = (composerImpl.consume(colorSchemeLocal) as v0.g0_2).f
                val containerColor = (composerImpl.consume(colorSchemeLocal) as v0.g0_2).n
                composerImpl.startReplaceGroup(1381610274)
                // The selected index starts at 0 and lives in a remembered int state. It survives
                // recomposition, and the same state object is shared by the indicator and the tabs
                // lambdas.
                var selectedRemembered = composerImpl.rememberedValue()
                if (selectedRemembered === empty) {
                    selectedRemembered = app.dispatch.ComposerUtils.intStateOf(0)
                    composerImpl.updateRememberedValue(selectedRemembered)
                }
                val selectedTab = selectedRemembered as g1_2
                composerImpl.endReplaceGroup()
                val density = composerImpl.consume(d1_2.f) as e3.b_2
                composerImpl.startReplaceGroup(1381614919)
                var widthsRemembered = composerImpl.rememberedValue()
                // The width list is filled only on first composition, with one zero entry per
                // title; three tabs give three zeros. Its size never changes afterwards, and it
                // matches tabTitles because both come from MatchTab.entries.
                if (widthsRemembered === empty) {
                    // One width entry per tab, filled in once the tabs are measured.
                    val widths = k1.o_2<e3.e_2>()
                    widthsRemembered = widths
                    val size = tabTitles.size
                    for (index in 0 until size) {
                        widths.add(e3.e_2(0))
                    }
                    composerImpl.updateRememberedValue(widthsRemembered)
                }
                val tabWidths = widthsRemembered as k1.o_2<e3.e_2>
                composerImpl.endReplaceGroup()
                // The effect's condition is whether selectedTab.l() equals pagerState.j(). Its
                // lambda is TabEffectLambda variant 0, holding the pager state and the tracker.
                Effects.ConditionalEffect(selectedTab.l() == pagerState.j(), null, TabEffectLambda(pagerState, tracker, 0), composerImpl, 0)
                // b4_2.a receives several inputs: pagerState.j() first; the container color in
                // both color positions; the indicator from TabIndicatorLambda over tabWidths and
                // selectedTab; and the tabs from TabsLambda. TabsLambda gets the same width list
                // and selected state as the indicator, along with the titles, colors, style, scope
                // and density.
                b4_2.a(
                    pagerState.j(), null, containerColor, containerColor, 0,
                    i1.d_2.c(1510861625, TabIndicatorLambda(tabWidths, selectedTab, 1), composerImpl), null,
                    i1.d_2.c(
                        2062711097,
                        TabsLambda(tabTitles, containerColor, selectedTab, capture as CoroutineScope, receiver as PagerState, contentColor, tabStyle, density, tabWidths),
                        composerImpl,
                    ),
                    composerImpl, 12804096, 66,
                )
                return Unit
            }
            8 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 8 draws the pager at full size. Each page is built by PagerPageLambda
                // variant 0 for the Match in capture.
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                ph.g_2.c(
                    receiver as PagerState, fillMaxSize, null, null, 0.0f, null, null, false, null, null,
                    i1.d_2.c(550400730, PagerPageLambda(0, capture as Match), composer), composer, 100663344,
                )
                return Unit
            }
            9 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 9 casts both values to List<Nothing>. These casts are unchecked and erased
                // at runtime, so any List passes here regardless of its element type.
                ListItems.ListsItem(receiver as List<Nothing>, capture as List<Nothing>, composer, 72)
                return Unit
            }
            // Kind 10 draws the match info layout, then optionally a divider layout and a label
            // layout. Each is a constraint layout with its own remembered slots, and all three use
            // the Modifier from receiver.
            10 -> {
                val neverEqual = x0_2.q
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                val structural = x0_2.k
                val itemModifier = receiver as Modifier
                val match = capture as Match
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 10 uses the same sequence of remembered slots as kind 5, with variant 28
                // passed to the policy, helpers and semantics lambdas of the main block.
                val composerImpl = composer as ComposerImpl
                og.h_2.p(-1003410150, 212064437, composerImpl, false)
                val densityLocal = d1_2.f
                val density = composerImpl.consume(densityLocal) as e3.b_2
                val measurerRemembered = composerImpl.rememberedValue()
                val measurer = (if (measurerRemembered === empty) og.h_2.m(density, composerImpl) else measurerRemembered) as constraint.LayoutScope
                val scopeRemembered = composerImpl.rememberedValue()
                val layoutScope = (if (scopeRemembered === empty) og.h_2.k(composerImpl) else scopeRemembered) as k3.h_2
                var remeasureRemembered = composerImpl.rememberedValue()
                if (remeasureRemembered === empty) {
                    remeasureRemembered = app.dispatch.ComposerUtils.mutableStateOf(false, neverEqual)
                    composerImpl.updateRememberedValue(remeasureRemembered)
                }
                val remeasureRequester = remeasureRemembered as MutableState
                val constraintSetRemembered = composerImpl.rememberedValue()
                val constraintSet = (if (constraintSetRemembered === empty) og.h_2.l(layoutScope, composerImpl) else constraintSetRemembered) as app.constraint.LayoutOwner
                var trackerRemembered = composerImpl.rememberedValue()
                if (trackerRemembered === empty) {
                    trackerRemembered = app.dispatch.ComposerUtils.mutableStateOf(Unit, structural)
                    composerImpl.updateRememberedValue(trackerRemembered)
                }
                val contentTracker = trackerRemembered as MutableState
                val measurerChanged = composerImpl.h(measurer) or composerImpl.changed(257)
                var policyRemembered = composerImpl.rememberedValue()
                if (measurerChanged || policyRemembered === empty) {
                    policyRemembered = ConstraintMeasurePolicyLambda(contentTracker, measurer, constraintSet, remeasureRequester, 28)
                    composerImpl.updateRememberedValue(policyRemembered)
                }
                val measurePolicy = policyRemembered as MeasurePolicy
                var helpersRemembered = composerImpl.rememberedValue()
                if (helpersRemembered === empty) {
                    helpersRemembered = ConstraintHelpersLambda(remeasureRequester, constraintSet, 28)
                    composerImpl.updateRememberedValue(helpersRemembered)
                }
                val onHelpersChanged = helpersRemembered as Function0<Unit>
                val semanticsChanged = composerImpl.h(measurer)
                var semanticsRemembered = composerImpl.rememberedValue()
                if (semanticsChanged || semanticsRemembered === empty) {
                    semanticsRemembered = ConstraintSemanticsLambda(measurer, 28)
                    composerImpl.updateRememberedValue(semanticsRemembered)
                }
                // MatchInfoLayoutLambda variant 2 draws the main block. It is emitted for every
                // match, whatever its labels hold.
                z0_2.a(
                    r2.k.a(itemModifier, false, semanticsRemembered as Function1<Any?, Unit>),
                    i1.d_2.c(1200550679, MatchInfoLayoutLambda(contentTracker, layoutScope, onHelpersChanged, match, 2), composerImpl),
                    measurePolicy, composerImpl, 48,
                )
                composerImpl.endReplaceGroup()
                // This group wraps the divider condition. The label block after it then finds its
                // slots at the same position whether or not the divider was drawn.
                composerImpl.startReplaceGroup(-280482810)
                // The divider appears only when both labels are non-empty. For example,
                // primaryLabel "A" with an empty secondaryLabel draws the info block and the label
                // block but no divider. Two empty labels draw only the info block.
                if (match.primaryLabel.length > 0 && match.secondaryLabel.length > 0) {
                    // The group opened with -1003410150 is closed by the endReplaceGroup after the
                    // divider's z0_2.a. The nested 212064437 group is opened and closed with
                    // nothing inside.
                    composerImpl.startReplaceGroup(-1003410150)
                    composerImpl.startReplaceGroup(212064437)
                    composerImpl.endReplaceGroup()
                    val dividerDensity = composerImpl.consume(densityLocal) as e3.b_2
                    val dividerMeasurerRemembered = composerImpl.rememberedValue()
                    val dividerMeasurer = (if (dividerMeasurerRemembered === empty) og.h_2.m(dividerDensity, composerImpl) else dividerMeasurerRemembered) as constraint.LayoutScope
                    val dividerScopeRemembered = composerImpl.rememberedValue()
                    val dividerScope = (if (dividerScopeRemembered === empty) og.h_2.k(composerImpl) else dividerScopeRemembered) as k3.h_2
                    var dividerRemeasureRemembered = composerImpl.rememberedValue()
                    if (dividerRemeasureRemembered === empty) {
                        dividerRemeasureRemembered = app.dispatch.ComposerUtils.mutableStateOf(false, neverEqual)
                        composerImpl.updateRememberedValue(dividerRemeasureRemembered)
                    }
                    val dividerRemeasureRequester = dividerRemeasureRemembered as MutableState
                    val dividerConstraintSetRemembered = composerImpl.rememberedValue()
                    val dividerConstraintSet = (if (dividerConstraintSetRemembered === empty) og.h_2.l(dividerScope, composerImpl) else dividerConstraintSetRemembered) as app.constraint.LayoutOwner
                    var dividerTrackerRemembered = composerImpl.rememberedValue()
                    if (dividerTrackerRemembered === empty) {
                        dividerTrackerRemembered = app.dispatch.ComposerUtils.mutableStateOf(Unit, structural)
                        composerImpl.updateRememberedValue(dividerTrackerRemembered)
                    }
                    val dividerTracker = dividerTrackerRemembered as MutableState
                    // The divider layout uses variant 29. Its measurer, scope, remeasure flag,
                    // constraint set and tracker are separate slots from the info block's, so the
                    // two layouts are measured independently.
                    val dividerMeasurerChanged = composerImpl.h(dividerMeasurer) or composerImpl.changed(257)
                    var dividerPolicyRemembered = composerImpl.rememberedValue()
                    if (dividerMeasurerChanged || dividerPolicyRemembered === empty) {
                        dividerPolicyRemembered = ConstraintMeasurePolicyLambda(dividerTracker, dividerMeasurer, dividerConstraintSet, dividerRemeasureRequester, 29)
                        composerImpl.updateRememberedValue(dividerPolicyRemembered)
                    }
                    val dividerPolicy = dividerPolicyRemembered as MeasurePolicy
                    var dividerHelpersRemembered = composerImpl.rememberedValue()
                    if (dividerHelpersRemembered === empty) {
                        dividerHelpersRemembered = ConstraintHelpersLambda(dividerRemeasureRequester, dividerConstraintSet, 29)
                        composerImpl.updateRememberedValue(dividerHelpersRemembered)
                    }
                    val dividerOnHelpersChanged = dividerHelpersRemembered as Function0<Unit>
                    val dividerSemanticsChanged = composerImpl.h(dividerMeasurer)
                    var dividerSemanticsRemembered = composerImpl.rememberedValue()
                    if (dividerSemanticsChanged || dividerSemanticsRemembered === empty) {
                        dividerSemanticsRemembered = ConstraintSemanticsLambda(dividerMeasurer, 29)
                        composerImpl.updateRememberedValue(dividerSemanticsRemembered)
                    }
                    // MatchDividerLayoutLambda variant 2 draws the divider content and receives no
                    // Match.
                    z0_2.a(
                        r2.k.a(itemModifier, false, dividerSemanticsRemembered as Function1<Any?, Unit>),
                        i1.d_2.c(1200550679, MatchDividerLayoutLambda(dividerTracker, dividerScope, dividerOnHelpersChanged, 2), composerImpl),
                        dividerPolicy, composerImpl, 48,
                    )
                    composerImpl.endReplaceGroup()
                }
                // Closes the -280482810 group whether or not the divider branch ran.
                composerImpl.endReplaceGroup()
                // The label block depends only on primaryLabel. Its own -1003410150 group is
                // closed by the endReplaceGroup after its z0_2.a.
                if (match.primaryLabel.length > 0) {
                    composerImpl.startReplaceGroup(-1003410150)
                    composerImpl.startReplaceGroup(212064437)
                    composerImpl.endReplaceGroup()
                    val labelDensity = composerImpl.consume(densityLocal) as e3.b_2
                    val labelMeasurerRemembered = composerImpl.rememberedValue()
                    val labelMeasurer = (if (labelMeasurerRemembered === empty) og.h_2.m(labelDensity, composerImpl) else labelMeasurerRemembered) as constraint.LayoutScope
                    val labelScopeRemembered = composerImpl.rememberedValue()
                    val labelScope = (if (labelScopeRemembered === empty) og.h_2.k(composerImpl) else labelScopeRemembered) as k3.h_2
                    var labelRemeasureRemembered = composerImpl.rememberedValue()
                    if (labelRemeasureRemembered === empty) {
                        labelRemeasureRemembered = app.dispatch.ComposerUtils.mutableStateOf(false, neverEqual)
                        composerImpl.updateRememberedValue(labelRemeasureRemembered)
                    }
                    val labelRemeasureRequester = labelRemeasureRemembered as MutableState
                    val labelConstraintSetRemembered = composerImpl.rememberedValue()
                    val labelConstraintSet = (if (labelConstraintSetRemembered === empty) og.h_2.l(labelScope, composerImpl) else labelConstraintSetRemembered) as app.constraint.LayoutOwner
                    var labelTrackerRemembered = composerImpl.rememberedValue()
                    if (labelTrackerRemembered === empty) {
                        labelTrackerRemembered = app.dispatch.ComposerUtils.mutableStateOf(Unit, structural)
                        composerImpl.updateRememberedValue(labelTrackerRemembered)
                    }
                    val labelTracker = labelTrackerRemembered as MutableState
                    val labelMeasurerChanged = composerImpl.h(labelMeasurer) or composerImpl.changed(257)
                    var labelPolicyRemembered = composerImpl.rememberedValue()
                    if (labelMeasurerChanged || labelPolicyRemembered === empty) {
                        // The label layout uses variant 27 for its policy, helpers and semantics
                        // lambdas, with its own remembered slots.
                        labelPolicyRemembered = ConstraintMeasurePolicyLambda(labelTracker, labelMeasurer, labelConstraintSet, labelRemeasureRequester, 27)
                        composerImpl.updateRememberedValue(labelPolicyRemembered)
                    }
                    val labelPolicy = labelPolicyRemembered as MeasurePolicy
                    var labelHelpersRemembered = composerImpl.rememberedValue()
                    if (labelHelpersRemembered === empty) {
                        labelHelpersRemembered = ConstraintHelpersLambda(labelRemeasureRequester, labelConstraintSet, 27)
                        composerImpl.updateRememberedValue(labelHelpersRemembered)
                    }
                    val labelOnHelpersChanged = labelHelpersRemembered as Function0<Unit>
                    val labelSemanticsChanged = composerImpl.h(labelMeasurer)
                    var labelSemanticsRemembered = composerImpl.rememberedValue()
                    if (labelSemanticsChanged || labelSemanticsRemembered === empty) {
                        labelSemanticsRemembered = ConstraintSemanticsLambda(labelMeasurer, 27)
                        composerImpl.updateRememberedValue(labelSemanticsRemembered)
                    }
                    // MatchInfoLayoutLambda variant 1 draws the label content for the same match,
                    // so the main block and the label block share one lambda type and differ by
                    // variant.
                    z0_2.a(
                        r2.k.a(itemModifier, false, labelSemanticsRemembered as Function1<Any?, Unit>),
                        i1.d_2.c(1200550679, MatchInfoLayoutLambda(labelTracker, labelScope, labelOnHelpersChanged, match, 1), composerImpl),
                        labelPolicy, composerImpl, 48,
                    )
                    composerImpl.endReplaceGroup()
                }
                return Unit
            }
            11 -> {
                // Kind 11 draws the web page screen. capture is a State whose value must be a
                // WebPageState; its url is read for the page and again as the view model key.
                val padding = scope as PaddingValues
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                val webPageState = capture as State<Any?>
                // Same dirty computation as kind 5, with unchangedFlag as the bit set when
                // f(padding) returns false.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).f(padding)) 4 else unchangedFlag)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val url = (webPageState.value as WebPageState).url
                // The view model key is the page URL, so each distinct URL gets its own
                // MelvaRioViewModel instance from the store owner.
                val viewModelKey = (webPageState.value as WebPageState).url
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-2029292185)
                // A missing ViewModelStoreOwner stops composition with IllegalStateException
                // instead of drawing the page.
                val owner = l5.b_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ph.o_2.u(owner, composerImpl)
                composerImpl.R(1729797275)
                // When the owner is an androidx.lifecycle.k, creation extras are taken from it;
                // otherwise k5.a_2.b is used.
                val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
                // ph.j_2.Y receives the MelvaRioViewModel class, the owner, the URL key, the
                // factory from ph.o_2.u and the extras. Its result is cast to MelvaRioViewModel
                // below, so a result of another type fails at that cast.
                val viewModel = ph.j_2.Y(
                    kotlin.jvm.internal.z_2.a.c(MelvaRioViewModel::class.java), owner,
                    viewModelKey, factory, extras, composerImpl,
                )
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
                val model = viewModel as MelvaRioViewModel
                val contentModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.c, padding,
                )
                // WebViewScreen gets the URL, the WebViewConfig from receiver, the view model and
                // a modifier that takes the size from c_2.c and applies the scaffold padding. Both
                // boolean options are false.
                SharedComposables.WebViewScreen(
                    url, receiver as WebViewConfig, model, contentModifier, false, false,
                    composerImpl, 134242880, 736,
                )
                return Unit
            }
            12 -> {
                // Kind 12 picks a card view by the ordinal of card.style and passes the label from
                // capture through. The highlight flag is true only when the card equals
                // CardItem.highlighted.
                val label = capture as String
                val card = receiver as CardItem
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val ordinal = card.style.ordinal
                val composerImpl = composer as ComposerImpl
                // Ordinals 0 to 4 map to the compact, standard, featured, hero and banner cards;
                // ordinal 3, for instance, draws HeroCard. Each case sits in its own keyed group,
                // so a style change replaces the group instead of reusing another card's slots.
                when (ordinal) {
                    0 -> {
                        composerImpl.startReplaceGroup(1730793623)
                        CardViews.CompactCard(card, label, card == CardItem.highlighted, composerImpl, 64)
                        composerImpl.endReplaceGroup()
                    }
                    1 -> {
                        composerImpl.startReplaceGroup(1730800051)
                        CardViews.StandardCard(card, label, card == CardItem.highlighted, composerImpl, 64)
                        composerImpl.endReplaceGroup()
                    }
                    2 -> {
                        composerImpl.startReplaceGroup(1730806520)
                        CardViews.FeaturedCard(card, label, card == CardItem.highlighted, composerImpl, 64)
                        composerImpl.endReplaceGroup()
                    }
                    3 -> {
                        composerImpl.startReplaceGroup(1730813144)
                        CardViews.HeroCard(card, label, card == CardItem.highlighted, composerImpl, 64)
                        composerImpl.endReplaceGroup()
                    }
                    4 -> {
                        composerImpl.startReplaceGroup(1730819768)
                        CardViews.BannerCard(card, label, card == CardItem.highlighted, composerImpl, 64)
                        composerImpl.endReplaceGroup()
                    }
                    else -> {
                        // Any other ordinal opens and closes an empty group, so the groups stay
                        // balanced, and then throws a40.k0_2(0).
                        composerImpl.startReplaceGroup(1730792405)
                        composerImpl.endReplaceGroup()
                        throw a40.k0_2(0)
                    }
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 13 draws only for a COMPLETED match. It passes the summaryInfo of the
                // GarreMexState in capture and the match's summary to com.bumptech.glide.c_2.h.
                // Any other status draws nothing.
                val match = receiver as Match
                if (match.status == MatchStatus.COMPLETED) {
                    com.bumptech.glide.c_2.h((capture as GarreMexState).summaryInfo, match.summary, composer, 64)
                }
                return Unit
            }
            14 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 14 builds the match info card modifier at full width, then a_2.j applies
                // contentPadding from the spacing local. The Match and ActionHandler are passed
                // through.
                val fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                val spacingLocal = SpacingLocal.LocalSpacing
                MatchInfoCards.MatchInfoCard(
                    androidx.compose.foundation.layout.a_2.j(fullWidth, ((composer as ComposerImpl).consume(spacingLocal) as Spacing).contentPadding),
                    receiver as Match, capture as ActionHandler, composer, 64,
                )
                return Unit
            }
            15 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 15 emits a box node in the same steps and order as kind 3. Its child is the
                // video player screen, with VideoPlayerLambda variant 0 holding the
                // NavigationHandler from receiver and the activity from capture.
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val insetsCache = v1_2.u
                val boxModifier = z1_2.a(fillMaxSize, s0.e(composer).f)
                val handler = receiver as NavigationHandler
                val activity = capture as BlVideoPlayerActivity
                val measurePolicy = e0.o_2.e(ui.Alignments.d, false)
                val composerImpl = composer as ComposerImpl
                val compoundKey = composerImpl.P
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ui.ComposedModifiers.materialize(composer, boxModifier)
                val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                    sx.c_2.p(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(composer, materialized, node.ComposeUiNodeSetters.setModifier)
                VideoPlayerScreens.VideoPlayerScreen(null, VideoPlayerLambda(0, handler, activity), composer, 0)
                composerImpl.endNode()
                return Unit
            }
            16 -> {
                // Kind 16 draws a screen with a loading state and animated list content. It uses
                // the same dirty computation as kind 5 on its PaddingValues scope.
                val padding = scope as PaddingValues
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).f(padding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The padding is applied first and the size from c_2.c second, the reverse of kind
                // 5's order. The background uses the n value of the color scheme local with shape
                // s_2.a.
                val paddedModifier = androidx.compose.foundation.layout.a_2.i(modifierCompanion, padding)
                    .j(androidx.compose.foundation.layout.c_2.c)
                val colorSchemeLocal = v0.i0_2.a
                val composerImpl = composer as ComposerImpl
                val background = androidx.compose.foundation.a_2.b(
                    paddedModifier, (composerImpl.consume(colorSchemeLocal) as v0.g0_2).n, s_2.a,
                )
                val screenState = receiver as ScreenState
                val actions = capture as ActionHandler
                // Kind 16 emits a box node as kind 3 does, with the background modifier
                // materialized onto it. The loading state and the animated content become its
                // children before endNode closes it.
                val measurePolicy = e0.o_2.e(ui.Alignments.d, false)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ui.ComposedModifiers.materialize(composer, background)
                val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                    sx.c_2.p(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(composer, materialized, node.ComposeUiNodeSetters.setModifier)
                // f0.b0_2.a(composer) is called each time this body runs, and its result goes only
                // to the animated content lambda.
                val listState = f0.b0_2.a(composer)
                val isLoading = screenState.isLoading
                val hasError = screenState.error != null
                composerImpl.startReplaceGroup(-2013176837)
                // The retry lambda is rebuilt only when f(actions) returns true or its slot is
                // empty. It sits in its own replace group, keeping this slot apart from the node's
                // other slots.
                val actionsChanged = composerImpl.f(actions)
                var retryRemembered = composerImpl.rememberedValue()
                if (actionsChanged || retryRemembered === empty) {
                    retryRemembered = ScreenStateLambda(actions, 2)
                    composerImpl.updateRememberedValue(retryRemembered)
                }
                val onRetry = retryRemembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                // LoadingState receives isLoading and whether error is non-null. For example,
                // isLoading false with an error present passes false and true, and retrying goes
                // through onRetry.
                CommonComponents.LoadingState(null, isLoading, hasError, 0L, 0L, onRetry, composer, 0, 25)
                // The content is shown through androidx.compose.animation.a_2.b with visibility
                // !isLoading, so it is hidden while loading. The animation value is built from 500
                // passed to z.d_2.r. ActionContentLambda variant 15 draws the list from listState,
                // screenState and actions.
                androidx.compose.animation.a_2.b(
                    !screenState.isLoading, null, y.a0_2.a(z.d_2.r(500, 0, null, 6), 2), null, null,
                    i1.d_2.c(1860965531, ActionContentLambda(listState, screenState, actions, 15), composer),
                    composer, 196992, 26,
                )
                composerImpl.endNode()
                return Unit
            }
            17 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 17 draws a filter item for the FilterModel. Like kind 4, its callback cast
                // to Function1 is unchecked until the callback is called.
                ListItems.FilterItem(receiver as FilterModel, capture as Function1<Any?, Unit>, composer, 8)
                return Unit
            }
            18 -> {
                val composer = composerArg as Composer
                val changedFlags = (changed as Number).toInt()
                val model = receiver as MultiContentModel
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Unlike kind 19, ExternalKind items are kept here, so the cards section can show
                // items that the related section drops.
                val items = (model.related.items() as Iterable<RelatedItem>).filter {
                    val itemKind = it.kind
                    itemKind is ArticleKind || itemKind is VideoKind || itemKind is ExternalKind || itemKind is GalleryKind
                }
                // Title, subtitle and card config all come from the MultiContentModel in receiver,
                // not from the related source.
                val title = model.title
                val subtitle = model.subtitle
                val cardConfig = model.config.cardConfig
                val handler = capture as NavigationHandler
                // The click handler is RelatedClickLambda variant 0 around the NavigationHandler
                // in capture. There is no emptiness check, so the section is drawn even when the
                // filtered list is empty.
                RelatedCards.RelatedCardsSection(items, title, subtitle, cardConfig, RelatedClickLambda(handler, 0), composer, 4104)
                return Unit
            }
            // Kind 19 passes its three arguments unchanged to relatedSectionContent and returns
            // its Unit result.
            19 -> return relatedSectionContent(scope, composerArg, changed)
            else -> {
                // The fallback has no skip check. It builds a border Modifier and returns it, so
                // callers of these kinds use the returned value rather than Unit.
                val composer = composerArg as Composer
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-995134993)
                // The width is borderWidth from the Spacing in receiver. The color is the theme
                // accent resolved through the colorStyle of the BorderStyle in capture.
                val borderWidth = (receiver as Spacing).borderWidth
                val accent = (composerImpl.consume(ColorsLocal.LocalColors) as Colors).accent
                val borderStyle = capture as BorderStyle
                val stroke = android.support.v4.media.session.b_2.F(
                    borderWidth, StyleResolver.resolveColor(accent, borderStyle.colorStyle, composerImpl),
                )
                val shape: Shape = StyleResolver.resolveShape(borderStyle.shapeStyle, composerImpl)
                // Both parts of the stroke, a and b, go to SharedComposables.border with the shape
                // resolved from shapeStyle. The border is applied to an empty modifier.
                val bordered = SharedComposables.border(modifierCompanion, stroke.a, stroke.b, shape)
                // The group closes before the value is returned, so the composer's groups stay
                // balanced even though this body returns a Modifier.
                composerImpl.endReplaceGroup()
                return bordered
            }
        }
    }
}
