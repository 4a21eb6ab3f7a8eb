/*
 * Picks one of four horizontal slide transitions by an integer code, so one class can serve as any
 * navigation transition lambda.
 */
package app.promo2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

class SlideHorizontalTransitionSelector(private val transitionType: Int) :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(interceptor: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Codes 0 to 2 map to enter, exit and pop-enter; any other value, negatives included,
        // gives pop-exit.
        return when (transitionType) {
            0 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition.invoke(interceptor)
            1 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition.invoke(interceptor)
            2 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition.invoke(interceptor)
            else -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(interceptor)
        }
    }
}
