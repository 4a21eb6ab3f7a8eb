/*
 * Picks one of the four horizontal-slide transitions by an integer kind and applies it to the
 * given animation scope.
 */
package app.navigation5

import androidx.compose.animation.AnimatedContentTransitionScope
import app.navigation9.SlideTransitions

class ComposableTransition(val kind: Int) : Function1<AnimatedContentTransitionScope<*>, Any?> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? {
        return when (kind) {
            0 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(scope)
            1 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(scope)
            // Kind 2 selects pop-enter; any value other than 0, 1 or 2 falls through to pop-exit.
            2 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(scope)
            else -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(scope)
        }
    }
}
