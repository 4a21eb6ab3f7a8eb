/*
 * Picks, by an integer kind, one enter, exit, pop-enter or pop-exit transition from the
 * SLIDE_HORIZONTAL or SLIDE_HORIZONTAL_AND_STAY_BEHIND set and invokes it on the navigation scope,
 * returning its result unchanged.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

/**
 * Kind selects one transition slot from one of two slide sets; casts require enter slots to yield
 * EnterTransition and exit slots ExitTransition.
 */
class ScreenTransitions(
    val kind: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        // Kinds 0 and 4 both give the horizontal pop-exit, while 1 to 3 give its enter, exit and
        // pop-enter.
        return when (kind) {
            0 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
            1 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
            2 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
            3 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
            4 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
            // Kinds 5 to 8 and 9 to 12 each run enter, exit, pop-enter, pop-exit of the
            // stay-behind set; for example kind 7 yields its pop-enter.
            5 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope)
            6 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope)
            7 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope)
            8 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope)
            9 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope)
            10 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope)
            11 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope)
            12 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope)
            // From 13 the order shifts: 13 to 15 give enter, exit, pop-enter, then 16 enter, 17
            // pop-exit, 18 exit, 19 pop-enter and 20 pop-exit.
            13 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope)
            14 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope)
            15 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope)
            16 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope)
            17 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope)
            18 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope)
            19 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope)
            20 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope)
            // Kinds 21 and 22 repeat the horizontal enter and exit; every kind above 22 or below 0
            // falls to the else branch and gets the horizontal pop-enter, the same as kind 3.
            21 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
            22 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
            else -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
        }
    }
}
