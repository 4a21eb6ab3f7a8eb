package app.navigation9

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * The slide transitions of the composable destinations: enter, exit, pop enter and pop exit,
 * each made in the destination's transition scope.
 */
enum class SlideTransitions(
    val enterTransition: (AnimatedContentTransitionScope<*>) -> EnterTransition,
    val exitTransition: (AnimatedContentTransitionScope<*>) -> ExitTransition,
    val popEnterTransition: (AnimatedContentTransitionScope<*>) -> EnterTransition,
    val popExitTransition: (AnimatedContentTransitionScope<*>) -> ExitTransition,
) {
    /** The new screen slides in from the end and pushes the old one out; back reverses it. */
    SLIDE_HORIZONTAL(
        { it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        { it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        { it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        { it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
    ),

    /** The new screen slides in over the old one, which stays behind in place; back reverses it. */
    SLIDE_HORIZONTAL_AND_STAY_BEHIND(
        { it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        // the library's own hold-in-place exit (internal to it; the build sees it as a friend)
        { ExitTransition.KeepUntilTransitionsFinished },
        { EnterTransition.None },
        { it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
    ),
}
