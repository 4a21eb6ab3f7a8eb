package app.navigation

import app.navigation9.SlideTransitions
import y.e0_2
import y.f0_2
import y.l

/**
 * Kind selects one transition slot from one of two slide sets; casts require enter slots to yield
 * e0_2 and exit slots f0_2.
 */
class ScreenTransitions(
    val kind: Int,
) : (l) -> Any {
    override fun invoke(scope: l): Any {
        // Kinds 0 and 4 both map to the horizontal popExit, and several kinds repeat the same
        // stay-behind slot, so distinct kinds can share an animation.
        return when (kind) {
            0 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope) as f0_2
            1 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope) as e0_2
            2 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope) as f0_2
            3 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope) as e0_2
            4 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope) as f0_2
            // Kinds 5 to 20 all draw from the stay-behind set, in a repeating order that is not
            // strictly enter, exit, popEnter, popExit.
            5 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope) as e0_2
            6 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope) as f0_2
            7 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope) as e0_2
            8 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope) as f0_2
            9 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope) as e0_2
            10 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope) as f0_2
            11 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope) as e0_2
            12 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope) as f0_2
            13 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope) as e0_2
            14 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope) as f0_2
            15 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope) as e0_2
            16 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.enterTransition.invoke(scope) as e0_2
            17 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope) as f0_2
            18 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.exitTransition.invoke(scope) as f0_2
            19 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popEnterTransition.invoke(scope) as e0_2
            20 -> SlideTransitions.SLIDE_HORIZONTAL_AND_STAY_BEHIND.popExitTransition.invoke(scope) as f0_2
            // Kinds 21 and 22 return to the plain horizontal set.
            21 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope) as e0_2
            22 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope) as f0_2
            else -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope) as e0_2
        }
    }
}
