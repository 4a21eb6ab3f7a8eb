/*
 * Maps a numeric type to one of the four horizontal-slide transitions and evaluates it against the
 * given scope, so one class can stand in for many transition lambdas. The result is typed Any, so
 * callers must cast it to the transition type they expect.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

// Enter, exit, pop-enter and pop-exit transitions of composable destinations, repeating in that order.
class TransitionProvider(@JvmField val type: Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any>
{
    /**
     * For types 0 through 11, type mod 4 picks the transition; for example, type 6 gives 6 mod 4 =
     * 2, which selects popEnter. Any other value, including 13 or a negative number, falls to else
     * and gets popExit. The scope is passed through unchanged.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        when (type) {
            0 -> return SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
            1 -> return SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
            2 -> return SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
            3 -> return SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
            4 -> return SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
            5 -> return SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
            6 -> return SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
            7 -> return SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
            8 -> return SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
            9 -> return SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
            10 -> return SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
            else -> return SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
        }
    }
}
