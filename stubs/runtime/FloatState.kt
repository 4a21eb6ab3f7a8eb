// runtime.FloatState: androidx.compose.runtime.FloatState, under the name the decompiled code uses.
package runtime

typealias FloatState = androidx.compose.runtime.FloatState
