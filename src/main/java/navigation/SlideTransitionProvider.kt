/*
 * Wraps the horizontal slide transitions as a function of the navigation transition scope. The
 * kind fixed at construction picks which of the four transitions each call builds for the given
 * scope.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

// kind selects enter (0), exit (1), pop enter (2) or pop exit (other) transition
class SlideTransitionProvider(private val kind: Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any = when (kind) {
        0 -> {
            SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
        }

        1 -> {
            SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
        }

        2 -> {
            SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
        }

        else -> {
            // Any kind other than 0, 1 or 2, including negative values, falls through to the pop
            // exit transition.
            SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
        }
    }
}
