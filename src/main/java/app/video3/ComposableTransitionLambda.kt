/*
 * One Function1 class stands in for several navigation transition lambdas, with its behavior fixed
 * by the kind passed at construction. Kinds 0 to 9 each return one of the four SLIDE_HORIZONTAL
 * transitions for the given scope. Several kinds share a transition, so 0, 5 and 9 all give the
 * pop-enter one.
 */
package app.video3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.names.Name
import app.navigation9.SlideTransitions

/** Transition lambdas for composable destinations, chosen by [kind]; any other kind passes its string to [Name.parse]. */
class ComposableTransitionLambda(private val kind: Int) : Function1<Any?, Any?> {

    /**
     * The generic argument in the scope cast is erased, so only the AnimatedContentTransitionScope
     * type itself is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        // In the fallback branch, a null or non-String argument makes the cast throw.
        return when (kind) {
            0 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            1 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            2 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            3 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            4 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            5 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            6 -> SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            7 -> SlideTransitions.SLIDE_HORIZONTAL.enterTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            8 -> SlideTransitions.SLIDE_HORIZONTAL.exitTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            9 -> SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>)
            else -> Name.parse(scope as String)
        }
    }
}
