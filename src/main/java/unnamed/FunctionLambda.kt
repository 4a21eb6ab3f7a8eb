/*
 * Packs three different one-argument callbacks into one Function1, chosen by selector. Branch 0 is
 * a disposable-effect body that attaches a lifecycle observer for screen tracking. Branch 1 is a
 * lazy-list builder that adds the match scoring sections and further match items. Every other
 * selector handles a promo-link click by localising web URLs and passing a ClickPromoContent to an
 * action. Up to four values are captured at construction and cast back inside invoke, so the
 * selector and the slot each value was stored in must agree.
 */
package unnamed

import app.actions.ViewModelEventDispatcher
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.ui3.ComposeBlockLambda
import com.telvidor.main.R
import app.promo.widget.FeaturedPromoWidgetData
import java.io.Serializable
import java.util.Locale
import app.dispatch4.GarreMexState
import app.navigation7.ClickPromoContent
import app.content5.Link
import promocontent.PromoContent
import scoring.ScoringRows
import app.ui.ScreenContentLambda
import session.coroutines.UrlProvider
import widgets.WidgetData
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Selectors other than 0 and 1 all run the promo-link branch.
 */
class FunctionLambda : Function1<Any?, Any?> {
    val selector: Int
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val fourthCapture: Any?

    constructor(selector: Int, secondCapture: Serializable, firstCapture: Any?, thirdCapture: Any?, fourthCapture: Any?) {
        // In this general form the caller supplies the selector, and secondCapture must be
        // Serializable, as in the promo branch, where it holds the source String.
        this.selector = selector
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
    }

    /**
     * Fixed to selector 0. trackScreen is stored in fourthCapture and screenActive in
     * secondCapture, which are exactly the slots branch 0 reads.
     */
    constructor(isActive: MutableState<*>, trackScreen: Function0<*>, screenActive: MutableState<*>, lifecycleOwner: MutableState<*>) {
        selector = 0
        firstCapture = isActive
        fourthCapture = trackScreen
        secondCapture = screenActive
        thirdCapture = lifecycleOwner
    }

