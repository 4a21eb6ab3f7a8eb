// transition.EnterExitState: androidx.compose.animation.EnterExitState, under the name the decompiled code uses.
package transition

typealias EnterExitState = androidx.compose.animation.EnterExitState
