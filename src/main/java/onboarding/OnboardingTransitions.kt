package onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

/**
 * The onboarding screens' transitions, all horizontal slides: the graph numbers each screen's
 * four from its enter on (5 to 8, 9 to 0, 1 to 4), so kind mod 4 picks 1 enter, 2 exit, 3 pop
 * enter and 0 pop exit.
 */
class OnboardingTransitions(private val kind: Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any = when (kind % 4) {
        1 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(scope)
        2 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(scope)
        3 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(scope)
        else -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
    }
}