    /**
     * The type of input depends on the branch: a DisposableEffectScope for 0, an f0.i_2 for 1, and
     * a Link for the rest. A wrong type throws on the cast.
     */
    override fun invoke(input: Any?): Any? {
        when (selector) {
            0 -> {
                val isActive = firstCapture as MutableState<*>
                val trackScreen = fourthCapture as Function0<*>
                val screenActive = secondCapture as MutableState<*>
                // The owner is read from the state when the effect runs, so the observer attaches
                // to whichever LifecycleOwner the state holds at that moment.
                val lifecycleOwner: State<*> = thirdCapture as MutableState<*>
                input as DisposableEffectScope
                // Observe the current owner's lifecycle until the effect is disposed
                val observer = LifecycleEventLambda(isActive, trackScreen, screenActive)
                (lifecycleOwner.value as LifecycleOwner).lifecycle.addObserver(observer)
                // The observer is returned inside a DisposableResultLambda built with selector 1
                // and the owner state, so the result holds the same observer instance that was
                // added.
                return DisposableResultLambda(1, observer, lifecycleOwner)
            }
            1 -> {
                val state = firstCapture as GarreMexState
                val dispatcher = secondCapture as ViewModelEventDispatcher
                val pagerState = thirdCapture as PagerState
                val scope = fourthCapture as CoroutineScope
                val lazyColumn = input as f0.i_2
                // A null match adds nothing to the list, and each block below checks it again
                // before adding its items.
                val match = state.match
                if (match != null) {
                    val tryScoringHome = match.tryScoringHome
                    val tryScoringVisitor = match.tryScoringVisitor
                    val conversionsHome = match.conversionsHome
                    val conversionsVisitor = match.conversionsVisitor
                    val penaltiesHome = match.penaltiesHome
                    val penaltiesVisitor = match.penaltiesVisitor
                    val dropGoalsHome = match.dropGoalsHome
                    val dropGoalsVisitor = match.dropGoalsVisitor
                    // A section is added when either side has entries. For example, empty home
                    // tries and one visitor try still add the tries section. Sections always
                    // follow the order tries, conversions, penalties, drop goals.
                    if (tryScoringHome.isNotEmpty() || tryScoringVisitor.isNotEmpty()) {
                        ScoringRows.scoringSection(lazyColumn, R.string.match_centre_tries, tryScoringHome, tryScoringVisitor)
                    }
                    if (conversionsHome.isNotEmpty() || conversionsVisitor.isNotEmpty()) {
                        ScoringRows.scoringSection(lazyColumn, R.string.match_centre_conversions, conversionsHome, conversionsVisitor)
                    }
                    if (penaltiesHome.isNotEmpty() || penaltiesVisitor.isNotEmpty()) {
                        ScoringRows.scoringSection(lazyColumn, R.string.match_centre_penalties, penaltiesHome, penaltiesVisitor)
                    }
                    if (dropGoalsHome.isNotEmpty() || dropGoalsVisitor.isNotEmpty()) {
                        ScoringRows.scoringSection(lazyColumn, R.string.match_centre_drop_goals, dropGoalsHome, dropGoalsVisitor)
                    }
                }
                if (match != null) {
                    // Each of the next three items wraps a ScreenContentLambda or
                    // ComposeBlockLambda with its own selector, and each passes ComposableLambda a
                    // different fixed integer.
                    val content = ScreenContentLambda(13, match, state)
                    f0.i_2.f0(lazyColumn, null, composable.ComposableLambda(content, 1641886931, true), 3)
                }
                if (match != null) {
                    val block = ComposeBlockLambda(5, match)
                    f0.i_2.f0(lazyColumn, null, composable.ComposableLambda(block, -705349932, true), 3)
                }
                if (match != null) {
                    val content = ScreenContentLambda(14, match, dispatcher)
                    f0.i_2.f0(lazyColumn, null, composable.ComposableLambda(content, 1242380501, true), 3)
                }
                if (match != null) {
                    // The pager part adds two entries: a header built from pagerState and scope
                    // through i0, then pages built from pagerState and match through f0.
                    val header = ScreenContentLambda(7, pagerState, scope)
                    f0.i_2.i0(lazyColumn, composable.ComposableLambda(header, 338342937, true))
                    val pages = ScreenContentLambda(8, pagerState, match)
                    f0.i_2.f0(lazyColumn, null, composable.ComposableLambda(pages, 1673686844, true), 3)
                }
                return Unit
            }
            else -> {
                val urlProvider = firstCapture as UrlProvider
                val source = secondCapture as String
                val action = thirdCapture as Function1<Any?, Any?>
                val widgetData = fourthCapture as WidgetData
                val link = input as Link
                // trackedUrl starts as the link's promo URL and is only rewritten in the web-link
                // case below. An external link, for example, is reported with its URL unchanged.
                var trackedUrl = link.promoUrl
                // The ignoreCase argument is false, so the prefix must match in exact case.
                val isInternalDeepLink = trackedUrl.startsWith("rwc25://", false)
                val isExternal = link.isExternal

                // If it's not an external link and not an internal deep link, then process as a web link
                if (!isExternal && !isInternalDeepLink) {
                    // The default locale at click time is read on every click, so a locale change
                    // affects the next click.
                    val locale = Locale.getDefault()
                    trackedUrl = urlProvider.localiseUrl(trackedUrl, android.support.v4.media.session.b_2.s0(locale).a(), source)
                }

                // widgetData must be a FeaturedPromoWidgetData whose content is a PromoContent, or
                // these casts throw.
                val promo = ((widgetData as FeaturedPromoWidgetData).content as PromoContent).promo
                val widgetCaption = promo.widgetCaption
                // The caption id is null when the promo has no widgetCaption. The action receives
                // that id, the widget name, the final URL and the external flag.
                action.invoke(ClickPromoContent(widgetCaption?.id(), promo.widgetName, trackedUrl, isExternal))
                return Unit
            }
        }
    }
}
