/*
 * Maps an integer kind, fixed at construction, to one of the four SLIDE_HORIZONTAL transitions and
 * computes it for the scope passed on each call. Each instance is a function object over
 * AnimatedContentTransitionScope of NavBackStackEntry, so it can be passed wherever such a
 * function is accepted. The result is typed Any, so callers must cast it to the transition type
 * they expect.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

// Horizontal slide enter and exit transitions for composable destinations, picked by kind.
public class ComposableTransitions(internal val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    /**
     * Kinds 0 to 11 cycle through enter, exit, popEnter and popExit, so kind 5 gives exit and kind
     * 10 gives popEnter. The cycle then shifts as noted below.
     */
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        when (kind) {
            0 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            1 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
            2 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(composable)
            3 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(composable)
            4 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            5 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
            6 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(composable)
            7 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(composable)
            8 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            9 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
            10 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(composable)
            11 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(composable)
            // Kind 12 gives popExit again, which breaks the rhythm, so from 13 the cycle restarts
            // at enter: 13 enter, 14 exit, 15 popEnter, 16 popExit.
            12 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(composable)
            13 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            14 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
            15 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(composable)
            16 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(composable)
            17 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            18 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
            19 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(composable)
            20 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(composable)
            21 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            22 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
            23 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(composable)
            24 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(composable)
            25 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            26 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
            27 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(composable)
            // Kind 28 gives enter; every other value, including negatives and anything above 28,
            // falls to exit.
            28 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(composable)
            else -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(composable)
        }
}
