/*
 * Wraps one of the four horizontal slide transitions of SlideTransitions.SLIDE_HORIZONTAL as a
 * function of the navigation transition scope, with kind choosing which one applies.
 */
package app.navigation8

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

class ComposableTransition(
    private val kind: Int,
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): Any? {

        // Kinds 0, 1 and 2 give enter, exit and pop-enter; any other kind gives pop-exit.
        return when (kind) {
            0 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
            1 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
            2 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
            else -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
        }

    }

}
