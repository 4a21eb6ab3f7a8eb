/*
 * Wraps the horizontal slide transition set as a single function object. The kind fixed at
 * construction picks which of the set's four transition lambdas runs on the given scope, and the
 * result is returned untyped as Any.
 */
package app.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

// kind 0 enter, 1 exit, 2 pop enter, any other value pop exit transition
class ComposableTransition
    (val kind: Int) :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    // Invokes the chosen lambda on every call; nothing is cached.
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        when (this.kind) {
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
                SlideTransitions.SLIDE_HORIZONTAL.popExitTransition.invoke(scope)
            }
        }
}
