// runtime.IntState: androidx.compose.runtime.IntState, under the name the decompiled code uses.
package runtime

typealias IntState = androidx.compose.runtime.IntState
