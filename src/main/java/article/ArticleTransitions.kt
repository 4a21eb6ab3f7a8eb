/*
 * Supplies the article screens' navigation animations as lambdas on the transition scope, each
 * delegating to the horizontal slide preset.
 */
package article

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation9.SlideTransitions

/**
 * Each lambda passes its receiver scope, this, to the preset's matching method.
 */
val articleEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    { SlideTransitions.SLIDE_HORIZONTAL.enterTransition(this) }

val articleExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    { SlideTransitions.SLIDE_HORIZONTAL.exitTransition(this) }

/**
 * Pop variants apply when the back stack pops, through the preset's pop methods.
 */
val articlePopEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    { SlideTransitions.SLIDE_HORIZONTAL.popEnterTransition(this) }

val articlePopExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    { SlideTransitions.SLIDE_HORIZONTAL.popExitTransition(this) }
