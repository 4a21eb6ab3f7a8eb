// y.f0_2: androidx.compose.animation.ExitTransition, under the name the decompiled code uses.
package y

typealias f0_2 = androidx.compose.animation.ExitTransition
