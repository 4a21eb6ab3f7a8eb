// y.e0_2: androidx.compose.animation.EnterTransition, under the name the decompiled code uses.
package y

typealias e0_2 = androidx.compose.animation.EnterTransition
