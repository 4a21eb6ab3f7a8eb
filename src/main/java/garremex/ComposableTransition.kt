/*
 * Wraps the horizontal slide's four transition lambdas in one function object over the navigation
 * animation scope, picking the lambda by index.
 */
package garremex

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

// Index 0-3 selects the enter, exit, pop-enter or pop-exit transition of the horizontal slide
class ComposableTransition(private val index: Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    /**
     * Any index other than 0, 1 or 2, negatives and values above 3 included, falls through to
     * popExitTransition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = when (index) {
        0 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
        1 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
        2 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
        else -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
    }
}
