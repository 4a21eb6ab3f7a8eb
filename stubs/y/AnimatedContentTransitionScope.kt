// y.AnimatedContentTransitionScope: androidx.compose.animation.AnimatedContentTransitionScope, under the name the decompiled code uses.
package y

typealias AnimatedContentTransitionScope<S> = androidx.compose.animation.AnimatedContentTransitionScope<S>
