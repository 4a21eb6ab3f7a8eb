/*
 * Two-argument lambda that calls PanelContent.panel with its seven captured arguments, one of them
 * a three-argument function, and the Composer it is invoked with.
 */
package ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

/**
 * Arguments are forwarded in declaration order, so reordering fields or parameters changes which
 * value panel receives.
 */
class PanelLambda(
    private val advancedOptions: ComposableLambda,
    private val modifier: Modifier,
    private val topContent: ComposableLambda,
    private val maxLength: Function3<Any?, Any?, Any?, Any?>,
    private val elevation: Float,
    private val colors: WindowInsets,
    private val defaults: TopAppBarColors,
    // Not read: the changed flags passed on below are fixed.
    changed: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    /**
     * composer1 must be a Composer or the cast throws; i is ignored, and the flags always come
     * from the constant 391.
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
