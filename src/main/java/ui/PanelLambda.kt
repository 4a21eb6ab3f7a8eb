package ui

import composables.ComposableLambda
import app.dispatch.Composer
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import invokers.ComposableInvoker3
import modifiers.Modifier
import kotlin.jvm.internal.Lambda
import theme.Colors

class PanelLambda(
    private val advancedOptions: ComposableLambda,
    private val modifier: Modifier,
    private val topContent: ComposableLambda,
    private val maxLength: ComposableInvoker3,
    private val elevation: Float,
    private val colors: Colors,
    private val defaults: ComposeDefaults,
    // Not read: the changed flags passed on below are fixed.
    changed: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    /**
     * Both arguments other than the composer are ignored; the composer must be a Composer or the
     * cast throws.
     */
    override fun invoke(composer1: Any?, i: Any?): Unit {
        PanelContent.panel(
            advancedOptions,
            modifier,
            topContent,
            maxLength,
            elevation,
            colors,
            defaults,
            composer1 as Composer,
            ComposerUtils.changedFlags(391)
        )
    }
}
