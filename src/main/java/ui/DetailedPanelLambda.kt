package ui

import composables.ComposableLambda
import app.dispatch.Composer
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import modifiers.Modifier
import kotlin.jvm.internal.Lambda
import theme.Colors
import shared.Styles

class DetailedPanelLambda(
    private val colors: ComposableLambda,
    private val modifier: Modifier,
    private val priorityLambda: ComposableLambda,
    private val indicatorLambda: ComposableLambda,
    private val dividerColor: Float,
    private val dueHandler: Float,
    private val enabledIcon: Colors,
    private val defaults: ComposeDefaults,
    private val textColor: Styles,
    private val changed: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    /**
     * Forwards all nine captured values in order; swapping two values of the same type would still
     * compile.
     */
    override fun invoke(composer1: Any?, i: Any?): Unit {
        PanelContent.detailedPanel(
            colors,
            modifier,
            priorityLambda,
            indicatorLambda,
            dividerColor,
            dueHandler,
            enabledIcon,
            defaults,
            textColor,
            composer1 as Composer,
            ComposerUtils.changedFlags(changed or 1)
        )
    }
}
