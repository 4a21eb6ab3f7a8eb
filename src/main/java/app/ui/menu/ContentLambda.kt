/*
 * Supplies four composable bodies chosen by kind, each getting its typed inputs by casting the
 * untyped target, model, label and listener fields. Kind 0 shows a full-size paged list whose
 * items go through a LambdaDispatcher built from the state, dispatcher and context. Kind 1 draws
 * an article header. Kind 2 renders a card as a column with an optional remote image above its
 * body text, and any other kind builds a scaffold whose nested scrolling follows a remembered
 * sheet state. Each branch skips to the group end when p2 masked with 0xb is 2 and the composer is
 * skipping. Because field meanings depend on kind, a field of the wrong type makes its cast throw.
 */
package app.ui.menu

import actions.ViewModelAction
import android.content.Context
import android.support.v4.media.session.ActionRunner
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import article.ArticleComposables
import app.fieldref.ArticleUiEntity
import cards.CardData
import clicks.CardClickLambda
import collections.EmptyCollection
import com.bumptech.glide.ComposeImages
import composable.ComposableLambdas
import coroutines.ScopeHandle
import app.stories.player.LambdaDispatcher
import app.ui.compose.ScreenContentLambda
import events.ScreenTopBarLambda
import app.actions.ViewModelEventDispatcher
import grids.GridState
import handlers.ViewModelHandler
import helpers.ComposeHelpers
import layout.Arrangements
import layout.ColumnPolicies
import lazystate.ListState
import lists.ListComponents
import app.main.MainNamState
import material.Scaffolds
import material.SheetStates
import nested.NestedScrollHandler
import node.ComposeUiNodeSetters
import app.dispatch.ComposerUtils
import runtime.ComposerCompanion
import app.dispatch.ComposerImpl
import screens.ScreenModel
import spacing.Spacing
import spacing.SpacingLocals
import theme.Dimensions
import theme.DimensionsLocal
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import urls.UrlBuilder
import java.util.Locale
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer

/**
 * The same four fields hold different types per kind; for kind 1, target is an ArticleUiEntity,
 * model is the subtitle, label is a ScrollState and listener is a dispatcher.
 */
class ContentLambda(val target: Any?, val model: Any?, val label: Any?, val listener: Any?, val kind: Int) : Function2<Composer, Int, Any> {

    /**
     * Typed entry point for card rendering: it fixes kind to 2, so invoke takes the card branch
     * with these four values.
     */
    constructor(target: CardData, model: UrlBuilder, label: String, listener: Function2<*, *, *>) : this(
        target, model, label,
        listener, 2
    )

