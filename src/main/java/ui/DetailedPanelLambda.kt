/*
 * Two-argument lambda that holds the nine arguments of PanelContent.detailedPanel. It calls that
 * function with the Composer passed to invoke, so the same call can be repeated with identical
 * inputs.
 */
package ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

/**
 * Each field is forwarded in declaration order, which must match the parameter order of
 * detailedPanel.
 */
class DetailedPanelLambda(
    private val colors: ComposableLambda,
    private val modifier: Modifier,
    private val priorityLambda: ComposableLambda,
    private val indicatorLambda: ComposableLambda,
    private val dividerColor: Float,
    private val dueHandler: Float,
    private val enabledIcon: WindowInsets,
    private val defaults: TopAppBarColors,
    private val textColor: TopAppBarScrollBehavior,
    private val changed: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    /**
     * composer1 must be a Composer or the cast throws; i is ignored. changed or 1 forces the
     * lowest flag bit on, so 4 becomes 5.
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
