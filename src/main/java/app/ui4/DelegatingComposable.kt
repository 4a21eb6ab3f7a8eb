/*
 * Wraps one of four composable calls in a Function2 whose first argument is the Composer. This
 * lets a call be replayed later with its saved arguments. Construction stores the arguments in
 * untyped fields. invoke casts them back in the order its variant expects, forwards them, and
 * passes updateChangedFlags(flags or 1) as the changed mask. The second invoke argument is never
 * read.
 */
package app.ui4

import actions.ActionsDispatcher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import browser.WebViewController
import app.content5.ContentItem
import graphics.ImageAsset
import app.state4.StateHolder
import layouts.WebViewPage
import app.menu.MenuHeaderField
import pagestate.PageState
import panel.PanelState
import panelbar.PanelBar
import webpage.WebPageScreen
import app.webview.CustomWebViewExtras

/**
 * The field names fit only some variants. Variant 1, for example, stores a PanelState in
 * onPageFinished and ImageAsset values in the other four fields.
 */
class DelegatingComposable(
    val state: Any?,
    val content: Any?,
    val extras: Any?,
    val callback: Any?,
    val onPageFinished: Any?,
    val flags: Int,
    val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes variant at 2 and swaps the last two lambdas. The fourth parameter is stored as
     * onPageFinished and the fifth as callback, which matches the order in which branch 2 hands
     * them to WebViewPage.
     */
    constructor(
        onAction: Modifier,
        contentDescription: StateHolder,
        contentModifier: WebViewController,
        onPageFinished: () -> Unit,
        innerModifier: (Any?) -> Unit,
        outerModifier: Int,
    ) : this(onAction, contentDescription, contentModifier, innerModifier, onPageFinished, outerModifier, 2)

    /**
     * Casts are checked only here, not at construction, so a field of the wrong type fails with
     * ClassCastException when invoked.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // Each branch ORs 1 into the stored flags before calling updateChangedFlags. For flags
            // = 0x30 the argument becomes updateChangedFlags(0x31).
            0 -> android.support.v4.media.session.b_2.N(
                state as MenuHeaderField,
                content as ContentItem,
                extras as String,
                callback as String,
                onPageFinished as () -> Unit,
                p1 as Composer,
                updateChangedFlags(flags or 1)
            )

            1 -> PanelBar(
                state as ImageAsset,
                content as ImageAsset,
                extras as ImageAsset,
                callback as ImageAsset,
                onPageFinished as PanelState,
                p1 as Composer,
                updateChangedFlags(flags or 1)
            )

            // Any variant other than 0, 1 or 2 falls through to WebPageScreen in the else branch.
            2 -> WebViewPage(
                state as Modifier,
                content as StateHolder,
                extras as WebViewController,
                onPageFinished as () -> Unit,
                callback as (Any?) -> Unit,
                p1 as Composer,
                updateChangedFlags(flags or 1)
            )

            else -> WebPageScreen(
                state as PageState,
                content as ActionsDispatcher,
                extras as CustomWebViewExtras,
                callback as Modifier,
                onPageFinished as ImageAsset,
                p1 as Composer,
                updateChangedFlags(flags or 1)
            )
        }
        // Returns Unit for every branch, whatever the callee did.
        return Unit
    }
}