    override fun invoke(p1: Composer, p2: Int): Any {
        when (kind) {
            0 -> {
                // Skips when p2 and 0xb equals 2, for example p2 = 2 while the composer is
                // skipping; p2 = 3 always composes.
                if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    val listData = target as ListState
                    val state = model as MainNamState
                    val dispatcher = label as ViewModelEventDispatcher
                    val ctx = listener as Context
                    // Only the modifier, the list state and the item handler are supplied; the
                    // other parameters are left null or false.
                    ListComponents.PagedList(fillMaxSize, listData, null, null, null, null, false, LambdaDispatcher(state, dispatcher, ctx, 2), p1, 6, 252)
                }
                return Unit
            }
            1 -> {
                // The listener cast runs before the skip check, so a listener that is not a
                // dispatcher throws even on a skipped pass.
                val dispatcher = listener as ViewModelEventDispatcher
                if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    val spacingLocal = SpacingLocals.localSpacing
                    val composer = p1 as ComposerImpl
                    val topPadding = (composer.consume(spacingLocal) as Spacing).topPadding
                    // Only one side gets a nonzero padding, Spacing.topPadding, read from the
                    // composition local on each pass.
                    val padding = PaddingKt.padding(EmptyModifier.INSTANCE, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    val title = (target as ArticleUiEntity).content.title
                    val subtitle = model as String
                    val scrollState = label as ScrollState
                    // Each callback sits in its own replace group and is rebuilt only when the
                    // dispatcher changes, so the header gets the same lambda instances across
                    // recompositions.
                    composer.startReplaceGroup(-31214297)
                    val backChanged = composer.changed(dispatcher)
                    var onBack = composer.rememberedValue()
                    val empty = ComposerCompanion.Empty
                    if (backChanged || onBack === empty) {
                        onBack = ViewModelAction(dispatcher, 0)
                        composer.updateRememberedValue(onBack)
                    }
                    val backAction = onBack as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-31211356)
                    val handlerChanged = composer.changed(dispatcher)
                    var onEvent = composer.rememberedValue()
                    if (handlerChanged || onEvent === empty) {
                        onEvent = ViewModelHandler(6, dispatcher)
                        composer.updateRememberedValue(onEvent)
                    }
                    val eventHandler = onEvent as Function1<*, *>
                    composer.endReplaceGroup()
                    ArticleComposables.ArticleHeader(title, subtitle, padding, scrollState, backAction, eventHandler, composer, 0)
                }
                return Unit
            }
            2 -> {
                if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifierRoot = EmptyModifier.INSTANCE
                    val fillWidth = SizeKt.fillMaxWidth(modifierRoot, 1.0f)
                    val card = target as CardData
                    val imageUrl = card.imageUrl
                    val urlBuilder = model as UrlBuilder
                    val language = label as String
                    val onCardClick = listener as Function2<*, *, *>

                    // Column node holding the image and body
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, p1, 0)
                    val composer = p1 as ComposerImpl
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(p1, fillWidth)
                    val factory = ComposeUiNodeSetters.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.updateNode(p1, columnPolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerUtils.updateNode(p1, localMap, ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.updateNode(p1, materialized, ComposeUiNodeSetters.setModifier)
                    composer.startReplaceGroup(1478457178)
                    var caption = card.caption
                    var link = card.link
                    // With an empty image URL the whole image block is skipped, so the group stays
                    // empty and the link is not used; the body text below is still drawn.
                    if (imageUrl.length > 0) {
                        // A caption is kept only when both caption and link are non-empty; for
                        // example, caption "Map" with an empty link becomes "".
                        if (caption.length <= 0 || link.length <= 0) {
                            caption = ""
                        }
                        val isAppLink = link.startsWith("rwc25://", false)
                        // Only in-app links of internal cards keep their original form
                        if (!card.internalLink || !isAppLink) {
                            val locale = Locale.getDefault()
                            link = urlBuilder.localize(link, ActionRunner.toAppLocale(locale).languageTag(), language)
                        }
                        val dimensionsLocal = DimensionsLocal.localDimensions
                        val imagePadding = PaddingKt.padding(modifierRoot, ((p1 as ComposerImpl).consume(dimensionsLocal) as Dimensions).contentPadding)
                        // The click handler captures the link, which may now be localized,
                        // together with the card, and passes both to onCardClick through
                        // CardClickLambda.
                        val clickHandler = CardClickLambda(onCardClick, link, card, 4)
                        val emptyValue = EmptyCollection.INSTANCE
                        ComposeImages.RemoteImage(imagePadding, imageUrl, caption, false, null, emptyValue, emptyValue, 0, clickHandler, p1, 1769472, 152)
                    }
                    composer.endReplaceGroup()
                    // Body text is always drawn, padded by sectionPadding, whether or not an image
                    // was shown.
                    val dimensionsLocal = DimensionsLocal.localDimensions
                    ComposeImages.BodyText(
                        PaddingKt.padding(modifierRoot, ((p1 as ComposerImpl).consume(dimensionsLocal) as Dimensions).sectionPadding),
                        card.body, p1, 64
                    )
                    // Closes the column node; the replace group around the image has already been
                    // ended, so the node end matches its start.
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                // As in kind 1, this cast runs before the skip check.
                val screenModel = target as ScreenModel
                if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    // The sheet state's nestedScrollConnection is installed ahead of the full-size
                    // modifier, so scrolling inside the scaffold is routed through this remembered
                    // sheet state.
                    val state = SheetStates.rememberSheetState(p1)
                    val scrollHandler = state.nestedScrollConnection as NestedScrollHandler
                    Scaffolds.Scaffold(
                        NestedScrollModifierKt.nestedScroll(EmptyModifier.INSTANCE, scrollHandler, null)
                            .then(SizeKt.FillWholeMaxSize),
                        ComposableLambdas.rememberComposableLambda(-405694148, ScreenTopBarLambda(state, screenModel, model as ViewModelEventDispatcher, 12), p1),
                        null, null, null, 0,
                        0L, 0L, null,
                        ComposableLambdas.rememberComposableLambda(-992137519, ScreenContentLambda(label as GridState, listener as ScopeHandle, screenModel, 17), p1),
                        p1,
                        805306416, 508
                    )
                }
                return Unit
            }
        }
    }

}
