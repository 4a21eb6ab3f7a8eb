// y.l: androidx.compose.animation.AnimatedContentTransitionScope of the navigation back stack, under the name the decompiled code uses.
package y

typealias l = androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>
